/*
 * Holds one popular diagnosis tag of the search page, with its numeric id and display name.
 */
package com.ellafen.healthygourd.bean;

/**
 * 搜索页的热门诊断标签
 */
public class TagBean {

    private int id;    //诊断 id
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
