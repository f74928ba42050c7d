/*
 * Holds three strings, name, price and communicate, in package-private fields with capitalised
 * names, and is Parcelable. writeToParcel and the Parcel constructor used by CREATOR handle the
 * fields in that same order.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PatientListBean implements Parcelable {

    String PatientName;
    /**
     * The price is a string, so it is passed through unchanged and never checked as a number.
     */
    String PatientPrice;
    String PatientCommunicate;

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }

    public String getPatientPrice() {
        return PatientPrice;
    }

    public void setPatientPrice(String patientPrice) {
        PatientPrice = patientPrice;
    }

    public String getPatientCommunicate() {
        return PatientCommunicate;
    }

    public void setPatientCommunicate(String patientCommunicate) {
        PatientCommunicate = patientCommunicate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PatientName);
        dest.writeString(this.PatientPrice);
        dest.writeString(this.PatientCommunicate);
    }

    public PatientListBean() {
    }

    /**
     * Must read in write order; a null string written here comes back null.
     */
    protected PatientListBean(Parcel in) {
        this.PatientName = in.readString();
        this.PatientPrice = in.readString();
        this.PatientCommunicate = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<PatientListBean> CREATOR = new Creator<PatientListBean>() {
        @Override
        public PatientListBean createFromParcel(Parcel source) {
            return new PatientListBean(source);
        }

        @Override
        public PatientListBean[] newArray(int size) {
            return new PatientListBean[size];
        }
    };
}
