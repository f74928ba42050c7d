/*
 * Maps the full patient-experience detail reply into nested parts: the patient, the diagnosis, the
 * disease record, medicines, follow-up entries, the treating doctor, the hospital grade and the
 * linked silk-bag entry. Each part is a static nested bean reached through its own getter, and any
 * part is null when the reply leaves it out. The disease record's testResult is itself JSON text
 * that needs a second parse into testResultBean. Follow-up entries reuse SilkBagListBean's useful
 * and comment item types.
 */
package com.ellafen.healthygourd.bean;

import java.util.List;

/**
 * 患者经验详情 (m/queryDiseaseDetial)
 */
public class PatientDetailBean {

    private AttentionBean attention;    //当前用户是否关注
    /**
     * Null when the reply has no patient object, so header code checks it before reading names or
     * birth.
     */
    private PatientBean patient;
    private DiagnosicBean diagnosic;    //诊断
    private DiseaseBean disease;
    /**
     * Null if the reply has no list; the getter returns the stored list itself.
     */
    private List<MedicineListBean> medicineList;
    private List<TrackListBean> trackList;    //跟诊
    private DoctorBean doctor;
    private LevelBean level;    //医院等级
    private SilkBagBean silkBag;    //锦囊

    public AttentionBean getAttention() {
        return attention;
    }

    public void setAttention(AttentionBean attention) {
        this.attention = attention;
    }

    public PatientBean getPatient() {
        return patient;
    }

    public void setPatient(PatientBean patient) {
        this.patient = patient;
    }

    public DiagnosicBean getDiagnosic() {
        return diagnosic;
    }

    public void setDiagnosic(DiagnosicBean diagnosic) {
        this.diagnosic = diagnosic;
    }

    public DiseaseBean getDisease() {
        return disease;
    }

    public void setDisease(DiseaseBean disease) {
        this.disease = disease;
    }

    public List<MedicineListBean> getMedicineList() {
        return medicineList;
    }

    public void setMedicineList(List<MedicineListBean> medicineList) {
        this.medicineList = medicineList;
    }

    public List<TrackListBean> getTrackList() {
        return trackList;
    }

    public void setTrackList(List<TrackListBean> trackList) {
        this.trackList = trackList;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorBean doctor) {
        this.doctor = doctor;
    }

    public LevelBean getLevel() {
        return level;
    }

    public void setLevel(LevelBean level) {
        this.level = level;
    }

    public SilkBagBean getSilkBag() {
        return silkBag;
    }

    public void setSilkBag(SilkBagBean silkBag) {
        this.silkBag = silkBag;
    }

    /**
     * Patient identity for the detail header; birth and createTime are numeric here, unlike the
     * string timestamps in DiseaseBean.
     */
    public static class PatientBean {
        private String avatar;
        /**
         * Two names are kept side by side; which one to show is left to the caller.
         */
        private String customerName;
        private String nickName;
        /**
         * A missing value leaves the long default 0, the start of the Unix epoch, which is not the
         * same as an unknown birth.
         */
        private long birth;    //毫秒
        /**
         * An absent value leaves the int default 0, which matches neither listed code, so display
         * code needs a fallback.
         */
        private int gender;    //1 男 2 女
        /**
         * A primitive long, so an absent value reads as 0, not null.
         */
        private long createTime;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public long getBirth() {
            return birth;
        }

