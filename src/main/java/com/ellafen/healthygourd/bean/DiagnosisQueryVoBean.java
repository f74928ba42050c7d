/*
 * Acts both as a LitePal table row and as a Parcelable. writeToParcel and the Parcel constructor
 * move the same five fields in the same order, and CREATOR rebuilds the object from a Parcel.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

/**
 * 按诊断查看病人列表时的诊断摘要 (PatientListByDiseaseBean.diagnosisQueryVo): 诊断名称, 总花费, 病人数.
 * 浏览过的诊断存在本地数据库里 (LitePal): id 会被换成本地行号, 所以保存前把诊断 id 抄到 diagnosisid
 */
public class DiagnosisQueryVoBean extends DataSupport implements Parcelable {

    private int id;
    /**
     * The parcel carries both id and diagnosisid, so a copy passed to another screen keeps the
     * local row id and the copied diagnosis id side by side.
     */
    private int diagnosisid;
    private String name;
    private double priceTotal;
    private int count;

    public int getId() {
        return id;
    }

    public int getDiagnosisid() {
        return diagnosisid;
    }

    public void setDiagnosisid(int diagnosisid) {
        this.diagnosisid = diagnosisid;
    }

    public String getName() {
        return name;
    }

    public double getPriceTotal() {
        return priceTotal;
    }

    public int getCount() {
        return count;
    }

    /**
     * The public no-argument constructor lets the object be created without a Parcel, next to the
     * protected Parcel constructor below.
     */
    public DiagnosisQueryVoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor below; a mismatch would not fail but would
        // swap values between fields of the same type.
        dest.writeInt(this.id);
        dest.writeInt(this.diagnosisid);
        dest.writeString(this.name);
        dest.writeDouble(this.priceTotal);
        dest.writeInt(this.count);
    }

    protected DiagnosisQueryVoBean(Parcel in) {
        this.id = in.readInt();
        this.diagnosisid = in.readInt();
        this.name = in.readString();
        this.priceTotal = in.readDouble();
        this.count = in.readInt();
    }

    public static final Creator<DiagnosisQueryVoBean> CREATOR = new Creator<DiagnosisQueryVoBean>() {
        @Override
        public DiagnosisQueryVoBean createFromParcel(Parcel source) {
            return new DiagnosisQueryVoBean(source);
        }

        @Override
        public DiagnosisQueryVoBean[] newArray(int size) {
            return new DiagnosisQueryVoBean[size];
        }
    };
}
