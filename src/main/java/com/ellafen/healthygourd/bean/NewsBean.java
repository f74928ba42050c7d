/*
 * Holds one home-page news item as plain strings: id to open the item, name as its displayed
 * title, img as the picture reference and authorName for the byline; no field is checked or
 * parsed.
 */
package com.ellafen.healthygourd.bean;

/**
 * 首页新闻
 */
public class NewsBean {

    private String id;
    private String name;
    private String img;
    private String authorName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }
}
