/*
 * Holds a health record made of the patient's details and their disease list. Both parts are
 * Parcelable, so the whole record can pass through an Intent or Bundle. The outer bean writes the
 * patient with writeParcelable and the list with writeTypedList, and its Parcel constructor reads
 * them back in that order with the matching calls and the nested CREATORs. Every nested field is a
 * String, including birth, gender and the codes, so values round-trip through writeString and
 * readString unchanged, nulls included.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 健康档案: 患者信息及其病症列表
 */
public class ShowHealthyBean implements Parcelable {

    private PatientBean patient;
    /**
     * Written with writeTypedList and rebuilt with createTypedArrayList, so a null list comes back
     * null and each element is rebuilt by DiseaseListBean.CREATOR.
     */
    private List<DiseaseListBean> diseaseList;

    public PatientBean getPatient() {
        return patient;
    }

    public void setPatient(PatientBean patient) {
        this.patient = patient;
    }

    public List<DiseaseListBean> getDiseaseList() {
        return diseaseList;
    }

    public void setDiseaseList(List<DiseaseListBean> diseaseList) {
        this.diseaseList = diseaseList;
    }

    public ShowHealthyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the class name before the data, which readParcelable uses to find PatientBean's
        // CREATOR; a null patient is written as null and read back as null.
        dest.writeParcelable(this.patient, flags);
        // Must stay after the patient, because the constructor reads the same two items in the
        // same order.
        dest.writeTypedList(this.diseaseList);
    }

    protected ShowHealthyBean(Parcel in) {
        // PatientBean's class loader is passed so readParcelable can resolve the app class named
        // in the written header.
        this.patient = in.readParcelable(PatientBean.class.getClassLoader());
        this.diseaseList = in.createTypedArrayList(DiseaseListBean.CREATOR);
    }

    /**
     * Parcelable needs this public static CREATOR, which Android uses to rebuild a whole record.
     */
    public static final Creator<ShowHealthyBean> CREATOR = new Creator<ShowHealthyBean>() {
        @Override
        public ShowHealthyBean createFromParcel(Parcel source) {
            return new ShowHealthyBean(source);
        }

        @Override
        public ShowHealthyBean[] newArray(int size) {
            return new ShowHealthyBean[size];
        }
    };

    /**
     * Patient profile fields, all strings; provinceId and cityId are kept next to the city name
     * text.
     */
    public static class PatientBean implements Parcelable {
        private String id;
        private String nickName;
        /**
         * A millisecond count as text, so it must be parsed to long before any date maths; for
         * example, "0" is the start of the epoch.
         */
        private String birth;    //毫秒
        private String gender;    //1 男 2 女 3 未知
        private String avatar;
        private String blessing;    //祝福语
        /**
         * Splitting on ";" gives one entry per allergen; Java's String.split drops the empty last
         * piece, so "a;b;" gives two entries.
         */
        private String allergy;    //过敏源, 以;分隔
        private String city;
        private String provinceId;
        private String cityId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBlessing() {
            return blessing;
        }

        public void setBlessing(String blessing) {
            this.blessing = blessing;
        }

        public String getAllergy() {
            return allergy;
        }

        public void setAllergy(String allergy) {
            this.allergy = allergy;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public PatientBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all ten fields in declaration order, and the Parcel constructor reads them in
            // the same order, so a new field must go in the same position in both.
            dest.writeString(this.id);
            dest.writeString(this.nickName);
            dest.writeString(this.birth);
            dest.writeString(this.gender);
            dest.writeString(this.avatar);
            dest.writeString(this.blessing);
            dest.writeString(this.allergy);
            dest.writeString(this.city);
            dest.writeString(this.provinceId);
            dest.writeString(this.cityId);
        }

        protected PatientBean(Parcel in) {
            this.id = in.readString();
            this.nickName = in.readString();
            this.birth = in.readString();
            this.gender = in.readString();
            this.avatar = in.readString();
            this.blessing = in.readString();
            this.allergy = in.readString();
            this.city = in.readString();
            this.provinceId = in.readString();
            this.cityId = in.readString();
        }

        /**
         * Used by the outer readParcelable call to rebuild the patient.
         */
        public static final Creator<PatientBean> CREATOR = new Creator<PatientBean>() {
            @Override
            public PatientBean createFromParcel(Parcel source) {
                return new PatientBean(source);
            }

            @Override
            public PatientBean[] newArray(int size) {
                return new PatientBean[size];
            }
        };
    }

    /**
     * One disease entry of the record; every code, including status, isShare and result, is a
     * String, so comparisons use string equality such as "1".equals(status).
     */
    public static class DiseaseListBean implements Parcelable {
        private String id;
        private String name;
        private String status;    //1 初诊 2 复诊 3 住院 4 静养
        private String isShare;    //1 分享 2 不分享
        private String result;    //1..4 疗效
        /**
         * A millisecond count as text, so it must be parsed before formatting.
         */
        private String createTime;    //毫秒
        private String cost;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsShare() {
            return isShare;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public DiseaseListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all seven fields in declaration order, and the Parcel constructor mirrors it,
            // so both must change together.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.status);
            dest.writeString(this.isShare);
            dest.writeString(this.result);
            dest.writeString(this.createTime);
            dest.writeString(this.cost);
        }

        protected DiseaseListBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.status = in.readString();
            this.isShare = in.readString();
            this.result = in.readString();
            this.createTime = in.readString();
            this.cost = in.readString();
        }

        /**
         * Used by the outer createTypedArrayList to rebuild each list element.
         */
        public static final Creator<DiseaseListBean> CREATOR = new Creator<DiseaseListBean>() {
            @Override
            public DiseaseListBean createFromParcel(Parcel source) {
                return new DiseaseListBean(source);
            }

            @Override
            public DiseaseListBean[] newArray(int size) {
                return new DiseaseListBean[size];
            }
        };
    }
}
