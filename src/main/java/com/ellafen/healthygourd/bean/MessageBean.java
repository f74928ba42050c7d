/*
 * Carries three independent unread counters returned together, one per message category, so a
 * caller can badge each one or add them into a single total; nothing here sums them.
 */
package com.ellafen.healthygourd.bean;

/**
 * 未读消息数: 有用、交流评论、系统通知
 */
public class MessageBean {

    private int useCount;
    private int commentCount;
    private int messageCount;

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}
