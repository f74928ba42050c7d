/*
 * Holds one hospital's id, name and level name, all read through getters.
 */
package com.ellafen.healthygourd.bean;

/**
 * 医院 (搜索/按地区查询医院的一项): levelName 是医院等级, 如 "三级甲等"
 */
public class HospBean {

    private long id;
    private String name;
    private String levelName;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLevelName() {
        return levelName;
    }

    /**
     * Sets only name and levelName, so id stays 0 on an instance made here.
     */
    public HospBean(String name, String levelName) {
        this.name = name;
        this.levelName = levelName;
    }
}
