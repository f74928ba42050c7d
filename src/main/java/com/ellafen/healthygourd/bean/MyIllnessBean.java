/*
 * Holds one page of followed illness entries: the total as the server sent it and the rows of the
 * current page in content. total is a String, unlike the Integer in the generic page reply, so a
 * caller must parse it before comparing it with the number of rows loaded; for example, "25"
 * against 20 loaded rows means another page remains.
 */
package com.ellafen.healthygourd.bean;

import java.util.List;

/**
 * 关注的病症列表(分页)
 */
public class MyIllnessBean {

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
     * One followed illness: diseaseId identifies the record to open, and the other fields fill the
     * list row.
     */
    public static class ContentBean {
        private String diseaseId;
        /**
         * Boxed, so a missing value stays null, and unboxing it to compare with 0 throws
         * NullPointerException.
         */
        private Integer isRead;     //0 未读
        private String images;
        private String patientName;
        private String diseaseName;
        /**
         * Kept as the raw string from the reply; any date formatting is up to the caller.
         */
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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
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
