package com.ellafen.healthygourd.bean;

import java.io.Serializable;

/**
 * Serializable holder for a user's registration and notification settings. All numeric fields
 * default to 0 when not set. Through Java serialization, renaming or retyping a field changes the
 * stream form of saved or passed instances.
 */
public class RegisterApplyBean implements Serializable {

    private int createTime;
    private String devToken;
    private int id;
    private int isMessage;
    private int isPush;
    private int isRemind;
    /**
     * mobile is held as an int, so values are limited to the int range, 2147483647 at most.
     */
    private int mobile;
    private int updateTime;
    private int userId;
    /**
     * userName is an int here, unlike the String userName in the other beans.
     */
    private int userName;
    private int patientId;
    private String  nickName;
    private String  avatar;


    public void setIsPush(int isPush) {
        this.isPush = isPush;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDevToken(String devToken) {
        this.devToken = devToken;
    }

    public void setIsMessage(int isMessage) {
        this.isMessage = isMessage;
    }

    public void setMobile(int mobile) {
        this.mobile = mobile;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(int userName) {
        this.userName = userName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public int getIsPush() {
        return isPush;
    }

    public int getPatientId() {
        return patientId;
    }

    public int getId() {
        return id;
    }

    public String getDevToken() {
        return devToken;
    }

    public int getIsMessage() {
        return isMessage;
    }

    public int getMobile() {
        return mobile;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public int getUserName() {
        return userName;
    }

    public int getUserId() {
        return userId;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
