/*
 * Describes one sharing option for a disease record: a display name, an explanation and a type
 * code. It implements Parcelable so options can pass between screens. writeToParcel and the Parcel
 * constructor must keep the same order, nameShare then nameTitle then type, or the values land in
 * the wrong fields.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 病症分享方式: type "1" 匿名公开, "2" 仅自己可见
 */
public class ShareTypeBean implements Parcelable {

    private String nameShare;   //分享方式名称
    private String nameTitle;   //说明
    private String type;

    public ShareTypeBean() {
    }

    public ShareTypeBean(String nameShare, String nameTitle, String type) {
        this.nameShare = nameShare;
        this.nameTitle = nameTitle;
        this.type = type;
    }

    public String getNameShare() {
        return nameShare;
    }

    public void setNameShare(String nameShare) {
        this.nameShare = nameShare;
    }

    public String getNameTitle() {
        return nameTitle;
    }

    public void setNameTitle(String nameTitle) {
        this.nameTitle = nameTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nameShare);
        dest.writeString(this.nameTitle);
        dest.writeString(this.type);
    }

    /**
     * Reads in the exact order writeToParcel wrote; swapping two lines would silently swap those
     * values.
     */
    protected ShareTypeBean(Parcel in) {
        this.nameShare = in.readString();
        this.nameTitle = in.readString();
        this.type = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR field, which Android looks up by name to rebuild
     * instances and arrays.
     */
    public static final Creator<ShareTypeBean> CREATOR = new Creator<ShareTypeBean>() {
        @Override
        public ShareTypeBean createFromParcel(Parcel source) {
            return new ShareTypeBean(source);
        }

        @Override
        public ShareTypeBean[] newArray(int size) {
            return new ShareTypeBean[size];
        }
    };
}
