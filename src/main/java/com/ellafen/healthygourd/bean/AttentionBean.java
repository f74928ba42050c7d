package com.ellafen.healthygourd.bean;

/**
 * 关注/收藏 (m/Attention, m/mattention) 的返回: isAttention "1" 已关注, "0" 未关注
 */
public class AttentionBean {

    /**
     * Compared as the strings "1" and "0", not as numbers.
     */
    private String isAttention;

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }
}
