/*
 * Models one doctor from a search, with the doctor's hospital and two department ids. There are no
 * setters, so an instance built with new DoctorBean() keeps 0 and null in every field.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;

/**
 * 搜索出的一个医生 (m/doctorSearch, 首页搜索 IndexSearchDocBean.object)
 */
public class DoctorBean implements Serializable {

    private long id;
    private String doctorName;
    private String doctorCode;
    private long hospitalId;
    private String hospitalName;
    /**
     * Both department ids are long, but only the second-level department carries a name field.
     */
    private long departOneId;
    private long departTwoId;
    private String departTwoName;

    public long getId() {
        return id;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorCode() {
        return doctorCode;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public long getDepartOneId() {
        return departOneId;
    }

    public long getDepartTwoId() {
        return departTwoId;
    }

    public String getDepartTwoName() {
        return departTwoName;
    }
}
