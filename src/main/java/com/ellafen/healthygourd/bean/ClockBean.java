/*
 * An immutable pair of a reminder time and a flag, set once through the constructor and never
 * changed, since there are no setters.
 */
package com.ellafen.healthygourd.bean;

/**
 * 用药提醒时间: time 是 "HH:mm", flag 1 代表一个提醒时间, 0 代表列表里的"添加"占位项
 */
public class ClockBean {

    private String time;
    private int flag;

    public ClockBean(String time, int flag) {
        this.time = time;
        this.flag = flag;
    }

    public String getTime() {
        return time;
    }

    public int getFlag() {
        return flag;
    }
}
