/*
 * Carries the cost values between screens as one Serializable object; the map's runtime type must
 * itself be Serializable for the whole object to serialize.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 看病费用页面之间传递的参数: map 里放 "cost_money"(费用) 和 "cost_time"(历时),
 * imagespaths 是以 ";" 分隔的票据图片路径
 */
public class ArgsBean implements Serializable {

    private Map<String, String> map;
    private String imagespaths;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public String getImagespaths() {
        return imagespaths;
    }

    public void setImagespaths(String imagespaths) {
        this.imagespaths = imagespaths;
    }
}
