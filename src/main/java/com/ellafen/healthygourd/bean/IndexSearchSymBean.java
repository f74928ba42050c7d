/*
 * Wraps a list of SymptomBean in the field object; serializing it needs every element to be
 * Serializable.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;
import java.util.List;

public class IndexSearchSymBean implements Serializable {


    private List<SymptomBean> object;

    public List<SymptomBean> getObject() {
        return object;
    }

    public void setObject(List<SymptomBean> object) {
        this.object = object;
    }
}
