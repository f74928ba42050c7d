package com.ellafen.healthygourd.bean;

/**
 * 药物搜索 (m/medicinelist) 的一项: id 是药物 id (存为 DrugBean.medicineId), images 以 ";" 分隔
 */
public class DrugSearchBean {

    private int id;
    private String name;
    private String price;
    /**
     * images holds several paths separated by ";", so split it before loading any single image.
     */
    private String images;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImages() {
        return images;
    }
}
