/*
 * Describes one patient entry in a list and makes it Parcelable. The entry mixes text fields, int
 * counters and ids, a double price total and a nullable Integer totalPage. writeToParcel writes
 * all 27 fields in one fixed order, and the protected Parcel constructor, reached through CREATOR,
 * reads them in that same order, which is not the order the fields are declared in. Several values
 * shown as numbers in the sample above, such as cost, patientAge and consumeTime, are held as
 * strings, while others such as diseaseId and comment are ints.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 患者弹列表
 */

public class PatientElasticBean implements Parcelable {
    /**
     * commentCountTotal : 0
     * degreeId : 102
     * gender : 1
     * physique :
     * priceTotal : 15
     * useFul : 0
     * consumeTime : 0
     * cost : 15
     * birth : 0
     * patientAvatar : default_in.png
     * diseaseId : 1
     * patientAge : 23
     * diagnosisName :
     * comment : 1
     */

    private String trackImgs;
    private String diagnosisName;
    /**
     * Primitive int counters start at 0 on a new instance and are parcelled with writeInt, so they
     * can never come back null.
     */
    private int commentCountTotal;
    private int degreeId;
    private int diseaseId;
    private String gender;
    private String physique;
    private String degreeDescription;
    private String result;
    /**
     * The only double. The sample value 15 is held as 15.0, and writeDouble/readDouble carry it
     * across the parcel bit for bit.
     */
    private double priceTotal;
    private int useFul;
    private String consumeTime;
    private String patientName;
    /**
     * Held as a string even though the sample shows the number 15, so any arithmetic on it needs
     * parsing first.
     */
    private String cost;
    private String degree;
    private String birth;
    private String updateTime;
    private String patientAvatar;
    private String symptom;
    private String effect;
    private String age;
    private String indexName;
    /**
     * Both age and patientAge exist as separate fields, parcelled at different positions, and
     * nothing here keeps them in step.
     */
    private String patientAge;
    /**
     * Declared near the end but written right after degreeDescription. What must match between
     * write and read is the parcel position, not the declaration position.
     */
    private String diagnosisResult;
    private int comment;
    /**
     * Boxed so that a missing page count can be null. It is the only field parcelled with
     * writeValue, which stores a type tag and lets null round-trip.
     */
    private Integer totalPage;
    private String diseaseDescription;

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public String getTrackImgs() {
        return trackImgs;
    }

    public void setTrackImgs(String trackImgs) {
        this.trackImgs = trackImgs;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public int getCommentCountTotal() {
        return commentCountTotal;
    }

    public void setCommentCountTotal(int commentCountTotal) {
        this.commentCountTotal = commentCountTotal;
    }

    public int getDegreeId() {
        return degreeId;
    }

    public void setDegreeId(int degreeId) {
        this.degreeId = degreeId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhysique() {
        return physique;
    }

    public void setPhysique(String physique) {
        this.physique = physique;
    }

    public String getDegreeDescription() {
        return degreeDescription;
    }

    public void setDegreeDescription(String degreeDescription) {
        this.degreeDescription = degreeDescription;
    }

    public String getDiagnosisResult() {
        return diagnosisResult;
    }

    public void setDiagnosisResult(String diagnosisResult) {
        this.diagnosisResult = diagnosisResult;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public double getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(double priceTotal) {
        this.priceTotal = priceTotal;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public int getUseFul() {
        return useFul;
    }

    public void setUseFul(int useFul) {
        this.useFul = useFul;
    }

    public int getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(int diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }


    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getPatientAvatar() {
        return patientAvatar;
    }

    public void setPatientAvatar(String patientAvatar) {
        this.patientAvatar = patientAvatar;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public String getDiseaseDescription() {
        return diseaseDescription;
    }

    public void setDiseaseDescription(String diseaseDescription) {
        this.diseaseDescription = diseaseDescription;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * The empty constructor leaves strings and totalPage null, ints 0 and priceTotal 0.0; values
     * arrive through the setters.
     */
    public PatientElasticBean() {
    }

    @Override
    public int describeContents() {
        // 0 signals that no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format. For example, diseaseId is the 13th value written, so
        // the constructor must read it 13th or it receives another field's data.
        dest.writeString(this.trackImgs);
        dest.writeString(this.diagnosisName);
        dest.writeInt(this.commentCountTotal);
        dest.writeInt(this.degreeId);
        dest.writeString(this.gender);
        dest.writeString(this.physique);
        dest.writeString(this.degreeDescription);
        dest.writeString(this.diagnosisResult);
        dest.writeString(this.result);
        dest.writeDouble(this.priceTotal);
        dest.writeString(this.patientAge);
        dest.writeInt(this.useFul);
        dest.writeInt(this.diseaseId);
        dest.writeString(this.consumeTime);
        dest.writeString(this.patientName);
        dest.writeString(this.cost);
        dest.writeString(this.indexName);
        dest.writeString(this.degree);
        dest.writeString(this.birth);
        dest.writeString(this.updateTime);
        dest.writeString(this.patientAvatar);
        dest.writeString(this.symptom);
        dest.writeString(this.effect);
        dest.writeInt(this.comment);
        // Uses writeValue rather than writeInt, so a null totalPage is written as a null marker
        // instead of failing on unboxing.
        dest.writeValue(this.totalPage);
        dest.writeString(this.diseaseDescription);
        dest.writeString(this.age);
    }

    protected PatientElasticBean(Parcel in) {
        this.trackImgs = in.readString();
        this.diagnosisName = in.readString();
        this.commentCountTotal = in.readInt();
        this.degreeId = in.readInt();
        this.gender = in.readString();
        this.physique = in.readString();
        this.degreeDescription = in.readString();
        this.diagnosisResult = in.readString();
        this.result = in.readString();
        this.priceTotal = in.readDouble();
        this.patientAge = in.readString();
        this.useFul = in.readInt();
        this.diseaseId = in.readInt();
        this.consumeTime = in.readString();
        this.patientName = in.readString();
        this.cost = in.readString();
        this.indexName = in.readString();
        this.degree = in.readString();
        this.birth = in.readString();
        this.updateTime = in.readString();
        this.patientAvatar = in.readString();
        this.symptom = in.readString();
        this.effect = in.readString();
        this.comment = in.readInt();
        // readValue returns the boxed Integer or null. The cast holds because the matching write
        // stored only an Integer or null.
        this.totalPage = (Integer) in.readValue(Integer.class.getClassLoader());
        // diseaseDescription and age come after totalPage on both sides, so adding a field before
        // them means changing both methods together.
        this.diseaseDescription = in.readString();
        this.age = in.readString();
    }

    /**
     * Android finds this static field by name to unparcel; createFromParcel runs the Parcel
     * constructor and newArray returns an array of nulls.
     */
    public static final Creator<PatientElasticBean> CREATOR = new Creator<PatientElasticBean>() {
        @Override
        public PatientElasticBean createFromParcel(Parcel source) {
            return new PatientElasticBean(source);
        }

        @Override
        public PatientElasticBean[] newArray(int size) {
            return new PatientElasticBean[size];
        }
    };
}
