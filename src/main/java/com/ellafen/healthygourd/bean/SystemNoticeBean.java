/*
 * One page of system notices: a total count plus the notices of this page, each with id, title,
 * creation time and read flag in ContentBean.
 */
package com.ellafen.healthygourd.bean;

import java.util.List;

/**
 * 系统通知列表(分页)
 */
public class SystemNoticeBean {

    /**
     * Kept as a string, so it must be parsed before it can be compared with the number of loaded
     * items.
     */
    private String total;
    private List<ContentBean> content;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        private String id;
        private String title;
        private String create_time;    //毫秒
        /**
         * A string, so the flag is tested as the text "0" or "1", not as a number.
         */
        private String is_read;    //0 未读 1 已读

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }
    }
}
