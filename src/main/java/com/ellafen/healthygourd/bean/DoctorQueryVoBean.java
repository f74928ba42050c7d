/*
 * Holds one flat record of text and integer fields with plain getters and setters, and it can be
 * moved in two ways. As a LitePal DataSupport model it can be stored through that library's
 * database operations, and as a Parcelable it can pass between Android components. writeToParcel
 * flattens only the fields declared here, in a fixed order, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Nothing held by the DataSupport
 * superclass is carried across a Parcel.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class DoctorQueryVoBean extends DataSupport implements Parcelable {

    /**
     * Returns 0 because the flattened form holds only strings and ints, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared ahead of the fields it writes. The order here, from commentCount to
     * hosptialLevelName, is the contract the Parcel constructor must mirror exactly, because a
     * Parcel keeps no field names. Ints go through writeInt and text through writeString, which
     * also carries null. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.commentCount);
        dest.writeString(this.departOneName);
        dest.writeString(this.departTwoName);
        dest.writeString(this.doctorImage);
        dest.writeString(this.doctorName);
        dest.writeInt(this.efficiency);
        dest.writeString(this.doctorLevelName);
        dest.writeInt(this.failureNumber);
        dest.writeString(this.hospitalName);
        // id and docid are two separate int fields written one after the other. Nothing here
        // derives one from the other, so each must be set on its own.
        dest.writeInt(this.id);
        dest.writeInt(this.docid);
        // isEfficiency and isPrice are plain ints and isAttention is text, so the types do not
        // limit any of them to two values. Each is passed through as given.
        dest.writeInt(this.isEfficiency);
        dest.writeInt(this.isPrice);
        dest.writeString(this.nums);
        dest.writeString(this.price);
        dest.writeInt(this.successNumber);
        dest.writeString(this.title);
        dest.writeInt(this.titleLevel);
        dest.writeInt(this.totalNumber);
        dest.writeInt(this.commentTotal);
        dest.writeString(this.isAttention);
        dest.writeString(this.hosptialLevelName);
    }


    /**
     * Each field is private and reached through a getter and a setter that store and return the
     * value unchanged. No setter checks its input.
     */
    private int commentCount;
    private String departOneName;
    private String departTwoName;
    private String doctorImage;
    private String doctorName;
    private int efficiency;
    private String doctorLevelName;
    private int failureNumber;
    private String hospitalName;
    private int id;
    private int docid;
    private int isEfficiency;
    private int isPrice;
    private String nums;
    private String price;
    private int successNumber;
    private String title;
    private int titleLevel;
    private int totalNumber;
    private int commentTotal;
    private String isAttention;
    /**
     * The name is used as it stands in both accessors. It is the last value written to the Parcel
     * and the last read from it.
     */
    private String hosptialLevelName;

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getHosptialLevelName() {
        return hosptialLevelName;
    }

    public void setHosptialLevelName(String hosptialLevelName) {
        this.hosptialLevelName = hosptialLevelName;
    }

    public int getDocid() {
        return docid;
    }

    public void setDocid(int docid) {
        this.docid = docid;
    }

    public String getDoctorLevelName() {
        return doctorLevelName;
    }

    public void setDoctorLevelName(String doctorLevelName) {
        this.doctorLevelName = doctorLevelName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getDepartOneName() {
        return departOneName;
    }

    public void setDepartOneName(String departOneName) {
        this.departOneName = departOneName;
    }

    public String getDepartTwoName() {
        return departTwoName;
    }

    public void setDepartTwoName(String departTwoName) {
        this.departTwoName = departTwoName;
    }

    public String getDoctorImage() {
        return doctorImage;
    }

    public void setDoctorImage(String doctorImage) {
        this.doctorImage = doctorImage;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public int getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(int efficiency) {
        this.efficiency = efficiency;
    }

    public int getFailureNumber() {
        return failureNumber;
    }

    public void setFailureNumber(int failureNumber) {
        this.failureNumber = failureNumber;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsEfficiency() {
        return isEfficiency;
    }

    public void setIsEfficiency(int isEfficiency) {
        this.isEfficiency = isEfficiency;
    }

    public int getIsPrice() {
        return isPrice;
    }

    public void setIsPrice(int isPrice) {
        this.isPrice = isPrice;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSuccessNumber() {
        return successNumber;
    }

    public void setSuccessNumber(int successNumber) {
        this.successNumber = successNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleLevel() {
        return titleLevel;
    }

    public void setTitleLevel(int titleLevel) {
        this.titleLevel = titleLevel;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }


    /**
     * Leaves every field at its Java default, null for text and 0 for ints, so a new instance
     * starts empty until setters fill it.
     */
    public DoctorQueryVoBean() {
    }

    /**
     * Reads the values in the exact order writeToParcel wrote them, with a readInt or readString
     * matching each writeInt or writeString. For example, moving the docid read ahead of the id
     * read would swap those two numbers on arrival.
     */
    protected DoctorQueryVoBean(Parcel in) {
        this.commentCount = in.readInt();
        this.departOneName = in.readString();
        this.departTwoName = in.readString();
        this.doctorImage = in.readString();
        this.doctorName = in.readString();
        this.efficiency = in.readInt();
        this.doctorLevelName = in.readString();
        this.failureNumber = in.readInt();
        this.hospitalName = in.readString();
        this.id = in.readInt();
        this.docid = in.readInt();
        this.isEfficiency = in.readInt();
        this.isPrice = in.readInt();
        this.nums = in.readString();
        this.price = in.readString();
        this.successNumber = in.readInt();
        this.title = in.readString();
        this.titleLevel = in.readInt();
        this.totalNumber = in.readInt();
        this.commentTotal = in.readInt();
        this.isAttention = in.readString();
        this.hosptialLevelName = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling, and
     * createFromParcel hands the Parcel to the protected constructor. newArray returns an array of
     * the given length with null slots.
     */
    public static final Parcelable.Creator<DoctorQueryVoBean> CREATOR = new Parcelable.Creator<DoctorQueryVoBean>() {
        @Override
        public DoctorQueryVoBean createFromParcel(Parcel source) {
            return new DoctorQueryVoBean(source);
        }

        @Override
        public DoctorQueryVoBean[] newArray(int size) {
            return new DoctorQueryVoBean[size];
        }
    };
}
