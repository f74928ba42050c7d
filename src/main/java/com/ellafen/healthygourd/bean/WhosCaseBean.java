/*
 * Holds one selectable entry: an int imageHead and a name, both set by the constructor, plus an
 * isCheck flag that starts false and changes only through setCheck.
 */
package com.ellafen.healthygourd.bean;

public class WhosCaseBean {
    private int imageHead;
    private String name;
    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public WhosCaseBean(int imageHead, String name) {
        this.imageHead = imageHead;
        this.name = name;
    }

    public int getImageHead() {
        return imageHead;
    }

    public String getName() {
        return name;
    }

    public void setImageHead(int imageHead) {
        this.imageHead = imageHead;
    }

    public void setName(String name) {
        this.name = name;
    }
}
