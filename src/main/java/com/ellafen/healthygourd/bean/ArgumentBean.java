/*
 * Carries one of several unrelated groups of display values between Android components as a
 * Parcelable. Each public constructor fills only its own group: effect details, a titled entry
 * with a color, a disease image with species and time, or a named disease. Every other field keeps
 * its default of null or 0. writeToParcel and the Parcel constructor move all seventeen fields in
 * one fixed order, so whichever group was set survives the trip, and the unset fields come back as
 * null or 0.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArgumentBean implements Parcelable {

    /**
     * Only the four-String constructor sets color, so an object made any other way returns null
     * from getColor.
     */
    private String color;
    private int imageEffect;
    private String nameEffect;
    private String hospitalEffect;
    private String degreeEffect;
    private String gradeEffect;
    private String subjectEffect;
    private int imageDisease;
    private String nameDisease;
    private String typeDisease;
    private String timeDisease;
    private String rateEffect;
    private String priceEffect;
    private String numberEffect;
    private String title;
    private String species;
    private String time;


    public String getColor() {
        return color;
    }


    /**
     * Sets the nine effect fields only. title, species, time, color and the three disease Strings
     * stay null, and imageDisease stays 0.
     */
    public ArgumentBean(int imageEffect, String nameEffect, String hospitalEffect, String degreeEffect, String gradeEffect, String subjectEffect, String rateEffect, String priceEffect, String numberEffect) {
        this.imageEffect = imageEffect;
        this.nameEffect = nameEffect;
        this.hospitalEffect = hospitalEffect;
        this.degreeEffect = degreeEffect;
        this.gradeEffect = gradeEffect;
        this.subjectEffect = subjectEffect;
        this.rateEffect = rateEffect;
        this.priceEffect = priceEffect;
        this.numberEffect = numberEffect;
    }

    /**
     * Shares species and time with the three-argument constructor, so those two getters alone
     * cannot show which constructor built the object.
     */
    public ArgumentBean(String title, String species, String time, String color) {
        this.title = title;
        this.species = species;
        this.time = time;
        this.color = color;
    }

    /**
     * Told apart from the next constructor only by arity. With three arguments the two Strings go
     * to species and time; with four they go to nameDisease, typeDisease and timeDisease.
     */
    public ArgumentBean(int imageDisease, String species, String time) {
        this.imageDisease = imageDisease;
        this.species = species;
        this.time = time;
    }

    public ArgumentBean(int imageDisease, String nameDisease, String typeDisease, String timeDisease) {
        this.imageDisease = imageDisease;
        this.nameDisease = nameDisease;
        this.typeDisease = typeDisease;
        this.timeDisease = timeDisease;
    }

    public int getImageEffect() {
        return imageEffect;
    }

    public String getNameEffect() {
        return nameEffect;
    }

    public String getHospitalEffect() {
        return hospitalEffect;
    }

    public String getDegreeEffect() {
        return degreeEffect;
    }

    public String getGradeEffect() {
        return gradeEffect;
    }

    public String getSubjectEffect() {
        return subjectEffect;
    }

    public String getRateEffect() {
        return rateEffect;
    }

    public String getPriceEffect() {
        return priceEffect;
    }

    public String getNumberEffect() {
        return numberEffect;
    }

    public int getImageDisease() {
        return imageDisease;
    }

    public String getNameDisease() {
        return nameDisease;
    }

    public String getTypeDisease() {
        return typeDisease;
    }

    public String getTimeDisease() {
        return timeDisease;
    }

    public String getTitle() {
        return title;
    }

    public String getSpecies() {
        return species;
    }

    public String getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.species);
        dest.writeString(this.time);
        dest.writeInt(this.imageDisease);
        dest.writeString(this.nameDisease);
        dest.writeString(this.typeDisease);
        dest.writeString(this.timeDisease);
        dest.writeInt(this.imageEffect);
        dest.writeString(this.nameEffect);
        dest.writeString(this.hospitalEffect);
        dest.writeString(this.degreeEffect);
        dest.writeString(this.gradeEffect);
        dest.writeString(this.subjectEffect);
        dest.writeString(this.rateEffect);
        dest.writeString(this.priceEffect);
        dest.writeString(this.numberEffect);
        dest.writeString(this.color);
    }

    /**
     * Reads in the same order writeToParcel wrote. A new field has to be appended at the same
     * position in both methods.
     */
    protected ArgumentBean(Parcel in) {
        this.title = in.readString();
        this.species = in.readString();
        this.time = in.readString();
        this.imageDisease = in.readInt();
        this.nameDisease = in.readString();
        this.typeDisease = in.readString();
        this.timeDisease = in.readString();
        this.imageEffect = in.readInt();
        this.nameEffect = in.readString();
        this.hospitalEffect = in.readString();
        this.degreeEffect = in.readString();
        this.gradeEffect = in.readString();
        this.subjectEffect = in.readString();
        this.rateEffect = in.readString();
        this.priceEffect = in.readString();
        this.numberEffect = in.readString();
        this.color = in.readString();
    }

    /**
     * Lets Parcel and Bundle code rebuild instances from a stream. newArray only allocates an
     * array whose slots are all null.
     */
    public static final Creator<ArgumentBean> CREATOR = new Creator<ArgumentBean>() {
        @Override
        public ArgumentBean createFromParcel(Parcel source) {
            return new ArgumentBean(source);
        }

        @Override
        public ArgumentBean[] newArray(int size) {
            return new ArgumentBean[size];
        }
    };
}
