/*
 * Carries five strings describing one medical order, all nullable and unchecked, and implements
 * Serializable so the whole object can travel as a single Bundle or Intent extra.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;

/**
 * 医嘱Bean
 */
public class IatrologyBean implements Serializable {
    private String iatrologyName;
    private String iatrologyDiagnosis;
    private String iatrologyShow;
    private String iatrologyImages;
    /**
     * Kept as plain text; no date parsing or format check happens in this class.
     */
    private String iatrologyTime;

    public String getIatrologyTime() {
        return iatrologyTime;
    }

    public void setIatrologyTime(String iatrologyTime) {
        this.iatrologyTime = iatrologyTime;
    }

    public String getIatrologyName() {
        return iatrologyName;
    }

    public void setIatrologyName(String iatrologyName) {
        this.iatrologyName = iatrologyName;
    }

    public String getIatrologyDiagnosis() {
        return iatrologyDiagnosis;
    }

    public void setIatrologyDiagnosis(String iatrologyDiagnosis) {
        this.iatrologyDiagnosis = iatrologyDiagnosis;
    }

    public String getIatrologyShow() {
        return iatrologyShow;
    }

    public void setIatrologyShow(String iatrologyShow) {
        this.iatrologyShow = iatrologyShow;
    }

    public String getIatrologyImages() {
        return iatrologyImages;
    }

    public void setIatrologyImages(String iatrologyImages) {
        this.iatrologyImages = iatrologyImages;
    }

    @Override
    public String toString() {
        // Prints the time first even though it is declared last. A null field prints inside
        // quotes, for example iatrologyName='null', so a missing value looks the same as the text
        // null.
        return "IatrologyBean{" +
                "iatrologyTime='" + iatrologyTime + '\'' +
                ", iatrologyName='" + iatrologyName + '\'' +
                ", iatrologyDiagnosis='" + iatrologyDiagnosis + '\'' +
                ", iatrologyShow='" + iatrologyShow + '\'' +
                ", iatrologyImages='" + iatrologyImages + '\'' +
                '}';
    }
}
