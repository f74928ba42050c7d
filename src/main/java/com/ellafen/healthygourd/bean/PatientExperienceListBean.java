/*
 * Holds one page of followed patient-experience entries, shaped like the followed-illness page but
 * with the patient's real name, age and gender on each row. Every field is a String or a boxed
 * Integer, so nothing is parsed on read. total must be parsed before it can be compared with the
 * rows loaded; for example, "25" against 20 rows means another page remains.
 */
package com.ellafen.healthygourd.bean;

import java.util.List;

/**
 * 关注的患者经验列表(分页)
 */
public class PatientExperienceListBean {

    private String total;
    private List<ContentBean> content;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One followed entry; diseaseId identifies the record to open, and the other fields fill the
     * row.
     */
    public static class ContentBean {
        private String diseaseId;
        /**
         * Boxed, so a missing value is null, and unboxing it to compare with 0 throws
         * NullPointerException.
         */
        private Integer isRead;     //0 未读
        private String avatar;
        private String realName;
        /**
         * The age arrives as ready-made text here, unlike PatientDetailBean, which sends a birth
         * timestamp.
         */
        private String age;
        /**
         * A text code, unlike the int gender in PatientDetailBean, so checks compare strings such
         * as "1".equals(gender).
         */
        private String gender;     //1 男 2 女 3 未知
        private String diseaseName;
        private String createTime;

        public String getDiseaseId() {
            return diseaseId;
        }

        public void setDiseaseId(String diseaseId) {
            this.diseaseId = diseaseId;
        }

        public Integer getIsRead() {
            return isRead;
        }

        public void setIsRead(Integer isRead) {
            this.isRead = isRead;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
