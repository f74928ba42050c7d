/*
 * Holds a text name, a text id and a selected flag, with getters and setters. It passes them
 * between Android components as a Parcelable: writeToParcel writes the two strings and then the
 * flag, and the Parcel constructor reads them back in that order.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorScreenDisBean implements Parcelable {

    public boolean isselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    private String diagnosis_name;
    private String diagnosis_id;
    private boolean isselect;

    public String getDiagnosis_name() {
        return diagnosis_name;
    }

    public void setDiagnosis_name(String diagnosis_name) {
        this.diagnosis_name = diagnosis_name;
    }

    public String getDiagnosis_id() {
        return diagnosis_id;
    }

    public void setDiagnosis_id(String diagnosis_id) {
        this.diagnosis_id = diagnosis_id;
    }

    public DoctorScreenDisBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.diagnosis_name);
        dest.writeString(this.diagnosis_id);
        // The flag is stored as one byte, with true becoming 1 and false becoming 0. The
        // constructor turns any non-zero byte back into true, so a 1 reads as true and a 0 as
        // false.
        dest.writeByte(this.isselect ? (byte) 1 : (byte) 0);
    }

    protected DoctorScreenDisBean(Parcel in) {
        this.diagnosis_name = in.readString();
        this.diagnosis_id = in.readString();
        this.isselect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DoctorScreenDisBean> CREATOR = new Parcelable.Creator<DoctorScreenDisBean>() {
        @Override
        public DoctorScreenDisBean createFromParcel(Parcel source) {
            return new DoctorScreenDisBean(source);
        }

        @Override
        public DoctorScreenDisBean[] newArray(int size) {
            return new DoctorScreenDisBean[size];
        }
    };
}
