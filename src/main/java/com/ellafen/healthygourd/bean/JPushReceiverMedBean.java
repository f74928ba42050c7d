/*
 * Plain holder for two ids from a medication reminder notification. Both are kept as strings even
 * though the sample values are numbers, and the class implements neither Parcelable nor
 * Serializable.
 */
package com.ellafen.healthygourd.bean;

/**
 * 吃药了 点击闹钟 之后的返回实体
 */

public class JPushReceiverMedBean {

    /**
     * notification_id : 463
     * diseaseId : 172
     */

    private String notification_id;
    private String diseaseId;

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }
}
