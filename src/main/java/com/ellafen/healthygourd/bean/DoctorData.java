/*
 * Carries one row of doctor statistics, a diagnosis name with success and failed counts, as a
 * Parcelable so it can travel in a Bundle. writeToParcel writes a String and then two ints, and
 * the Parcel constructor must read them in that same order. Swapping any two would misread the
 * stream.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 医生数据分析的一项 (m/doctorStatistics): 某个诊断下治疗成功与失败的病例数
 */
public class DoctorData implements Parcelable {

    private String diagnosisName;
    private int success;
    private int failed;

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public int getSuccess() {
        return success;
    }

    public int getFailed() {
        return failed;
    }

    public DoctorData() {
    }

    @Override
    public int describeContents() {
        // 0 declares that the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.diagnosisName);
        dest.writeInt(this.success);
        dest.writeInt(this.failed);
    }

    protected DoctorData(Parcel in) {
        this.diagnosisName = in.readString();
        this.success = in.readInt();
        this.failed = in.readInt();
    }

    /**
     * The framework finds this field by reflection, so it must stay public, static, final and
     * named CREATOR. It rebuilds single rows and typed arrays of rows.
     */
    public static final Creator<DoctorData> CREATOR = new Creator<DoctorData>() {
        @Override
        public DoctorData createFromParcel(Parcel source) {
            return new DoctorData(source);
        }

        @Override
        public DoctorData[] newArray(int size) {
            return new DoctorData[size];
        }
    };
}