        public void setBirth(long birth) {
            this.birth = birth;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

    /**
     * Wraps only the diagnosis name, so a null diagnosic and a null name inside it are two
     * separate cases for callers.
     */
    public static class DiagnosicBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Disease record text and media: symptom, treatment, physique and consumption each pair a text
     * field with an image field, and createTime, cost and consumeTime arrive as strings that must
     * be parsed before any arithmetic.
     */
    public static class DiseaseBean {
        private String symptom;
        private String symptomImages;
        private String treatment;
        private String treatmentImgs;
        private String testResult;    //化验结果, JSON 字符串 (testResultBean)
        /**
         * A millisecond count held as text, so it must be parsed to long before formatting; for
         * example, "86400000" is one day after the epoch.
         */
        private String createTime;    //毫秒
        private String physique;
        private String physiqueImages;
        private String cost;
        /**
         * Hours as text; Integer.parseInt rejects a fractional value such as "1.5", so the parse
         * has to match what the reply holds.
         */
        private String consumeTime;    //小时
        private String consumeImgs;

        public String getSymptom() {
            return symptom;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public String getSymptomImages() {
            return symptomImages;
        }

        public void setSymptomImages(String symptomImages) {
            this.symptomImages = symptomImages;
        }

        public String getTreatment() {
            return treatment;
        }

        public void setTreatment(String treatment) {
            this.treatment = treatment;
        }

        public String getTreatmentImgs() {
            return treatmentImgs;
        }

        public void setTreatmentImgs(String treatmentImgs) {
            this.treatmentImgs = treatmentImgs;
        }

        public String getTestResult() {
            return testResult;
        }

        public void setTestResult(String testResult) {
            this.testResult = testResult;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPhysique() {
            return physique;
        }

        public void setPhysique(String physique) {
            this.physique = physique;
        }

        public String getPhysiqueImages() {
            return physiqueImages;
        }

        public void setPhysiqueImages(String physiqueImages) {
            this.physiqueImages = physiqueImages;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getConsumeTime() {
            return consumeTime;
        }

        public void setConsumeTime(String consumeTime) {
            this.consumeTime = consumeTime;
        }

        public String getConsumeImgs() {
            return consumeImgs;
        }

        public void setConsumeImgs(String consumeImgs) {
            this.consumeImgs = consumeImgs;
        }

        /** The lab report as the lab screens store it (LabSubBean JSON): its day (ms) is `date`. */
        public static class testResultBean {
            /**
             * Has no setter, and getCreateTime is its only accessor, so it is filled only by a
             * parser or deserializer writing the private field named date.
             */
            private String date;
            private String images;

            /**
             * Returns date under a different name; code looking for a getDate accessor will not
             * find one.
             */
            public String getCreateTime() {
                return date;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }
        }
    }

    /**
     * One medicine row: medicineNums is numeric while nums and price arrive as text, so any
     * arithmetic with them needs parsing first.
     */
    public static class MedicineListBean {
        private int isRemind;
        private String medicineName;
        private int medicineNums;
        private String nums;
        private String price;

        public int getIsRemind() {
            return isRemind;
        }

        public void setIsRemind(int isRemind) {
            this.isRemind = isRemind;
        }

        public String getMedicineName() {
            return medicineName;
        }

        public void setMedicineName(String medicineName) {
            this.medicineName = medicineName;
        }

        public int getMedicineNums() {
            return medicineNums;
        }

        public void setMedicineNums(int medicineNums) {
            this.medicineNums = medicineNums;
        }

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * One follow-up entry. effect and degree are int codes that read 0 when absent, freshTime is a
     * boxed Long, updateTime is a primitive long, and useful and comment hold items of the
     * silk-bag types.
     */
    public static class TrackListBean {
        private long id;
        private int effect;
        /**
         * Boxed, so unboxing a null value into a long throws NullPointerException; check for null
         * first.
         */
        private Long freshTime;
        /**
         * A primitive long, so an absent value reads as 0 rather than null, unlike freshTime.
         */
        private long updateTime;
        private String description;
        private String badDescription;
        private int degree;
        private String imgs;
        /**
         * Null when the entry has none in the reply; the getter returns the stored list itself.
         */
        private List<SilkBagListBean.UsefulsBean> useful;
        private List<SilkBagListBean.CommentsBean> comment;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getEffect() {
            return effect;
        }

        public void setEffect(int effect) {
            this.effect = effect;
        }

        public Long getFreshTime() {
            return freshTime;
        }

        public void setFreshTime(Long freshTime) {
            this.freshTime = freshTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBadDescription() {
            return badDescription;
        }

        public void setBadDescription(String badDescription) {
            this.badDescription = badDescription;
        }

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public List<SilkBagListBean.UsefulsBean> getUseful() {
            return useful;
        }

        public void setUseful(List<SilkBagListBean.UsefulsBean> useful) {
            this.useful = useful;
        }

        public List<SilkBagListBean.CommentsBean> getComment() {
            return comment;
        }

        public void setComment(List<SilkBagListBean.CommentsBean> comment) {
            this.comment = comment;
        }
    }

    /**
     * Doctor card data. successNumber over totalNumber gives a ratio, so 8 of 10 is 80%, and a
     * totalNumber of 0 has no ratio. isPrice and isEfficiency are int flags kept next to the
     * values they accompany.
     */
    public static class DoctorBean {
        private long id;
        private String doctorImage;
        private String doctorName;
        private String departTwoName;
        private String title;
        private String hospitalName;
        private int commentCount;
        private int commentTotal;
        /**
         * A double, unlike the string prices in MedicineListBean, so binary rounding applies; 0.1
         * + 0.2 is not exactly 0.3, so the value needs formatting before display.
         */
        private double price;
        private int isPrice;
        private int isEfficiency;
        private int successNumber;
        private int totalNumber;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getDoctorImage() {
            return doctorImage;
        }

        public void setDoctorImage(String doctorImage) {
            this.doctorImage = doctorImage;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getDepartTwoName() {
            return departTwoName;
        }

        public void setDepartTwoName(String departTwoName) {
            this.departTwoName = departTwoName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getCommentTotal() {
            return commentTotal;
        }

        public void setCommentTotal(int commentTotal) {
            this.commentTotal = commentTotal;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getIsPrice() {
            return isPrice;
        }

        public void setIsPrice(int isPrice) {
            this.isPrice = isPrice;
        }

        public int getIsEfficiency() {
            return isEfficiency;
        }

        public void setIsEfficiency(int isEfficiency) {
            this.isEfficiency = isEfficiency;
        }

        public int getSuccessNumber() {
            return successNumber;
        }

        public void setSuccessNumber(int successNumber) {
            this.successNumber = successNumber;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }
    }

    /**
     * Holds only the grade name text and no id, so this reply alone cannot match the grade back to
     * a HospitalLeveBean id.
     */
    public static class LevelBean {
        private String hospitalLevelName;

        public String getHospitalLevelName() {
            return hospitalLevelName;
        }

        public void setHospitalLevelName(String hospitalLevelName) {
            this.hospitalLevelName = hospitalLevelName;
        }
    }

    /**
     * Only the id of the linked silk-bag entry; a null silkBag means none was sent, while a
     * present object without an id leaves it at 0.
     */
    public static class SilkBagBean {
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
