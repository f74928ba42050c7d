/*
 * Models one silkBag detail with its author and lists of useful marks and comments, usable through
 * both Java serialization and Android Parcel. writeToParcel writes twelve int or String fields,
 * then patient, then the two lists, and the Parcel constructor reads them back in exactly that
 * order. Any change to the order or type of one field misaligns every later read. Getters return
 * the stored references, and only commentList can be replaced, through setCommentList.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 健康锦囊详情 (m/silkbagdetail), 也是 DiseaseDetailBean 的 silkBag.
 * Parcelable: 经 Bundle 传给 AddHealthSilkBagActivity; Serializable: 跟着 DiseaseDetailBean 一起序列化.
 * type "1" 本人的锦囊; userType 2 医生 (其他都当病人); images 以 ";" 分隔
 */
public class HealthSilkBagDetailBean implements Serializable, Parcelable {

    private int id;
    /**
     * type is text, so it is checked with "1".equals(type), whereas userType is an int compared
     * with 2.
     */
    private String type;
    private int userType;
    private int patientId;
    private int diseaseId;
    private int diagnosisId;
    private String diseaseName;
    private String reason;
    private String exp;
    private String decision;
    private String remark;
    private String images;
    /**
     * The nested PatientBean is only Serializable, so the parcel path stores it with
     * writeSerializable.
     */
    private PatientBean patient;
    /**
     * Parcel.writeList writes each element through writeValue, so every list element must be a
     * type Parcel can write, such as Parcelable or Serializable, or writeToParcel fails at
     * runtime. Java serialization of this bean also requires the elements to be serializable.
     */
    private List<ContinuUpdateDetailBean.TrackBean.UsefulsBean> usefulList;
    private List<ContinuUpdateDetailBean.TrackBean.CommentsBean> commentList;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getUserType() {
        return userType;
    }

    public int getPatientId() {
        return patientId;
    }

    public int getDiseaseId() {
        return diseaseId;
    }

    public int getDiagnosisId() {
        return diagnosisId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getReason() {
        return reason;
    }

    public String getExp() {
        return exp;
    }

    public String getDecision() {
        return decision;
    }

    public String getRemark() {
        return remark;
    }

    public String getImages() {
        return images;
    }

    public PatientBean getPatient() {
        return patient;
    }

    public List<ContinuUpdateDetailBean.TrackBean.UsefulsBean> getUsefulList() {
        return usefulList;
    }

    public List<ContinuUpdateDetailBean.TrackBean.CommentsBean> getCommentList() {
        return commentList;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show up here.
     */
    public void setCommentList(List<ContinuUpdateDetailBean.TrackBean.CommentsBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * 锦囊作者, customerId 是作者的用户 id (评论/有用的目标用户)
     */
    public static class PatientBean implements Serializable {
        /**
         * The author's id is held as a String.
         */
        private String customerId;

        public String getCustomerId() {
            return customerId;
        }
    }

    /**
     * Leaves every int at 0 and every reference at null.
     */
    public HealthSilkBagDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * patient 和两个列表按 Serializable 写入 (writeSerializable / writeList), 读的顺序与写的顺序一致
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.type);
        dest.writeInt(this.userType);
        dest.writeInt(this.patientId);
        dest.writeInt(this.diseaseId);
        dest.writeInt(this.diagnosisId);
        dest.writeString(this.diseaseName);
        dest.writeString(this.reason);
        dest.writeString(this.exp);
        dest.writeString(this.decision);
        dest.writeString(this.remark);
        dest.writeString(this.images);
        // A null patient is written as a null marker, and readSerializable then returns null.
        dest.writeSerializable(this.patient);
        dest.writeList(this.usefulList);
        dest.writeList(this.commentList);
    }

    /**
     * readArrayList returns a raw ArrayList that is assigned to typed List fields, which is why
     * the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    protected HealthSilkBagDetailBean(Parcel in) {
        this.id = in.readInt();
        this.type = in.readString();
        this.userType = in.readInt();
        this.patientId = in.readInt();
        this.diseaseId = in.readInt();
        this.diagnosisId = in.readInt();
        this.diseaseName = in.readString();
        this.reason = in.readString();
        this.exp = in.readString();
        this.decision = in.readString();
        this.remark = in.readString();
        this.images = in.readString();
        this.patient = (PatientBean) in.readSerializable();
        // The class loader lets readArrayList resolve element classes. A list written as null
        // comes back null.
        this.usefulList = in.readArrayList(ContinuUpdateDetailBean.TrackBean.UsefulsBean.class.getClassLoader());
        this.commentList = in.readArrayList(ContinuUpdateDetailBean.TrackBean.CommentsBean.class.getClassLoader());
    }

    /**
     * Must stay public, static, final and named CREATOR so the framework can find it to rebuild
     * instances from a Parcel.
     */
    public static final Creator<HealthSilkBagDetailBean> CREATOR = new Creator<HealthSilkBagDetailBean>() {
        @Override
        public HealthSilkBagDetailBean createFromParcel(Parcel source) {
            return new HealthSilkBagDetailBean(source);
        }

        @Override
        public HealthSilkBagDetailBean[] newArray(int size) {
            return new HealthSilkBagDetailBean[size];
        }
    };
}
