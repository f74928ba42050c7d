/*
 * Reduces the save reply to the disease record's id and name; the class has no other fields, so
 * any further data in the reply is not kept. A missing disease object leaves getDisease returning
 * null.
 */
package com.ellafen.healthygourd.bean;

/**
 * Reply of m/disease: the saved disease record
 */
public class SaveDiseaseBean {

    private DiseaseBean disease;

    public DiseaseBean getDisease() {
        return disease;
    }

    public void setDisease(DiseaseBean disease) {
        this.disease = disease;
    }

    public static class DiseaseBean {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
