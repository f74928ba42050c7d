/*
 * Holds four nullable Integer counts and passes them between Android components as a Parcelable.
 * writeToParcel flattens them in a fixed order, and CREATOR rebuilds an instance through the
 * protected Parcel constructor, which reads them back in that same order.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FocusReanBean implements Parcelable {

    private Integer CURATIVE;
    private Integer EXPERIENCE;  //经验数
    private Integer EFFICACY;   //药效数
    private Integer DISEASE;   //疾病数

    public Integer getCURATIVE() {
        return CURATIVE;
    }

    public void setCURATIVE(Integer CURATIVE) {
        this.CURATIVE = CURATIVE;
    }

    public Integer getEXPERIENCE() {
        return EXPERIENCE;
    }

    public void setEXPERIENCE(Integer EXPERIENCE) {
        this.EXPERIENCE = EXPERIENCE;
    }

    public Integer getEFFICACY() {
        return EFFICACY;
    }

    public void setEFFICACY(Integer EFFICACY) {
        this.EFFICACY = EFFICACY;
    }

    public Integer getDISEASE() {
        return DISEASE;
    }

    public void setDISEASE(Integer DISEASE) {
        this.DISEASE = DISEASE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, so a null Integer survives the round trip
        // and comes back as null rather than 0.
        dest.writeValue(this.CURATIVE);
        dest.writeValue(this.EXPERIENCE);
        dest.writeValue(this.EFFICACY);
        dest.writeValue(this.DISEASE);
    }

    public FocusReanBean() {
    }

    protected FocusReanBean(Parcel in) {
        // Reads must follow the write order exactly; swapping any two lines would silently put one
        // count into another's field.
        this.CURATIVE = (Integer) in.readValue(Integer.class.getClassLoader());
        this.EXPERIENCE = (Integer) in.readValue(Integer.class.getClassLoader());
        this.EFFICACY = (Integer) in.readValue(Integer.class.getClassLoader());
        this.DISEASE = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<FocusReanBean> CREATOR = new Creator<FocusReanBean>() {
        @Override
        public FocusReanBean createFromParcel(Parcel source) {
            return new FocusReanBean(source);
        }

        @Override
        public FocusReanBean[] newArray(int size) {
            return new FocusReanBean[size];
        }
    };
}
