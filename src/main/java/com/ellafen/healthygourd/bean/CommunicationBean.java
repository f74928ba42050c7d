package com.ellafen.healthygourd.bean;

/**
 * 交流/有用消息 (m/getCommunicationList 的一行): id 通知本身的 id, buzType 业务类型
 * ("1" 病例, "2" 健康锦囊), buzId 业务 id, isRead "0" 未读 "1" 已读,
 * customerName/avatar 是发消息的用户
 */
public class CommunicationBean {

    /**
     * id is the notification's own id. The linked case or tip is reached with buzType plus buzId
     * instead.
     */
    private String id;
    private String buzType;
    private String buzId;
    /**
     * A string, so it is compared with "0" and "1", not as a number.
     */
    private String isRead;
    private String customerName;
    private String avatar;
    private String content;

    public String getId() {
        return id;
    }

    public String getBuzType() {
        return buzType;
    }

    public String getBuzId() {
        return buzId;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}
