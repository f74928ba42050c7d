/*
 * Holds one page of disease records, each with a nested patient object and a nested tracking
 * object, and moves the whole tree between Android components as Parcels. Every class writes its
 * fields in a fixed order in writeToParcel and reads them back in exactly that order in its
 * protected Parcel constructor, which its static CREATOR calls. The outer bean writes its three
 * ints, then the diagnosis object, then the record list, then its two strings. Each record in turn
 * writes its own patient and tracking objects in place. Adding, removing or retyping a field means
 * changing both sides at the same position, or every later value is read from the wrong slot.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The setters store whatever they are given with no checks, so len, pageNum and total are not kept
 * consistent with the size of diseaseQueryVoList.
 */
public class PatientListByDiseaseBean implements Parcelable {

    private String indexName;
    private String indexFilterName;
    private int len;
    private int pageNum;
    private int total;
    /**
     * Written with writeParcelable, so its type must implement Parcelable. A null value is written
     * as a null marker and comes back as null.
     */
    private DiagnosisQueryVoBean diagnosisQueryVo;
    /**
     * A null list survives the parcel round trip as null, because writeTypedList writes a -1 count
     * and createTypedArrayList returns null for it. An empty list comes back as an empty
     * ArrayList, so null and empty stay distinct.
     */
    private List<DiseaseQueryVoListBean> diseaseQueryVoList;

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getIndexFilterName() {
        return indexFilterName;
    }

