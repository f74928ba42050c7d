/*
 * Plain Serializable holder for a user's registration record: ids, a device token, a mobile
 * number, a name, a nickname, an avatar, three int flags and two int time values. It stores
 * whatever the setters receive, with no validation or defaults beyond Java's zero and null.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives the stream version from the class's members, so
 * adding, removing or retyping a field makes previously serialized instances fail to deserialize.
 */
public class RegisterApplyBean implements Serializable {

    /**
     * createTime and updateTime are held as int, not long. Values outside the int range cannot be
     * stored here.
     */
    private int createTime;
    private String devToken;
    private int id;
    /**
     * isMessage, isPush and isRemind are plain ints. Nothing here limits them to 0 or 1.
     */
    private int isMessage;
    private int isPush;
    private int isRemind;
    private String mobile;
    private int updateTime;
    private int userId;
    private String userName;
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

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserName(String userName) {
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

    public String getMobile() {
        return mobile;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public String getUserName() {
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
