/*
 * Wraps a list of DoctorBean in the field object; serializing it needs every element to be
 * Serializable.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;
import java.util.List;

public class IndexSearchDocBean implements Serializable {

    private List<DoctorBean> object;

    public List<DoctorBean> getObject() {
        return object;
    }

    public void setObject(List<DoctorBean> object) {
        this.object = object;
    }
}
