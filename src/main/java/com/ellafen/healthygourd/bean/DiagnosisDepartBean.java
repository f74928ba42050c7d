/*
 * Holds two flat lists, not a tree. Grouping diagnoses under categories means matching each
 * ResultBean.getDiagnosisDepart() against DicBean.getId(). Only the inner classes are
 * Serializable, so the outer bean itself cannot go into a Bundle.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 诊断选择 (m/queryDiagnosisDepart): dic 是诊断的科室分类, result 是全部诊断,
 * 诊断的 diagnosisDepart 等于所属分类的 id
 */
public class DiagnosisDepartBean {

    private List<DicBean> dic;
    private List<ResultBean> result;

    public List<DicBean> getDic() {
        return dic;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class DicBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 一个诊断, 选中后经 EventBus/Bundle 传递. createTime 作为诊断时间一起提交
     */
    public static class ResultBean implements Serializable {
        /**
         * The id is a long, while DicBean.id and diagnosisDepart are ints, so cross-list
         * comparisons widen the int.
         */
        private long id;
        private String name;
        private int diagnosisDepart;
        private String diagnosisName;
        private long createTime;

        public long getId() {
            return id;
        }

        /**
         * id and name are the only values here that can be changed after parsing.
         */
        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDiagnosisDepart() {
            return diagnosisDepart;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
