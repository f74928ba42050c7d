/*
 * A read-only id and name pair; being Serializable, it can go into an Intent or Bundle.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;

/**
 * 首页搜索出的一个诊断 (IndexSearchDiagnosisBean.object 的一项)
 */
public class DiagnosisBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
