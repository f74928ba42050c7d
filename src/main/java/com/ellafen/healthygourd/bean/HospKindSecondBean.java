/*
 * Read-only department record: it has no setters or constructor arguments, so id and name are
 * filled only by reflection or deserialization.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;

/**
 * 医院的二级科室 (m/queryDepart2ByDepart1Id 的一项), 经 Bundle 传给科室医生列表
 */
public class HospKindSecondBean implements Serializable {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
