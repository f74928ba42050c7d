/*
 * Holds one first-level department's id and name, read-only and Serializable so it can be part of
 * a serialized object graph.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;

/**
 * 医院的一级科室 (m/queryDepart1ByHospitalId 的一项), 随科室菜单 (KindMenuBean) 一起可序列化
 */
public class HospKindBean implements Serializable {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
