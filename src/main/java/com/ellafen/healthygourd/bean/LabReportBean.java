/*
 * Groups lab-test indicators under one test category. The outer bean names the group and carries
 * its category code, and the nested LabReportSubBean list holds the individual rows. Each row
 * keeps its own typeItem, which decides whether its reading sits in value or in suggestion, next
 * to its reference bounds, status and custom-indicator markers.
 */
package com.ellafen.healthygourd.bean;

import java.util.List;

/**
 * 化验结果的一组(血常规 10 / 尿常规 11 / 其他 12)及其各项指标
 */
public class LabReportBean {

    private String name;
    /**
     * Each row also carries its own typeItem, and it is the row's code, not this one, that decides
     * which field holds that row's result.
     */
    private int typeItem;
    /**
     * Rows of this group; null until set, and the getter hands out the stored list itself, so
     * edits to it change this bean.
     */
    private List<LabReportSubBean> labReportSubBeenList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTypeItem() {
        return typeItem;
    }

    public void setTypeItem(int typeItem) {
        this.typeItem = typeItem;
    }

    public List<LabReportSubBean> getLabReportSubBeenList() {
        return labReportSubBeenList;
    }

    public void setLabReportSubBeenList(List<LabReportSubBean> labReportSubBeenList) {
        this.labReportSubBeenList = labReportSubBeenList;
    }

    /**
     * 一项指标
     */
    public static class LabReportSubBean {
        /**
         * Standard indicator name; custom rows keep their display text in showName, so a label
         * needs to pick between the two.
         */
        private String name;
        private String showName;    //自定义指标名称
        private int typeItem;       //11 尿常规: 结果在 value, 否则在 suggestion
        private String value;
        /**
         * For rows whose typeItem is not 11 this field, not value, carries the result; for
         * example, a row with typeItem 10 is read from here.
         */
        private String suggestion;
        private String status;      //正常/高/低
        /**
         * Bounds are strings, so comparing a reading against them needs parsing and a plan for
         * text that is not a number.
         */
        private String mins;        //参考值下限
        private String maxs;        //参考值上限
        private String appText;     //文字参考值
        private int flag;           //1 已添加的自定义指标
        /**
         * Separate from flag: mtype tells an added row from a standard one, while flag marks an
         * added custom indicator.
         */
        private int mtype;          //0 普通项, 1 添加项

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public int getTypeItem() {
            return typeItem;
        }

        public void setTypeItem(int typeItem) {
            this.typeItem = typeItem;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMins() {
            return mins;
        }

        public void setMins(String mins) {
            this.mins = mins;
        }

        public String getMaxs() {
            return maxs;
        }

        public void setMaxs(String maxs) {
            this.maxs = maxs;
        }

        public String getAppText() {
            return appText;
        }

        public void setAppText(String appText) {
            this.appText = appText;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public int getMtype() {
            return mtype;
        }

        public void setMtype(int mtype) {
            this.mtype = mtype;
        }
    }
}
