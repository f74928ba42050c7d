package com.ellafen.healthygourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged reply: total is the number of all records, content the rows of the requested page.
 */
public class PageBean<T> implements Serializable {

    /**
     * Boxed, so it can be null; unboxing it without a check throws NullPointerException.
     */
    private Integer total;
    private List<T> content;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }
}