    public void setIndexFilterName(String indexFilterName) {
        this.indexFilterName = indexFilterName;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public DiagnosisQueryVoBean getDiagnosisQueryVo() {
        return diagnosisQueryVo;
    }

    public void setDiagnosisQueryVo(DiagnosisQueryVoBean diagnosisQueryVo) {
        this.diagnosisQueryVo = diagnosisQueryVo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this bean and in what is later parcelled.
     */
    public List<DiseaseQueryVoListBean> getDiseaseQueryVoList() {
        return diseaseQueryVoList;
    }

    public void setDiseaseQueryVoList(List<DiseaseQueryVoListBean> diseaseQueryVoList) {
        this.diseaseQueryVoList = diseaseQueryVoList;
    }


    /**
     * One record in the list. Its Parcel layout is thirteen slots for its own fields plus two
     * nested Parcelables, in the order set by writeToParcel, not the order in which the fields are
     * declared.
     */
    public static class DiseaseQueryVoListBean implements Parcelable {
        /**
         * Declared first but written and read last, after useFulCount.
         */
        private String symptom;
        private int commentCount;
        private String consumeTime;
        private String cost;
        /**
         * Parcelled with writeLong/readLong. Changing the field's type means changing both calls,
         * or every slot after it is misread.
         */
        private long diagnosisTime;
        private String diseaseDescription;
        private int diseaseId;
        private String diseaseName;
        private String images;
        /**
         * Nested object parcelled inline with writeParcelable. It may be null, and then it reads
         * back as null.
         */
        private ParentViewoBean parentViewo;
        /**
         * A plain String, unlike parentViewo and trackViewVo, so it goes through writeString
         * rather than a nested Parcelable.
         */
        private String patientViewvo;
        private int result;
        private TrackViewVoBean trackViewVo;
        private int useFulCount;

        public String getSymptom() {
            return symptom;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getConsumeTime() {
            return consumeTime;
        }

        public void setConsumeTime(String consumeTime) {
            this.consumeTime = consumeTime;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public long getDiagnosisTime() {
            return diagnosisTime;
        }

        public void setDiagnosisTime(long diagnosisTime) {
            this.diagnosisTime = diagnosisTime;
        }

        public String getDiseaseDescription() {
            return diseaseDescription;
        }

        public void setDiseaseDescription(String diseaseDescription) {
            this.diseaseDescription = diseaseDescription;
        }

        public int getDiseaseId() {
            return diseaseId;
        }

        public void setDiseaseId(int diseaseId) {
            this.diseaseId = diseaseId;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public void setDiseaseName(String diseaseName) {
            this.diseaseName = diseaseName;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public ParentViewoBean getParentViewo() {
            return parentViewo;
        }

        public void setParentViewo(ParentViewoBean parentViewo) {
            this.parentViewo = parentViewo;
        }

        public String getPatientViewvo() {
            return patientViewvo;
        }

        public void setPatientViewvo(String patientViewvo) {
            this.patientViewvo = patientViewvo;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public TrackViewVoBean getTrackViewVo() {
            return trackViewVo;
        }

        public void setTrackViewVo(TrackViewVoBean trackViewVo) {
            this.trackViewVo = trackViewVo;
        }

        public int getUseFulCount() {
            return useFulCount;
        }

        public void setUseFulCount(int useFulCount) {
            this.useFulCount = useFulCount;
        }

        /**
         * Returning 0 declares that the flattened data carries no file descriptors. The same holds
         * for every class here.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Slot order: commentCount, consumeTime, cost, diagnosisTime, diseaseDescription,
            // diseaseId, diseaseName, images, parentViewo, patientViewvo, result, trackViewVo,
            // useFulCount, symptom. The constructor below must read in this same order.
            dest.writeInt(this.commentCount);
            dest.writeString(this.consumeTime);
            dest.writeString(this.cost);
            dest.writeLong(this.diagnosisTime);
            dest.writeString(this.diseaseDescription);
            dest.writeInt(this.diseaseId);
            dest.writeString(this.diseaseName);
            dest.writeString(this.images);
            // The caller's flags are passed down so the nested object is written under the same
            // rules as its parent.
            dest.writeParcelable(this.parentViewo, flags);
            dest.writeString(this.patientViewvo);
            dest.writeInt(this.result);
            dest.writeParcelable(this.trackViewVo, flags);
            dest.writeInt(this.useFulCount);
            // Appended after useFulCount, so the reader has to take symptom as the very last slot.
            dest.writeString(this.symptom);
        }

        public DiseaseQueryVoListBean() {
        }

        /**
         * Mirrors writeToParcel slot for slot. For example, swapping the consumeTime and cost
         * reads would put the cost string into consumeTime and the reverse, with no error raised.
         */
        protected DiseaseQueryVoListBean(Parcel in) {
            this.commentCount = in.readInt();
            this.consumeTime = in.readString();
            this.cost = in.readString();
            this.diagnosisTime = in.readLong();
            this.diseaseDescription = in.readString();
            this.diseaseId = in.readInt();
            this.diseaseName = in.readString();
            this.images = in.readString();
            // The class loader of ParentViewoBean is used to resolve the class name that
            // writeParcelable recorded, so that class's CREATOR can rebuild the object.
            this.parentViewo = in.readParcelable(ParentViewoBean.class.getClassLoader());
            this.patientViewvo = in.readString();
            this.result = in.readInt();
            this.trackViewVo = in.readParcelable(TrackViewVoBean.class.getClassLoader());
            this.useFulCount = in.readInt();
            this.symptom = in.readString();
        }

        /**
         * Android finds this field by its exact name CREATOR, so it must stay public, static and
         * named this way. newArray only allocates an empty array of the requested size.
         */
        public static final Creator<DiseaseQueryVoListBean> CREATOR = new Creator<DiseaseQueryVoListBean>() {
            @Override
            public DiseaseQueryVoListBean createFromParcel(Parcel source) {
                return new DiseaseQueryVoListBean(source);
            }

            @Override
            public DiseaseQueryVoListBean[] newArray(int size) {
                return new DiseaseQueryVoListBean[size];
            }
        };

        /**
         * Patient details nested inside a record, flattened as nine slots: age, avatar, userName,
         * customerName, gender, birth, nickName, patientId, updateTime.
         */
        public static class ParentViewoBean implements Parcelable {

            private int age;
            private String avatar;
            private String userName;
            private String  customerName;
            private int gender;
            private String birth;
            private String nickName;
            private int patientId;

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getBirth() {
                return birth;
            }

            public void setBirth(String birth) {
                this.birth = birth;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getPatientId() {
                return patientId;
            }

            public void setPatientId(int patientId) {
                this.patientId = patientId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            /**
             * Declared after the accessors but still part of the Parcel layout, as its final
             * string slot.
             */
            private String updateTime;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order here is the contract for the constructor below. It is not the
                // order in which the accessors appear.
                dest.writeInt(this.age);
                dest.writeString(this.avatar);
                dest.writeString(this.userName);
                dest.writeString(this.customerName);
                dest.writeInt(this.gender);
                dest.writeString(this.birth);
                dest.writeString(this.nickName);
                dest.writeInt(this.patientId);
                dest.writeString(this.updateTime);
            }

            public ParentViewoBean() {
            }

            /**
             * Reads the nine slots in the order they were written. An int read where a string was
             * written would corrupt every later field.
             */
            protected ParentViewoBean(Parcel in) {
                this.age = in.readInt();
                this.avatar = in.readString();
                this.userName = in.readString();
                this.customerName = in.readString();
                this.gender = in.readInt();
                this.birth = in.readString();
                this.nickName = in.readString();
                this.patientId = in.readInt();
                this.updateTime = in.readString();
            }

            public static final Parcelable.Creator<ParentViewoBean> CREATOR = new Parcelable.Creator<ParentViewoBean>() {
                @Override
                public ParentViewoBean createFromParcel(Parcel source) {
                    return new ParentViewoBean(source);
                }

                @Override
                public ParentViewoBean[] newArray(int size) {
                    return new ParentViewoBean[size];
                }
            };
        }

        /**
         * Tracking details nested inside a record, flattened as five slots: degree as an int, then
         * description, imgs, id and effect as strings. Note that id is a String here, not an int
         * as in the other beans.
         */
        public static class TrackViewVoBean implements Parcelable {

            private int degree;
            private String description;
            private String imgs;
            private String id;
            private String effect;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getEffect() {
                return effect;
            }

            public void setEffect(String effect) {
                this.effect = effect;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public int getDegree() {
                return degree;
            }

            public void setDegree(int degree) {
                this.degree = degree;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // degree is the only int. The four strings that follow must be read back in this
                // same sequence.
                dest.writeInt(this.degree);
                dest.writeString(this.description);
                dest.writeString(this.imgs);
                dest.writeString(this.id);
                dest.writeString(this.effect);
            }

            public TrackViewVoBean() {
            }

            /**
             * Same sequence as writeToParcel above.
             */
            protected TrackViewVoBean(Parcel in) {
                this.degree = in.readInt();
                this.description = in.readString();
                this.imgs = in.readString();
                this.id = in.readString();
                this.effect = in.readString();
            }

            public static final Parcelable.Creator<TrackViewVoBean> CREATOR = new Parcelable.Creator<TrackViewVoBean>() {
                @Override
                public TrackViewVoBean createFromParcel(Parcel source) {
                    return new TrackViewVoBean(source);
                }

                @Override
                public TrackViewVoBean[] newArray(int size) {
                    return new TrackViewVoBean[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Top-level slot order: len, pageNum, total, diagnosisQueryVo, diseaseQueryVoList,
        // indexName, indexFilterName. The two strings go last even though they are declared first.
        dest.writeInt(this.len);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.total);
        dest.writeParcelable(this.diagnosisQueryVo, flags);
        // Writes the list size and then each record's own writeToParcel output in turn, so the
        // record layout is nested inside this one.
        dest.writeTypedList(this.diseaseQueryVoList);
        dest.writeString(this.indexName);
        dest.writeString(this.indexFilterName);
    }

    public PatientListByDiseaseBean() {
    }

    /**
     * Rebuilds the page in the same slot order that writeToParcel uses.
     */
    protected PatientListByDiseaseBean(Parcel in) {
        this.len = in.readInt();
        this.pageNum = in.readInt();
        this.total = in.readInt();
        this.diagnosisQueryVo = in.readParcelable(DiagnosisQueryVoBean.class.getClassLoader());
        // Uses the record CREATOR to rebuild each element into a new ArrayList. A list written as
        // null reads back as null here.
        this.diseaseQueryVoList = in.createTypedArrayList(DiseaseQueryVoListBean.CREATOR);
        this.indexName = in.readString();
        this.indexFilterName = in.readString();
    }

    /**
     * This is the entry point when a PatientListByDiseaseBean is unparcelled, for example from an
     * Intent extra. It delegates to the protected constructor.
     */
    public static final Parcelable.Creator<PatientListByDiseaseBean> CREATOR = new Parcelable.Creator<PatientListByDiseaseBean>() {
        @Override
        public PatientListByDiseaseBean createFromParcel(Parcel source) {
            return new PatientListByDiseaseBean(source);
        }

        @Override
        public PatientListByDiseaseBean[] newArray(int size) {
            return new PatientListByDiseaseBean[size];
        }
    };
}
