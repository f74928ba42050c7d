/*
 * Holds one page of track updates for followed cases: a total kept as text and a list of entries.
 * Each entry links a track id to its patient, disease, hospital, diagnosis, doctor and silkBag.
 * Every field is read-only, and the ids mix String and long types.
 */
package com.ellafen.healthygourd.bean;

import java.util.List;

/**
 * 关注病例的疗效与药效持续更新列表 (m/querytrackByCustomer) 的一页: total 是总条数 (字符串)
 */
public class EfficacyUpdatedBean {

    private String total;
    private List<ContentBean> content;

    public String getTotal() {
        return total;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * 一条更新: id 是这条更新 (track) 的 id; status "1" 初诊 "2" 复诊 "3" 住院 "4" 静养;
     * isRead 0 未读; createTime 毫秒; silkBag 是病症的健康锦囊
     */
    public static class ContentBean {
        /**
         * id, patientId and diseaseId are Strings, while hospitalId, diagnosisId and doctorId are
         * long. Matching across the two kinds needs Long.parseLong or String.valueOf.
         */
        private String id;
        private Integer isRead;
        private String patientId;
        private String diseaseId;
        private String diseaseName;
        private long hospitalId;
        private long diagnosisId;
        private long doctorId;
        private HealthSilkBagDetailBean silkBag;
        /**
         * createTime and isRead are boxed and may be null, and unboxing a null throws
         * NullPointerException.
         */
        private Long createTime;
        /**
         * status is text, so "1".equals(status) matches while the int 1 never equals it.
         */
        private String status;

        public String getId() {
            return id;
        }

        public Integer getIsRead() {
            return isRead;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getDiseaseId() {
            return diseaseId;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public long getDiagnosisId() {
            return diagnosisId;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public HealthSilkBagDetailBean getSilkBag() {
            return silkBag;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }
    }
}
