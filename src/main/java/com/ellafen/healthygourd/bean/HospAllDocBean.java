/*
 * Holds one doctor within a hospital department, with setters so a selection can be assembled
 * field by field in code. Getters exist for id, doctorName, hospitalId, hospitalName and
 * departTwoName only.
 */
package com.ellafen.healthygourd.bean;

/**
 * 医院某个科室下的一个医生 (m/queryDepart2ByDepart1Id2); 也是创建病症时选中的"医院和医生" (EventBus 48)
 */
public class HospAllDocBean {

    /**
     * The long ids stay 0 until set, and the String fields stay null.
     */
    private long id;
    private String doctorName;
    private String doctorCode;
    private long hospitalId;
    private String hospitalName;
    private long departOneId;
    private long departTwoId;
    private String departTwoName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorCode(String doctorCode) {
        this.doctorCode = doctorCode;
    }

    public long getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setDepartOneId(long departOneId) {
        this.departOneId = departOneId;
    }

    public void setDepartTwoId(long departTwoId) {
        this.departTwoId = departTwoId;
    }

    public String getDepartTwoName() {
        return departTwoName;
    }

    public void setDepartTwoName(String departTwoName) {
        this.departTwoName = departTwoName;
    }
}
