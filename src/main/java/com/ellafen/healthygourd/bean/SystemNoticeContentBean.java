/*
 * Detail of one system notice: its body text and its creation time as a string of milliseconds
 * that must be parsed to a long before formatting.
 */
package com.ellafen.healthygourd.bean;

/**
 * 系统通知详情
 */
public class SystemNoticeContentBean {

    private String content;
    private String createTime;    //毫秒

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
