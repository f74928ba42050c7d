/*
 * Plain holder for one symptom, treatment or physique entry: a string id, a name, the symptom text
 * and image paths kept in one string. Serializable lets whole instances be written with Java
 * object serialization.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;

/**
 * 症状(也用于治疗、体格): 文字和图片; 首页搜索症状结果中 id 为病症 id, symptom 为症状文字
 */
public class SymptomBean implements Serializable {

    private String id;
    private String name;
    private String symptom;
    private String imagepaths;    //图片路径, 以;分隔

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

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getImagepaths() {
        return imagepaths;
    }

    public void setImagepaths(String imagepaths) {
        this.imagepaths = imagepaths;
    }
}
