/*
 * Carries a flat record of text and numeric fields. Its getters and setters store and return
 * values unchanged, with no checks, so any field can stay null, 0 or 0.0 until a setter runs. The
 * object moves between Android components as a Parcelable. writeToParcel flattens every field,
 * totalPage included, in one fixed sequence, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in exactly that sequence. toString builds a readable dump of every
 * field except totalPage. No method depends on another having been called first.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DocEffectElasticBean implements Parcelable {

    /**
     * Text fields such as this one may hold null. writeString and readString carry null through a
     * Parcel unchanged, so a null set here comes back as null on the receiving side.
     */
    private String trackImgs;
    private int commentCountTotal;
    private int degreeId;
    private String gender;
    private int successTotal;
    private String physique;
    private String degreeDescription;
    private String diagnosisResult;
    private String result;
    private String doctorName;
    private int doctorId;
    /**
     * Stored as a double and parceled with writeDouble, while cost is kept as text. The two are
     * independent, and nothing here keeps them in step.
     */
    private double priceTotal;
    private String patientAge;
    private int useFul;
    private int diseaseId;
    private String departName;
    private String consumeTime;
    private String patientName;
    private String cost;
    private String doctorTitle;
    private String indexName;
    /**
     * The capitalised field name is used as it stands. getNum and setNum are its only accessors,
     * and it is parceled as an int between indexName and degree.
     */
    private int Num;
    private String degree;
    private String birth;
    private String updateTime;
    private String hospitalName;
    private String doctorAvatar;
    private String patientAvatar;
    private String symptom;
    private String hospitalLevel;
    private String effect;
    private int comment;
    private String age;

    /**
     * Declared apart from the other fields but parceled just before totalPage, so it sits second
     * to last in the Parcel layout.
     */
    private String diseaseDescription;


    /**
     * Reads totalPage, which is declared after its accessors. It is absent from toString but
     * present in the Parcel, as the last value written and the last read.
     */
    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Written as the final int of the Parcel. Any new field must take the same position in
     * writeToParcel and in the Parcel constructor.
     */
    private int totalPage;

    /**
     * Quotes text fields and leaves numbers bare. With trackImgs set to "a" and Num to 3, the
     * output contains trackImgs='a' and Num=3, while a null text field prints as 'null' through
     * string concatenation. totalPage is not part of the output.
     */
    @Override
    public String toString() {
        return "DocEffectElasticBean{" +
                "trackImgs='" + trackImgs + '\'' +
                ", commentCountTotal=" + commentCountTotal +
                ", degreeId=" + degreeId +
                ", gender='" + gender + '\'' +
                ", successTotal=" + successTotal +
                ", physique='" + physique + '\'' +
                ", degreeDescription='" + degreeDescription + '\'' +
                ", diagnosisResult='" + diagnosisResult + '\'' +
                ", result='" + result + '\'' +
                ", doctorName='" + doctorName + '\'' +
                ", doctorId=" + doctorId +
                ", priceTotal=" + priceTotal +
                ", patientAge='" + patientAge + '\'' +
                ", useFul=" + useFul +
                ", diseaseId=" + diseaseId +
                ", departName='" + departName + '\'' +
                ", consumeTime='" + consumeTime + '\'' +
                ", patientName='" + patientName + '\'' +
                ", cost='" + cost + '\'' +
                ", doctorTitle='" + doctorTitle + '\'' +
                ", indexName='" + indexName + '\'' +
                ", Num=" + Num +
                ", degree='" + degree + '\'' +
                ", birth='" + birth + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", hospitalName='" + hospitalName + '\'' +
                ", doctorAvatar='" + doctorAvatar + '\'' +
                ", patientAvatar='" + patientAvatar + '\'' +
                ", symptom='" + symptom + '\'' +
                ", hospitalLevel='" + hospitalLevel + '\'' +
                ", effect='" + effect + '\'' +
                ", comment=" + comment +
                ", age='" + age + '\'' +
                ", diseaseDescription='" + diseaseDescription + '\'' +
                '}';
    }

    public String getDiseaseDescription() {
        return diseaseDescription;
    }

    public void setDiseaseDescription(String diseaseDescription) {
        this.diseaseDescription = diseaseDescription;
    }

    public String getTrackImgs() {
        return trackImgs;
    }

    public void setTrackImgs(String trackImgs) {
        this.trackImgs = trackImgs;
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

    public int getSuccessTotal() {
        return successTotal;
    }

    public void setSuccessTotal(int successTotal) {
        this.successTotal = successTotal;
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

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(int doctorId) {
        this.doctorId = doctorId;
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

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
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

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int Num) {
        this.Num = Num;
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

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public void setDoctorAvatar(String doctorAvatar) {
        this.doctorAvatar = doctorAvatar;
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

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public void setHospitalLevel(String hospitalLevel) {
        this.hospitalLevel = hospitalLevel;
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Leaves every field at its Java default: null for text, 0 for the ints and 0.0 for
     * priceTotal. The setters fill it afterwards.
     */
    public DocEffectElasticBean() {
    }


    /**
     * Returning 0 declares that the flattened form holds no file descriptors, which fits because
     * only strings and numbers are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as a primitive or a String in a fixed sequence. The Parcel constructor
     * must read the same types in the same sequence, because a Parcel stores no field names and a
     * mismatch shifts every later read onto the wrong bytes. For example, reversing only the
     * writes of commentCountTotal and degreeId here would swap those two values on the receiving
     * side. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trackImgs);
        dest.writeInt(this.commentCountTotal);
        dest.writeInt(this.degreeId);
        dest.writeString(this.gender);
        dest.writeInt(this.successTotal);
        dest.writeString(this.physique);
        dest.writeString(this.degreeDescription);
        dest.writeString(this.diagnosisResult);
        dest.writeString(this.result);
        dest.writeString(this.doctorName);
        dest.writeInt(this.doctorId);
        // The only double in the layout. readDouble in the constructor must sit at the matching
        // position, after doctorId and before patientAge.
        dest.writeDouble(this.priceTotal);
        dest.writeString(this.patientAge);
        dest.writeInt(this.useFul);
        dest.writeInt(this.diseaseId);
        dest.writeString(this.departName);
        dest.writeString(this.consumeTime);
        dest.writeString(this.patientName);
        dest.writeString(this.cost);
        dest.writeString(this.doctorTitle);
        dest.writeString(this.indexName);
        dest.writeInt(this.Num);
        dest.writeString(this.degree);
        dest.writeString(this.birth);
        dest.writeString(this.updateTime);
        dest.writeString(this.hospitalName);
        dest.writeString(this.doctorAvatar);
        dest.writeString(this.patientAvatar);
        dest.writeString(this.symptom);
        dest.writeString(this.hospitalLevel);
        dest.writeString(this.effect);
        dest.writeInt(this.comment);
        dest.writeString(this.age);
        dest.writeString(this.diseaseDescription);
        dest.writeInt(this.totalPage);
    }

    /**
     * Rebuilds an instance by reading back what writeToParcel wrote, one call per field in the
     * identical order. It is reached through CREATOR.
     */
    protected DocEffectElasticBean(Parcel in) {
        this.trackImgs = in.readString();
        this.commentCountTotal = in.readInt();
        this.degreeId = in.readInt();
        this.gender = in.readString();
        this.successTotal = in.readInt();
        this.physique = in.readString();
        this.degreeDescription = in.readString();
        this.diagnosisResult = in.readString();
        this.result = in.readString();
        this.doctorName = in.readString();
        this.doctorId = in.readInt();
        this.priceTotal = in.readDouble();
        this.patientAge = in.readString();
        this.useFul = in.readInt();
        this.diseaseId = in.readInt();
        this.departName = in.readString();
        this.consumeTime = in.readString();
        this.patientName = in.readString();
        this.cost = in.readString();
        this.doctorTitle = in.readString();
        this.indexName = in.readString();
        this.Num = in.readInt();
        this.degree = in.readString();
        this.birth = in.readString();
        this.updateTime = in.readString();
        this.hospitalName = in.readString();
        this.doctorAvatar = in.readString();
        this.patientAvatar = in.readString();
        this.symptom = in.readString();
        this.hospitalLevel = in.readString();
        this.effect = in.readString();
        this.comment = in.readInt();
        this.age = in.readString();
        this.diseaseDescription = in.readString();
        this.totalPage = in.readInt();
    }

    /**
     * Android requires a public static field named CREATOR on every Parcelable and finds it by
     * that name when turning a Parcel back into this type. It therefore keeps its name and its
     * static modifier.
     */
    public static final Parcelable.Creator<DocEffectElasticBean> CREATOR = new Parcelable.Creator<DocEffectElasticBean>() {
        @Override
        public DocEffectElasticBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so the Parcel must be positioned at the
            // start of data that writeToParcel produced.
            return new DocEffectElasticBean(source);
        }

        @Override
        public DocEffectElasticBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for code that
            // unparcels arrays of this type.
            return new DocEffectElasticBean[size];
        }
    };
}
