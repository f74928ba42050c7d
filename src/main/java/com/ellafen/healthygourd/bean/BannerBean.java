package com.ellafen.healthygourd.bean;

/**
 * 首页轮播图: img 轮播图片, thematicImg 点击后打开的专题页地址, name 专题标题
 * (img 与 thematicImg 都是相对 BASEIMGURL 的路径)
 */
public class BannerBean {

    /**
     * img and thematicImg are relative paths and need the BASEIMGURL prefix before they are
     * loaded.
     */
    private String img;
    private String name;
    private String thematicImg;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThematicImg() {
        return thematicImg;
    }

    public void setThematicImg(String thematicImg) {
        this.thematicImg = thematicImg;
    }
}
