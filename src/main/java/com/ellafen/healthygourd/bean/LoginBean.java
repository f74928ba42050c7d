/*
 * Holds an account's profile, settings flags and tokens as 27 nullable strings plus a boolean
 * isCheck, and makes the whole set Parcelable so it can be passed between Android components.
 * writeToParcel writes every string and then isCheck as one byte. The protected Parcel
 * constructor, used by CREATOR, reads them back in exactly the same order. Flag-like values such
 * as isPush, isMessage and isRemind stay strings, so callers compare text rather than booleans.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页Bean
 */

public class LoginBean implements Parcelable {
    /**
     * isPush : 1//是否推送
     * userId : 34
     */

    private String isPush;
    private String gender;
    private String patientId;
    private String city;
    private String regionName;
    private String cityId;
    private String province;
    /**
     * Kept separate from userId and patientId; this class never links or checks the three against
     * each other.
     */
    private String id;
    private String isMessage;
    private String star;
    private String nickName;
    private String mobile;
    private String birth;
    private String allergy;
    private String updateTime;
    private String avatar;
    private String userName;
    private String userId;
    private String provinceId;
    /**
     * Written into every parcel along with devToken, so both tokens reach any component that
     * receives this bean.
     */
    private String token;
    private String realName;
    private String createTime;
    private String regionId;
    private String isRemind;
    private String age;
    private String blessing;
    /**
     * Declared last, with its getter and setter placed after all the others; it is still
     * parcelled, right before isCheck.
     */
    private String devToken;

    public void setIsPush(String isPush) {
        this.isPush = isPush;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }


    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMessage(String isMessage) {
        this.isMessage = isMessage;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setIsRemind(String isRemind) {
        this.isRemind = isRemind;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBlessing(String blessing) {
        this.blessing = blessing;
    }

    public String getIsPush() {
        return isPush;
    }

    public String getGender() {
        return gender;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getCity() {
        return city;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getProvince() {
        return province;
    }

    public String getId() {
        return id;
    }

    public String getIsMessage() {
        return isMessage;
    }

    public String getStar() {
        return star;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBirth() {
        return birth;
    }

    public String getAllergy() {
        return allergy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getToken() {
        return token;
    }

    public String getRealName() {
        return realName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getIsRemind() {
        return isRemind;
    }

    public String getAge() {
        return age;
    }

    public String getBlessing() {
        return blessing;
    }

    public String getDevToken() {
        return devToken;
    }

    public void setDevToken(String devToken) {
        this.devToken = devToken;
    }

    /**
     * Follows boolean accessor naming, so the property is check, read through isCheck() and
     * written through setCheck().
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Declared after its accessors, which Java allows. It is the only non-string field and, being
     * primitive, starts false on a new instance.
     */
    private boolean isCheck;     //多账号 是否显示

    /**
     * Leaves every string null and isCheck false; all values come from the setters afterwards.
     */
    public LoginBean() {
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and the matching readString returns null, so unset fields come
        // back unset. The order here is the wire format and must match the constructor below
        // exactly.
        dest.writeString(this.isPush);
        dest.writeString(this.gender);
        dest.writeString(this.patientId);
        dest.writeString(this.city);
        dest.writeString(this.regionName);
        dest.writeString(this.cityId);
        dest.writeString(this.province);
        dest.writeString(this.id);
        dest.writeString(this.isMessage);
        dest.writeString(this.star);
        dest.writeString(this.nickName);
        dest.writeString(this.mobile);
        dest.writeString(this.birth);
        dest.writeString(this.allergy);
        dest.writeString(this.updateTime);
        dest.writeString(this.avatar);
        dest.writeString(this.userName);
        dest.writeString(this.userId);
        dest.writeString(this.provinceId);
        dest.writeString(this.token);
        dest.writeString(this.realName);
        dest.writeString(this.createTime);
        dest.writeString(this.regionId);
        dest.writeString(this.isRemind);
        dest.writeString(this.age);
        dest.writeString(this.blessing);
        dest.writeString(this.devToken);
        // isCheck goes out as one byte, 1 for true and 0 for false; for example, a checked account
        // writes 1 and reads back true.
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds the bean by reading 27 strings and then one byte in write order. Adding a field
     * means putting its write and its read at the same position in both methods, or every later
     * field shifts.
     */
    protected LoginBean(Parcel in) {
        this.isPush = in.readString();
        this.gender = in.readString();
        this.patientId = in.readString();
        this.city = in.readString();
        this.regionName = in.readString();
        this.cityId = in.readString();
        this.province = in.readString();
        this.id = in.readString();
        this.isMessage = in.readString();
        this.star = in.readString();
        this.nickName = in.readString();
        this.mobile = in.readString();
        this.birth = in.readString();
        this.allergy = in.readString();
        this.updateTime = in.readString();
        this.avatar = in.readString();
        this.userName = in.readString();
        this.userId = in.readString();
        this.provinceId = in.readString();
        this.token = in.readString();
        this.realName = in.readString();
        this.createTime = in.readString();
        this.regionId = in.readString();
        this.isRemind = in.readString();
        this.age = in.readString();
        this.blessing = in.readString();
        this.devToken = in.readString();
        // Any non-zero byte counts as true, so 1 restores true and 0 restores false.
        this.isCheck = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<LoginBean> CREATOR = new Creator<LoginBean>() {
        @Override
        public LoginBean createFromParcel(Parcel source) {
            return new LoginBean(source);
        }

        @Override
        public LoginBean[] newArray(int size) {
            return new LoginBean[size];
        }
    };
}
