/*
 * One saved search term. Extending LitePal's DataSupport lets rows be saved, queried and deleted
 * directly, and type separates the histories of the two search screens. The no-argument
 * constructor allows instances to be created reflectively.
 */
package com.ellafen.healthygourd.bean;

import org.litepal.crud.DataSupport;

/**
 * 搜索历史, 存在本地数据库(LitePal). type 1 首页搜索, 2 医院/医生搜索
 */
public class SearchHistoryBean extends DataSupport {

    private String name;
    private int type;

    public SearchHistoryBean() {
    }

    public SearchHistoryBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
