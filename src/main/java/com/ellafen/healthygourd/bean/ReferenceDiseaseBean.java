/*
 * Wraps the list of a patient's existing disease records offered as references. Each entry holds
 * an id, a name, a visit status code and a createTime as a long. Unlike the string-typed disease
 * entries of the health record, these numeric fields fall back to 0 when the reply leaves them
 * out, so an absent status reads as 0, which is none of the listed codes.
 */
package com.ellafen.healthygourd.bean;

import java.util.List;

/**
 * 参考病症: 该患者已有的病症记录
 */
public class ReferenceDiseaseBean {

    private List<DiseaseListBean> diseaseList;

    public List<DiseaseListBean> getDiseaseList() {
        return diseaseList;
    }

    public void setDiseaseList(List<DiseaseListBean> diseaseList) {
        this.diseaseList = diseaseList;
    }

    public static class DiseaseListBean {
        private int id;
        private String name;
        private int status;    //1 初诊 2 复诊 3 住院 4 静养
        private long createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
