/*
 * Wraps a list of DoctorData so the whole list can travel as one Parcelable. It is written with
 * writeTypedList and rebuilt element by element through DoctorData.CREATOR.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BaseDoctorData implements Parcelable{

    /**
     * Package-private, and null until setDoctorData runs. A null list is written as a -1 count,
     * and createTypedArrayList then returns null rather than an empty list.
     */
    ArrayList<DoctorData> doctorData;

    public BaseDoctorData() {
    }

    public ArrayList<DoctorData> getDoctorData() {
        return doctorData;
    }

    public void setDoctorData(ArrayList<DoctorData> doctorData) {
        this.doctorData = doctorData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.doctorData);
    }

    protected BaseDoctorData(Parcel in) {
        this.doctorData = in.createTypedArrayList(DoctorData.CREATOR);
    }

    public static final Creator<BaseDoctorData> CREATOR = new Creator<BaseDoctorData>() {
        @Override
        public BaseDoctorData createFromParcel(Parcel source) {
            return new BaseDoctorData(source);
        }

        @Override
        public BaseDoctorData[] newArray(int size) {
            return new BaseDoctorData[size];
        }
    };
}
