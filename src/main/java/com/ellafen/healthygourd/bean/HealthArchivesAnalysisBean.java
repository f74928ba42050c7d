/*
 * Describes medicine outcomes under one diagnosis: the diagnosis name and a list of medicines,
 * each with success and failed counts. The outer bean writes its list with writeTypedList and
 * reads it back with createTypedArrayList through MedicineBean.CREATOR. Each element is therefore
 * flattened by MedicineBean.writeToParcel and rebuilt by MedicineBean's Parcel constructor. Within
 * each writeToParcel and constructor pair, the field order and types must match.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 健康档案用药分析 (m/patientMedicineStatistics 列表的一项): 一个诊断下各药物有效/无效的次数.
 * 作为 Fragment 参数经 Bundle 传递, 所以是 Parcelable
 */
public class HealthArchivesAnalysisBean implements Parcelable {

    private String diagnosisName;
    private List<MedicineBean> medicine;

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public List<MedicineBean> getMedicine() {
        return medicine;
    }

    /**
     * A medicine with success 3 and failed 1 counts as effective in 3 of its 4 recorded uses.
     */
    public static class MedicineBean implements Parcelable {
        private String medicineName;
        private int success;
        private int failed;

        public String getMedicineName() {
            return medicineName;
        }

        public int getSuccess() {
            return success;
        }

        public int getFailed() {
            return failed;
        }

        public MedicineBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.medicineName);
            dest.writeInt(this.success);
            dest.writeInt(this.failed);
        }

        /**
         * Reads in the order writeToParcel wrote: one string, then two ints.
         */
        protected MedicineBean(Parcel in) {
            this.medicineName = in.readString();
            this.success = in.readInt();
            this.failed = in.readInt();
        }

        public static final Creator<MedicineBean> CREATOR = new Creator<MedicineBean>() {
            @Override
            public MedicineBean createFromParcel(Parcel source) {
                return new MedicineBean(source);
            }

            @Override
            public MedicineBean[] newArray(int size) {
                return new MedicineBean[size];
            }
        };
    }

    public HealthArchivesAnalysisBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.diagnosisName);
        // writeTypedList writes a null list as length -1, and createTypedArrayList returns null
        // for it. Null therefore survives the round trip instead of becoming an empty list.
        dest.writeTypedList(this.medicine);
    }

    protected HealthArchivesAnalysisBean(Parcel in) {
        this.diagnosisName = in.readString();
        // The elements come back as new MedicineBean objects built by MedicineBean.CREATOR, not as
        // the instances that were written.
        this.medicine = in.createTypedArrayList(MedicineBean.CREATOR);
    }

    public static final Creator<HealthArchivesAnalysisBean> CREATOR = new Creator<HealthArchivesAnalysisBean>() {
        @Override
        public HealthArchivesAnalysisBean createFromParcel(Parcel source) {
            return new HealthArchivesAnalysisBean(source);
        }

        @Override
        public HealthArchivesAnalysisBean[] newArray(int size) {
            return new HealthArchivesAnalysisBean[size];
        }
    };
}
