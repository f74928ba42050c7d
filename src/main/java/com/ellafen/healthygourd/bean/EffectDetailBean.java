/*
 * Describes one disease a user can pick. id and name are settable, while diagnosisId has no setter
 * and stays 0 on an instance built in code.
 */
package com.ellafen.healthygourd.bean;

/**
 * 写健康锦囊时选择的病症 (m/choicedisease 的一项): id 病症 id, diagnosisId 它的诊断
 */
public class EffectDetailBean {

    private int id;
    private int diagnosisId;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDiagnosisId() {
        return diagnosisId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
