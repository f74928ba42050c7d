/*
 * Wraps a list of DiagnosisBean in the field object; serializing it also requires every element to
 * be Serializable.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;
import java.util.List;

public class IndexSearchDiagnosisBean implements Serializable {
    private List<DiagnosisBean> object;

    public List<DiagnosisBean> getObject() {
        return object;
    }

    public void setObject(List<DiagnosisBean> object) {
        this.object = object;
    }
}
