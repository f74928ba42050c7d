/*
 * Holds the counts of effective and ineffective cases for one medicine; a share can be derived as
 * success / (success + failed), so 3 and 1 give 75%, and a zero total needs its own case.
 */
package com.ellafen.healthygourd.bean;

/**
 * 患者数据分析: 每种药物的有效/无效人数
 */
public class PatientDataAnalysisBean {

    private String medicineName;
    private int success;
    private int failed;

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getFailed() {
        return failed;
    }

    public void setFailed(int failed) {
        this.failed = failed;
    }
}
