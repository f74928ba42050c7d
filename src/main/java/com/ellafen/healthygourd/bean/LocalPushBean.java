/*
 * Describes one local medication reminder. By extending LitePal's DataSupport it can be stored as
 * a database row, with each field mapped to a column.
 */
package com.ellafen.healthygourd.bean;

import org.litepal.crud.DataSupport;

/**
 * 本地服药提醒的实体
 */

public class LocalPushBean extends DataSupport{
    private long time;//时间起始
    private int days;//服药时长
    /**
     * All times here are raw longs; this class does no unit conversion or range check.
     */
    private long current;//循环间隔时间
    private long no_id;//本次开始的时间-代号
    private long origalTime;//第一针
    private String extras;//通知的extras (notification_id, diseaseId, diseaseName), 重新开启提醒时用

    /**
     * Sets only four fields, so days stays 0 and extras stays null until their setters run. A bean
     * saved straight after construction therefore records no duration and no extras.
     */
    public LocalPushBean(long time, long current, long no_id, long origalTime) {
        this.time = time;
        this.current = current;
        this.no_id = no_id;
        this.origalTime = origalTime;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public long getOrigalTime() {
        return origalTime;
    }

    public void setOrigalTime(long origalTime) {
        this.origalTime = origalTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getNo_id() {
        return no_id;
    }

    public void setNo_id(long no_id) {
        this.no_id = no_id;
    }
}
