/*
 * Holds one flat record that mixes patient fields (city, gender, birth, allergy, avatar), case
 * fields (disease, diagnosis, decision, score, counts) and user fields, and makes it a Parcelable
 * so Android can pass it between components. Setters store values as given, so strings can stay
 * null and numbers 0 until something fills them. writeToParcel and the protected Parcel
 * constructor together define one binary layout: both walk the fields in the same fixed order, and
 * CREATOR calls that constructor when the platform unpacks the object. The field id is the only
 * boxed field, so an unset id survives a parcel round trip as null while getId still reports 0.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SilkbagListByDiseaseIdBean implements Parcelable {

    private String reason;
    private int patientCityId;
    private int patientId;
    private int communicate_count;
    private int patientGender;
    private int patientCustomerId;
    private String remark;
    private int type;
    private String patientBlessing;
    private int score;
    private int use_count;
    private long update_time;
    private int is_deleted;
    private long patientUpdateTime;
    /**
     * Boxed so that an unset id can be told apart from 0. It defaults to null, writeValue keeps
     * that null through a parcel, and getId folds it to 0 for callers.
     */
    private Integer id;
    private String disease_name;
    private String patientCity;
    private String exp;
    private long patientCreateTime;
    private String patientNickName;
    private String images;
    private String patientCustomerName;
    private String decision;
    private long create_time;
    private int patientProvinceId;
    private long diagnosis_time;
    private int patientOwner;
    private String patientAvatar;
    private int user_id;
    private int patient_id;
    private int disease_id;
    private int diagnosis_id;
    private long patientBirth;
    private String patientAllergy;
    private String patient_name;
    private int user_type;
    private String user_name;
    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public int getUser_type() {
        return user_type;
    }

    /**
     * Accepts null. A call with a literal null picks this overload over setId(int), and getId then
     * returns 0.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getPatientCityId() {
        return patientCityId;
    }

    public void setPatientCityId(int patientCityId) {
        this.patientCityId = patientCityId;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public int getCommunicate_count() {
        return communicate_count;
    }

    public void setCommunicate_count(int communicate_count) {
        this.communicate_count = communicate_count;
    }

    public int getPatientGender() {
        return patientGender;
    }

    public void setPatientGender(int patientGender) {
        this.patientGender = patientGender;
    }

    public int getPatientCustomerId() {
        return patientCustomerId;
    }

    public void setPatientCustomerId(int patientCustomerId) {
        this.patientCustomerId = patientCustomerId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPatientBlessing() {
        return patientBlessing;
    }

    public void setPatientBlessing(String patientBlessing) {
        this.patientBlessing = patientBlessing;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getUse_count() {
        return use_count;
    }

    public void setUse_count(int use_count) {
        this.use_count = use_count;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public long getPatientUpdateTime() {
        return patientUpdateTime;
    }

    public void setPatientUpdateTime(long patientUpdateTime) {
        this.patientUpdateTime = patientUpdateTime;
    }

    /**
     * Returns 0, like the other numeric fields, when id was never set or was read back as
     * null.
     */
    public int getId() {
        return id == null ? 0 : id;
    }

    /**
     * Autoboxes the value, so this overload can never put the field back to null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getDisease_name() {
        return disease_name;
    }

    public void setDisease_name(String disease_name) {
        this.disease_name = disease_name;
    }

    public String getPatientCity() {
        return patientCity;
    }

    public void setPatientCity(String patientCity) {
        this.patientCity = patientCity;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public long getPatientCreateTime() {
        return patientCreateTime;
    }

    public void setPatientCreateTime(long patientCreateTime) {
        this.patientCreateTime = patientCreateTime;
    }

    public String getPatientNickName() {
        return patientNickName;
    }

    public void setPatientNickName(String patientNickName) {
        this.patientNickName = patientNickName;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getPatientCustomerName() {
        return patientCustomerName;
    }

    public void setPatientCustomerName(String patientCustomerName) {
        this.patientCustomerName = patientCustomerName;
    }

    public String getDecision() {
        return decision;
    }

    public void setDecision(String decision) {
        this.decision = decision;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getPatientProvinceId() {
        return patientProvinceId;
    }

    public void setPatientProvinceId(int patientProvinceId) {
        this.patientProvinceId = patientProvinceId;
    }

    public long getDiagnosis_time() {
        return diagnosis_time;
    }

    public void setDiagnosis_time(long diagnosis_time) {
        this.diagnosis_time = diagnosis_time;
    }

    public int getPatientOwner() {
        return patientOwner;
    }

    public void setPatientOwner(int patientOwner) {
        this.patientOwner = patientOwner;
    }

    public String getPatientAvatar() {
        return patientAvatar;
    }

    public void setPatientAvatar(String patientAvatar) {
        this.patientAvatar = patientAvatar;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(int patient_id) {
        this.patient_id = patient_id;
    }

    public int getDisease_id() {
        return disease_id;
    }

    public void setDisease_id(int disease_id) {
        this.disease_id = disease_id;
    }

    public int getDiagnosis_id() {
        return diagnosis_id;
    }

    public void setDiagnosis_id(int diagnosis_id) {
        this.diagnosis_id = diagnosis_id;
    }

    public long getPatientBirth() {
        return patientBirth;
    }

    public void setPatientBirth(long patientBirth) {
        this.patientBirth = patientBirth;
    }

    public String getPatientAllergy() {
        return patientAllergy;
    }

    public void setPatientAllergy(String patientAllergy) {
        this.patientAllergy = patientAllergy;
    }

    /**
     * Leaves every String and id null and every primitive 0; all data then comes in through the
     * setters.
     */
    public SilkbagListByDiseaseIdBean() {
    }



    @Override
    public int describeContents() {
        // 0 tells the platform that the flattened form holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the format, because a Parcel stores no field names: each write
        // must sit at the same position as its read in the Parcel constructor. user_type follows
        // update_time and user_name follows disease_name, unlike the field declarations, and the
        // constructor mirrors exactly that order. Dropping only the writeInt of user_type would
        // make the reader load is_deleted's value into user_type and shift every later field by
        // one.
        dest.writeString(this.reason);
        dest.writeInt(this.patientCityId);
        dest.writeInt(this.patientId);
        dest.writeInt(this.communicate_count);
        dest.writeInt(this.patientGender);
        dest.writeInt(this.patientCustomerId);
        dest.writeString(this.remark);
        dest.writeInt(this.type);
        dest.writeString(this.patientBlessing);
        dest.writeInt(this.score);
        dest.writeInt(this.use_count);
        dest.writeLong(this.update_time);
        dest.writeInt(this.user_type);
        dest.writeInt(this.is_deleted);
        dest.writeLong(this.patientUpdateTime);
        // Unlike writeInt, writeValue stores a type tag before the number, so a null id is written
        // as a null marker; it must be read back with readValue.
        dest.writeValue(this.id);
        dest.writeString(this.disease_name);
        dest.writeString(this.user_name);
        dest.writeString(this.patientCity);
        dest.writeString(this.exp);
        dest.writeLong(this.patientCreateTime);
        dest.writeString(this.patientNickName);
        dest.writeString(this.images);
        dest.writeString(this.patientCustomerName);
        dest.writeString(this.decision);
        dest.writeLong(this.create_time);
        dest.writeInt(this.patientProvinceId);
        dest.writeLong(this.diagnosis_time);
        dest.writeInt(this.patientOwner);
        dest.writeString(this.patientAvatar);
        dest.writeInt(this.user_id);
        dest.writeInt(this.patient_id);
        dest.writeInt(this.disease_id);
        dest.writeInt(this.diagnosis_id);
        dest.writeLong(this.patientBirth);
        dest.writeString(this.patientAllergy);
        // flags is not consulted, so the same bytes are written whatever it holds.
        dest.writeString(this.patient_name);
    }


    /**
     * Called by CREATOR.createFromParcel. It reads the fields in exactly the order writeToParcel
     * wrote them.
     */
    protected SilkbagListByDiseaseIdBean(Parcel in) {
        this.reason = in.readString();
        this.patientCityId = in.readInt();
        this.patientId = in.readInt();
        this.communicate_count = in.readInt();
        this.patientGender = in.readInt();
        this.patientCustomerId = in.readInt();
        this.remark = in.readString();
        this.type = in.readInt();
        this.patientBlessing = in.readString();
        this.score = in.readInt();
        this.use_count = in.readInt();
        this.update_time = in.readLong();
        this.user_type = in.readInt();
        this.is_deleted = in.readInt();
        this.patientUpdateTime = in.readLong();
        // readValue returns the tagged object, which is an Integer or null, and the cast keeps
        // null as null. The class loader passed is Integer's own.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.disease_name = in.readString();
        this.user_name = in.readString();
        this.patientCity = in.readString();
        this.exp = in.readString();
        this.patientCreateTime = in.readLong();
        this.patientNickName = in.readString();
        this.images = in.readString();
        this.patientCustomerName = in.readString();
        this.decision = in.readString();
        this.create_time = in.readLong();
        this.patientProvinceId = in.readInt();
        this.diagnosis_time = in.readLong();
        this.patientOwner = in.readInt();
        this.patientAvatar = in.readString();
        this.user_id = in.readInt();
        this.patient_id = in.readInt();
        this.disease_id = in.readInt();
        this.diagnosis_id = in.readInt();
        this.patientBirth = in.readLong();
        this.patientAllergy = in.readString();
        this.patient_name = in.readString();
    }

    /**
     * The platform looks up this public static field by the name CREATOR to rebuild instances, so
     * its name and modifiers must stay as they are.
     */
    public static final Creator<SilkbagListByDiseaseIdBean> CREATOR = new Creator<SilkbagListByDiseaseIdBean>() {
        @Override
        public SilkbagListByDiseaseIdBean createFromParcel(Parcel source) {
            return new SilkbagListByDiseaseIdBean(source);
        }

        @Override
        public SilkbagListByDiseaseIdBean[] newArray(int size) {
            // Returns an array of the given size filled with null; it is used when arrays of this
            // type are read from a parcel.
            return new SilkbagListByDiseaseIdBean[size];
        }
    };
}
