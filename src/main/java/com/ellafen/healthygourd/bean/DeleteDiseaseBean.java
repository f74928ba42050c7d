/*
 * A client-side row model for the vital-sign edit list. The type is fixed by the constructor, the
 * other values are set afterwards, and showDelete switches the row's delete control.
 */
package com.ellafen.healthygourd.bean;

/**
 * 体征记录修改列表的一行 (只在客户端使用): type 8 血压, 9 脉搏, 10 体温;
 * 删除时以 paramIdName (pressureId/pulseId/temperatureId) 为键提交 paramId
 */
public class DeleteDiseaseBean {

    private int type;
    private String name;
    private String time;
    private String diseaseId;
    private String paramId;
    private String paramIdName;
    /**
     * This defaults to false, so a new row shows no delete control until setShowDelete(true).
     */
    private boolean showDelete;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getParamId() {
        return paramId;
    }

    public void setParamId(String paramId) {
        this.paramId = paramId;
    }

    public String getParamIdName() {
        return paramIdName;
    }

    public void setParamIdName(String paramIdName) {
        this.paramIdName = paramIdName;
    }
    /**
     * type has no setter, so a row never changes kind after it is built.
     */
    public DeleteDiseaseBean(int type) {
        this.type = type;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
