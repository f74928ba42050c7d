/*
 * Holds one page of followed-doctor efficacy results: a total count kept as text and the doctors
 * on this page, each with display fields and the counts behind a cure-rate label. Only getters
 * exist, so every value comes in with the parsed response.
 */
package com.ellafen.healthygourd.bean;

import java.util.List;

/**
 * 关注的医生疗效列表 (m/effectListByAttention) 的一页: total 是总条数 (字符串)
 */
public class DoctorEfficacyBean {

    /**
     * Because total is a String, Integer.parseInt on it throws NumberFormatException for null or
     * non-numeric text.
     */
    private String total;
    private List<ContentBean> content;

    public String getTotal() {
        return total;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * 一个关注的医生. isRead 0 未读; 评论数满 10 且 isEfficiency 不为 0 时显示治愈率
     * successNumber / totalNumber
     */
    public static class ContentBean {
        private String doctorId;
        /**
         * isRead and commentCount are Integer and may be null. Assigning either to an int unboxes
         * it and throws NullPointerException on null, unlike the primitive fields, which default
         * to 0.
         */
        private Integer isRead;
        private String doctorImage;
        private String doctorName;
        private String hospitalName;
        private String title;
        private String departTwoName;
        private String price;
        private String levelName;
        private Integer commentCount;
        private int commentTotal;
        private int isEfficiency;
        /**
         * The rate is successNumber over totalNumber. With ints, 7 / 10 is 0, while 7 / 10.0 gives
         * 0.7, shown as 70%. When totalNumber is 0, int division throws ArithmeticException and
         * floating division gives NaN or Infinity.
         */
        private int successNumber;
        private int totalNumber;

        public String getDoctorId() {
            return doctorId;
        }

        public Integer getIsRead() {
            return isRead;
        }

        public String getDoctorImage() {
            return doctorImage;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getTitle() {
            return title;
        }

        public String getDepartTwoName() {
            return departTwoName;
        }

        public String getPrice() {
            return price;
        }

        public String getLevelName() {
            return levelName;
        }

        public Integer getCommentCount() {
            return commentCount;
        }

        public int getCommentTotal() {
            return commentTotal;
        }

        public int getIsEfficiency() {
            return isEfficiency;
        }

        public int getSuccessNumber() {
            return successNumber;
        }

        public int getTotalNumber() {
            return totalNumber;
        }
    }
}
