/*
 * Second-level menu entry holding a title, a payload of type S and a showArrow flag that starts
 * true, so an entry shows its arrow unless a caller turns it off. It is Serializable so it can
 * travel inside KindMenuBean, which also needs S to be serializable.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;

/**
 * 二级菜单的二级项: S 为本项的数据
 */
public class SecondKindMenuBean<S> implements Serializable {

    private String title;
    private S data;
    private boolean showArrow = true;   //是否显示右箭头

    public SecondKindMenuBean() {
    }

    public SecondKindMenuBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public S getData() {
        return data;
    }

    public void setData(S data) {
        this.data = data;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }
}
