/*
 * Holds one region node that can carry its child regions in c, so a province and its cities form a
 * tree that can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the same eight fields in the same order, and CREATOR lets the platform rebuild
 * the object, nested list included.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 地区 (assets/city.json 的一项): level 1 省/直辖市, 2 市, 3 区县;
 * isDirect 1 直辖市 (自己就是城市), 2 省下的城市; parentId 上一级的 id.
 * c 是选择地区页面给一级地区挂上的下级城市, position/isSelect 只在客户端使用
 */
public class CityListBean implements Parcelable {

    private int id;
    private String name;
    private int parentId;
    private int level;
    private int isDirect;
    /**
     * This stays null until setC is called. writeTypedList writes a null list as a marker, and
     * createTypedArrayList reads that marker back as null.
     */
    private List<CityListBean> c;
    private int position;
    public boolean isSelect;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getLevel() {
        return level;
    }

    public int getIsDirect() {
        return isDirect;
    }

    public List<CityListBean> getC() {
        return c;
    }

    public void setC(List<CityListBean> c) {
        this.c = c;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public CityListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the constructor field for field. Swapping two int writes
        // would not fail, but it would silently swap values such as id and parentId.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.parentId);
        dest.writeInt(this.level);
        dest.writeInt(this.isDirect);
        dest.writeTypedList(this.c);
        dest.writeInt(this.position);
        // The boolean is stored as one byte, 1 or 0, and is read back as true for any nonzero
        // byte.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected CityListBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.parentId = in.readInt();
        this.level = in.readInt();
        this.isDirect = in.readInt();
        // Each child is rebuilt through CREATOR, so a child's own c list is restored too.
        this.c = in.createTypedArrayList(CityListBean.CREATOR);
        this.position = in.readInt();
        this.isSelect = in.readByte() != 0;
    }

    public static final Creator<CityListBean> CREATOR = new Creator<CityListBean>() {
        @Override
        public CityListBean createFromParcel(Parcel source) {
            return new CityListBean(source);
        }

        @Override
        public CityListBean[] newArray(int size) {
            return new CityListBean[size];
        }
    };
}
