/*
 * Models a set of disease records tied to one doctor query, so that the whole tree can pass
 * through an Android Parcel. The outer bean holds a DoctorQueryVoBean, three int counters, two
 * index strings and a list of DiseaseQueryVoListBean. Each list entry may in turn hold one
 * ParentViewoBean and one TrackViewVoBean. Every class writes its fields in a fixed order and
 * reads them back in that same order in its protected Parcel constructor. Each nested object is
 * written by its own writeToParcel. All the classes are mutable beans: built by a no-argument
 * constructor, then filled through setters.
 */
package com.ellafen.healthygourd.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DocEffectBean implements Parcelable {

    /**
     * Written with writeParcelable, which stores the class name before the data. The read side
     * passes DoctorQueryVoBean's class loader so that name can be resolved. A null value is
     * written as a null marker and read back as null.
     */
    private DoctorQueryVoBean doctorQueryVo;
    /**
     * len, pageNum and total are carried as independent ints. Nothing here keeps pageNum within
     * total or ties len to the list size.
     */
    private int len;
    private int pageNum;
    private int total;
    /**
     * Read back through createTypedArrayList, which yields an ArrayList, or null if a null list
     * was written. Any other List implementation set here becomes an ArrayList after the round
     * trip.
     */
    private List<DiseaseQueryVoListBean> diseaseQueryVoList;
    private String indexName;
    private String indexFilterName;

    public String getIndexFilterName() {
        return indexFilterName;
    }

    public void setIndexFilterName(String indexFilterName) {
        this.indexFilterName = indexFilterName;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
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

    public DoctorQueryVoBean getDoctorQueryVo() {
        return doctorQueryVo;
    }

    public void setDoctorQueryVo(DoctorQueryVoBean doctorQueryVo) {
        this.doctorQueryVo = doctorQueryVo;
    }

    public List<DiseaseQueryVoListBean> getDiseaseQueryVoList() {
        return diseaseQueryVoList;
    }

    public void setDiseaseQueryVoList(List<DiseaseQueryVoListBean> diseaseQueryVoList) {
        this.diseaseQueryVoList = diseaseQueryVoList;
    }

    /**
     * Leaves every field at null or 0 until the setters run.
     */
    public DocEffectBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.doctorQueryVo, flags);
        dest.writeInt(this.len);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.total);
        dest.writeTypedList(this.diseaseQueryVoList);
        dest.writeString(this.indexName);
        dest.writeString(this.indexFilterName);
    }

    protected DocEffectBean(Parcel in) {
        this.doctorQueryVo = in.readParcelable(DoctorQueryVoBean.class.getClassLoader());
        this.len = in.readInt();
        this.pageNum = in.readInt();
        this.total = in.readInt();
        // Each element is rebuilt by DiseaseQueryVoListBean.CREATOR, because writeTypedList stored
        // no class names. A subclass instance placed in the list therefore comes back as the base
        // type.
        this.diseaseQueryVoList = in.createTypedArrayList(DiseaseQueryVoListBean.CREATOR);
        this.indexName = in.readString();
        this.indexFilterName = in.readString();
    }

    /**
     * Lets Parcel and Bundle code rebuild the outer bean. newArray only allocates an array of null
     * slots.
     */
    public static final Parcelable.Creator<DocEffectBean> CREATOR = new Parcelable.Creator<DocEffectBean>() {
        @Override
        public DocEffectBean createFromParcel(Parcel source) {
            return new DocEffectBean(source);
        }

        @Override
        public DocEffectBean[] newArray(int size) {
            return new DocEffectBean[size];
        }
    };

    /**
     * One disease record in the list: counters, text fields, a long diagnosis time and two
     * optional nested objects. Like the outer bean, it is filled through setters and parcelled
     * field by field.
     */
    public static class DiseaseQueryVoListBean implements Parcelable {

        private int commentCount;
        private String consumeTime;
        private String cost;
        private String diagnosisName;
        /**
         * Kept as a long and written with writeLong, so values beyond the int range survive the
         * round trip unchanged.
         */
        private long diagnosisTime;
        private String diseaseDescription;
        private int diseaseId;
        private int isShare;
        private int customerIds;
        private String diseaseName;
        private String images;
        /**
         * Either nested object may be null. writeParcelable writes a null marker for it and
         * readParcelable returns null, so a record without them still round-trips.
         */
        private ParentViewoBean parentViewo;
        private int result;
        private String symptom;
        private String physique;
        private TrackViewVoBean trackViewVo;
        private int useFulCount;


        public String getSymptom() {
            return symptom;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public String getPhysique() {
            return physique;
        }

        public void setPhysique(String physique) {
            this.physique = physique;
        }

        public int getCustomerIds() {
            return customerIds;
        }

        public void setCustomerIds(int customerIds) {
            this.customerIds = customerIds;
        }

        public int getIsShare() {
            return isShare;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public void setDiagnosisName(String diagnosisName) {
            this.diagnosisName = diagnosisName;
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
         * Leaves all counters at 0 and all references null until the setters fill them.
         */
        public DiseaseQueryVoListBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.commentCount);
            dest.writeString(this.consumeTime);
            dest.writeString(this.cost);
            dest.writeString(this.diagnosisName);
            dest.writeLong(this.diagnosisTime);
            dest.writeString(this.diseaseDescription);
            dest.writeInt(this.diseaseId);
            dest.writeInt(this.isShare);
            dest.writeInt(this.customerIds);
            dest.writeString(this.diseaseName);
            dest.writeString(this.images);
            dest.writeParcelable(this.parentViewo, flags);
            dest.writeInt(this.result);
            dest.writeString(this.symptom);
            dest.writeString(this.physique);
            dest.writeParcelable(this.trackViewVo, flags);
            dest.writeInt(this.useFulCount);
        }

        protected DiseaseQueryVoListBean(Parcel in) {
            this.commentCount = in.readInt();
            this.consumeTime = in.readString();
            this.cost = in.readString();
            this.diagnosisName = in.readString();
            this.diagnosisTime = in.readLong();
            this.diseaseDescription = in.readString();
            this.diseaseId = in.readInt();
            this.isShare = in.readInt();
            this.customerIds = in.readInt();
            this.diseaseName = in.readString();
            this.images = in.readString();
            // Passes the nested class's own loader so the class name stored by writeParcelable
            // resolves. trackViewVo is read the same way below.
            this.parentViewo = in.readParcelable(ParentViewoBean.class.getClassLoader());
            this.result = in.readInt();
            this.symptom = in.readString();
            this.physique = in.readString();
            this.trackViewVo = in.readParcelable(TrackViewVoBean.class.getClassLoader());
            this.useFulCount = in.readInt();
        }

        /**
         * Used by createTypedArrayList in the outer bean to rebuild each list entry.
         */
        public static final Parcelable.Creator<DiseaseQueryVoListBean> CREATOR = new Parcelable.Creator<DiseaseQueryVoListBean>() {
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
         * One tracking entry for a record: degree, description, id, an image string and an effect
         * value that may be absent.
         */
        public static class TrackViewVoBean implements Parcelable {

            private int degree;
            private String description;
            private int id;
            private String imgs;
            /**
             * Boxed Integer rather than int, so an unset value (null) stays distinct from 0.
             * getEffect can therefore return null, and callers must check before unboxing to an
             * int.
             */
            private Integer effect;

            public Integer getEffect() {
                return effect;
            }

            public void setEffect(Integer effect) {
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Leaves effect null and the int fields at 0 until setters run.
             */
            public TrackViewVoBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.degree);
                dest.writeString(this.description);
                dest.writeInt(this.id);
                dest.writeString(this.imgs);
                dest.writeValue(this.effect);
            }

            protected TrackViewVoBean(Parcel in) {
                this.degree = in.readInt();
                this.description = in.readString();
                this.id = in.readInt();
                this.imgs = in.readString();
                // readValue returns Object, so the cast restores the type. A written null comes
                // back as null.
                this.effect = (Integer) in.readValue(Integer.class.getClassLoader());
            }

            /**
             * Used by readParcelable in DiseaseQueryVoListBean once the stored class name has been
             * resolved.
             */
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

        /**
         * Profile fields attached to a record: age, gender, birth, names, an avatar string, a
         * patient id and update-time text.
         */
        public static class ParentViewoBean implements Parcelable {

            private int age;
            private String avatar;
            private int gender;
            /**
             * birth is a long and age is a separate int. Nothing here derives one from the other
             * or checks that they agree.
             */
            private long birth;
            private String nickName;
            private int patientId;
            private String updateTime;
            private String userName;
            private String customerName;

            public String getCustomerName() {
                return customerName;
            }

            public void setCustomerName(String customerName) {
                this.customerName = customerName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public long getBirth() {
                return birth;
            }

            public void setBirth(long birth) {
                this.birth = birth;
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

            public ParentViewoBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.age);
                dest.writeString(this.avatar);
                dest.writeInt(this.gender);
                dest.writeLong(this.birth);
                dest.writeString(this.nickName);
                dest.writeInt(this.patientId);
                dest.writeString(this.updateTime);
                dest.writeString(this.userName);
                dest.writeString(this.customerName);
            }

            protected ParentViewoBean(Parcel in) {
                this.age = in.readInt();
                this.avatar = in.readString();
                this.gender = in.readInt();
                this.birth = in.readLong();
                this.nickName = in.readString();
                this.patientId = in.readInt();
                this.updateTime = in.readString();
                this.userName = in.readString();
                this.customerName = in.readString();
            }

            /**
             * Used by readParcelable in DiseaseQueryVoListBean to rebuild this object. newArray
             * only allocates null slots.
             */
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
    }
}
