/*
 * Holds one health tip of a list: disease name, cause, decision, remark, exp text, image paths and
 * two nested lists, the people who found it useful and the comments. UsefulsBean and CommentsBean
 * are the element types of those lists and carry only plain fields with getters and setters.
 */
package com.ellafen.healthygourd.bean;

import java.util.List;

/**
 * 健康锦囊列表项
 */
public class SilkBagListBean {

    /**
     * Boxed, so it stays null until set, unlike updateTime, which is a primitive and reads 0 until
     * set.
     */
    private Long id;
    private long updateTime;
    private String diseaseName;
    private String reason;    //病症诱因
    private String decision;
    private String remark;
    private String exp;
    private String images;    //图片路径, 以;分隔
    /**
     * Both lists are null until their setters run, so readers should check for null before
     * iterating.
     */
    private List<UsefulsBean> usefuls;    //觉得有用的人
    private List<CommentsBean> comments;    //评论

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDecision() {
        return decision;
    }

    public void setDecision(String decision) {
        this.decision = decision;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public List<UsefulsBean> getUsefuls() {
        return usefuls;
    }

    public void setUsefuls(List<UsefulsBean> usefuls) {
        this.usefuls = usefuls;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * One entry of usefuls; only a user name is kept.
     */
    public static class UsefulsBean {
        private String useName;

        public String getUseName() {
            return useName;
        }

        public void setUseName(String useName) {
            this.useName = useName;
        }
    }

    /**
     * One comment of the tip; createTime is a string, so it has to be parsed to a long before it
     * can be shown as a date.
     */
    public static class CommentsBean {
        private String content;
        private String customerName;
        private String createTime;    //毫秒
        private String customerImg;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustomerImg() {
            return customerImg;
        }

        public void setCustomerImg(String customerImg) {
            this.customerImg = customerImg;
        }
    }
}
