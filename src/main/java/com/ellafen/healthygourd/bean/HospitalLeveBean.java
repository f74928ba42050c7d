/*
 * Holds one hospital grade as an id/name pair plus a mutable isselect flag, so a filter list can
 * keep each grade's checked state on the item itself.
 */
package com.ellafen.healthygourd.bean;

/**
 * 医院等级
 */
public class HospitalLeveBean {

    private String id;
    private String name;
    private boolean isselect;   //筛选时是否选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
