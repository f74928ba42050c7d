/*
 * Holds one flat record of ints, longs and text with plain getters and setters, and it can be
 * moved in two ways. Java serialization through Serializable covers its instance fields, and
 * Android parceling goes through Parcelable. writeToParcel writes every field in one fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The no-argument constructor leaves all fields at their defaults.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DrugBean implements Serializable,Parcelable {


    private int id;
    private int medicineId;
    private String medicineName;
    private int medicineNums;
    private String nums;
    private String price;
    private String unit;
    private int isRemind;
    private String remind;
    private int continued;
    private String images;
    private int drugUseId;

    /**
     * A long parceled with writeLong directly after drugUseId. This class uses it only through its
     * getter and setter.
     */
    private long noti_id;


    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * These five fields are declared after their accessors. They are parceled after noti_id in
     * this order: diseaseId, createTime, diseaseName, isDeleted, updateTime.
     */
    private String diseaseId;
    private long createTime;
    private String diseaseName;
    /**
     * isDeleted is held as text rather than a boolean, so it holds whatever the setter was given
     * and passes through parceling as is.
     */
    private String isDeleted;
    private String updateTime;


    public long getNoti_id() {
        return noti_id;
    }

    public void setNoti_id(long noti_id) {
        this.noti_id = noti_id;
    }

    public int getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(int medicineId) {
        this.medicineId = medicineId;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public int getMedicineNums() {
        return medicineNums;
    }

    public void setMedicineNums(int medicineNums) {
        this.medicineNums = medicineNums;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public int getContinued() {
        return continued;
    }

    public void setContinued(int continued) {
        this.continued = continued;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDrugUseId() {
        return drugUseId;
    }

    public void setDrugUseId(int drugUseId) {
        this.drugUseId = drugUseId;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with the call that matches its type, starting with id: ints through
     * writeInt, longs through writeLong and text through writeString. The Parcel constructor must
     * read them in the same order with the same types, because a Parcel keeps no names and one
     * misplaced read shifts every later one. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.medicineId);
        dest.writeString(this.medicineName);
        dest.writeInt(this.medicineNums);
        dest.writeString(this.nums);
        dest.writeString(this.price);
        dest.writeString(this.unit);
        dest.writeInt(this.isRemind);
        dest.writeString(this.remind);
        dest.writeInt(this.continued);
        dest.writeString(this.images);
        dest.writeInt(this.drugUseId);
        dest.writeLong(this.noti_id);
        dest.writeString(this.diseaseId);
        dest.writeLong(this.createTime);
        dest.writeString(this.diseaseName);
        dest.writeString(this.isDeleted);
        dest.writeString(this.updateTime);
    }

    public DrugBean() {
    }

    /**
     * Mirrors writeToParcel step by step. For instance, the two longs noti_id and createTime sit
     * thirteenth and fifteenth in the layout, so readLong must be called at exactly those
     * positions.
     */
    protected DrugBean(Parcel in) {
        this.id = in.readInt();
        this.medicineId = in.readInt();
        this.medicineName = in.readString();
        this.medicineNums = in.readInt();
        this.nums = in.readString();
        this.price = in.readString();
        this.unit = in.readString();
        this.isRemind = in.readInt();
        this.remind = in.readString();
        this.continued = in.readInt();
        this.images = in.readString();
        this.drugUseId = in.readInt();
        this.noti_id = in.readLong();
        this.diseaseId = in.readString();
        this.createTime = in.readLong();
        this.diseaseName = in.readString();
        this.isDeleted = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel this type.
     * createFromParcel defers to the protected constructor, and newArray returns arrays filled
     * with null.
     */
    public static final Parcelable.Creator<DrugBean> CREATOR = new Parcelable.Creator<DrugBean>() {
        @Override
        public DrugBean createFromParcel(Parcel source) {
            return new DrugBean(source);
        }

        @Override
        public DrugBean[] newArray(int size) {
            return new DrugBean[size];
        }
    };
}
