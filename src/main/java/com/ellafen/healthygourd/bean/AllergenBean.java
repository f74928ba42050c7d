package com.ellafen.healthygourd.bean;

/**
 * 过敏原 (m/allergy) 的返回: allergy 是病人完整的过敏原列表, 以 ";" 分隔
 */
public class AllergenBean {

    /**
     * Split on ";" to get the entries. The string always holds the whole list, not a change to it.
     */
    private String allergy;

    public String getAllergy() {
        return allergy;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }
}
