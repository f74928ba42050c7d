/*
 * Groups one upload's lab results into three lists of LabReportBean.LabReportSubBean, split into
 * blood, urine and custom items, together with the upload date and an images string.
 */
package com.ellafen.healthygourd.bean;

import java.util.List;

/**
 * 每一次上传了多少种血尿常规
 */

public class LabSubBean {
    /**
     * The date stays a string; no parsing or ordering happens here.
     */
    private String date;
    private String images;
    /**
     * Each list may be null or empty on its own; nothing here checks that at least one group is
     * filled.
     */
    private List<LabReportBean.LabReportSubBean> bloods;
    private List<LabReportBean.LabReportSubBean> urines;
    private List<LabReportBean.LabReportSubBean> custom;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public List<LabReportBean.LabReportSubBean> getBloods() {
        return bloods;
    }

    public void setBloods(List<LabReportBean.LabReportSubBean> bloods) {
        this.bloods = bloods;
    }

    public List<LabReportBean.LabReportSubBean> getUrines() {
        return urines;
    }

    public void setUrines(List<LabReportBean.LabReportSubBean> urines) {
        this.urines = urines;
    }

    public List<LabReportBean.LabReportSubBean> getCustom() {
        return custom;
    }

    public void setCustom(List<LabReportBean.LabReportSubBean> custom) {
        this.custom = custom;
    }
}
