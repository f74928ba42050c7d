/*
 * Holds the full detail of one disease case as a tree of plain data objects: the case with its
 * vital-sign series, then the patient, level, doctor, attention, diagnosic and silkBag parts, and
 * lists of drugs, tracks and iatrology records. Java serialization walks every non-transient field
 * of the root, so any value reachable from here whose runtime class is not serializable makes the
 * write fail with NotSerializableException. No method does more than get or set a field. Getters
 * return the stored references, so editing a returned list or child changes this record in place.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 病症详情 (m/queryDiseaseDetial). 整个对象经 Bundle 在各个编辑页面之间传递, 所以它和所有下级对象都是 Serializable
 * (silkBag 是 HealthSilkBagDetailBean, trackList 里的 comments 是 SilkBagListBean.CommentsBean, 也要可序列化)
 */
public class DiseaseDetailBean implements Serializable {

    /**
     * A fresh instance has every reference field null until it is set or filled from data, so
     * readers must null-check disease, patient and the rest before dereferencing them.
     */
    private DiseaseBean disease;
    private PatientBean patient;
    private LevelBean level;
    private DoctorBean doctor;
    private AttentionBean attention;
    private DiagnosicBean diagnosic;
    /**
     * silkBag's class is also Parcelable, but only its Serializable side is used when this record
     * is serialized as a whole.
     */
    private HealthSilkBagDetailBean silkBag;
    /**
     * The three lists are null, not empty, when never assigned, so iterating one needs a null
     * check first.
     */
    private List<DrugBean> medicineList;
    private List<TrackListBean> trackList;
    private List<IatrologyListBean> iatrologyList;

    public DiseaseBean getDisease() {
        return disease;
    }

    public void setDisease(DiseaseBean disease) {
        this.disease = disease;
    }

    public PatientBean getPatient() {
        return patient;
    }

    public void setPatient(PatientBean patient) {
        this.patient = patient;
    }

    public LevelBean getLevel() {
        return level;
    }

    public DoctorBean getDoctor() {
        return doctor;
    }

    public AttentionBean getAttention() {
        return attention;
    }

    /**
     * Setters exist only for disease, patient, diagnosic and silkBag. On an instance built in
     * code, level, doctor, attention and the three lists therefore stay null.
     */
    public void setDiagnosic(DiagnosicBean diagnosic) {
        this.diagnosic = diagnosic;
    }

    public HealthSilkBagDetailBean getSilkBag() {
        return silkBag;
    }

    public void setSilkBag(HealthSilkBagDetailBean silkBag) {
        this.silkBag = silkBag;
    }

    public List<DrugBean> getMedicineList() {
        return medicineList;
    }

    public List<TrackListBean> getTrackList() {
        return trackList;
    }

    public List<IatrologyListBean> getIatrologyList() {
        return iatrologyList;
    }

    /**
     * 病症本身. 时间都是毫秒; 图片字段是以 ";" 分隔的相对路径;
     * testResult 是化验单 (LabSubBean 形状) 的 JSON 字符串
     */
    public static class DiseaseBean implements Serializable {
        /**
         * id, hospitalId, doctorId and diagnosisId are long, while the nested series beans keep
         * their own id and diseaseId as int. Comparing a series entry's diseaseId with this id
         * widens the int to long.
         */
        private long id;
        private String name;
        private long hospitalId;
        private String hospitalName;
        private long doctorId;
        private String doctorName;
        private long diagnosisId;
        private String diagnosisName;
        private String depart2Name;
        /**
         * status and isShare are primitive ints, so a value that was never supplied reads as 0 and
         * cannot be told apart from an explicit 0.
         */
        private int status;
        /**
         * As primitives, the two times default to 0, which is the epoch instant rather than an
         * "unknown" marker.
         */
        private long createTime;
        private long diagnosisTime;
        private int isShare;
        private String symptom;
        /**
         * Splitting an image string on ";" turns "a.jpg;b.jpg" into two paths. A null field has to
         * be checked before it is split.
         */
        private String symptomImages;
        private String physique;
        private String physiqueImages;
        private String treatment;
        private String treatmentImgs;
        private String images;
        private String assayImgs;
        /**
         * The JSON is kept as raw text, so it serializes as a plain String. It must be
         * null-checked before it is handed to a JSON parser.
         */
        private String testResult;
        /**
         * cost and consumeTime are free text, not numbers. Any arithmetic has to parse them and
         * cope with null or non-numeric input.
         */
        private String cost;
        private String consumeTime;
        private String consumeImgs;
        /**
         * The three series lists have getters but no setters. Each entry points back to its case
         * through diseaseId.
         */
        private List<TemperatureListBean> temperatureList;
        private List<PulseListBean> pulseList;
        private List<BloodPressureListBean> bloodPressureList;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public long getDiagnosisId() {
            return diagnosisId;
        }

        public void setDiagnosisId(long diagnosisId) {
            this.diagnosisId = diagnosisId;
        }

        public String getDiagnosisName() {
            return diagnosisName;
        }

        public String getDepart2Name() {
            return depart2Name;
        }

        public int getStatus() {
            return status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public long getDiagnosisTime() {
            return diagnosisTime;
        }

        public int getIsShare() {
            return isShare;
        }

        public String getSymptom() {
            return symptom;
        }

        public String getSymptomImages() {
            return symptomImages;
        }

        public void setSymptomImages(String symptomImages) {
            this.symptomImages = symptomImages;
        }

        public String getPhysique() {
            return physique;
        }

        public String getPhysiqueImages() {
            return physiqueImages;
        }

        public void setPhysiqueImages(String physiqueImages) {
            this.physiqueImages = physiqueImages;
        }

        public String getTreatment() {
            return treatment;
        }

        public String getTreatmentImgs() {
            return treatmentImgs;
        }

        public void setTreatmentImgs(String treatmentImgs) {
            this.treatmentImgs = treatmentImgs;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setAssayImgs(String assayImgs) {
            this.assayImgs = assayImgs;
        }

        public String getTestResult() {
            return testResult;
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

        public List<TemperatureListBean> getTemperatureList() {
            return temperatureList;
        }

        public List<PulseListBean> getPulseList() {
            return pulseList;
        }

        public List<BloodPressureListBean> getBloodPressureList() {
            return bloodPressureList;
        }

        /**
         * One temperature reading. temperature is a double such as 37.5, and updateTime is its
         * long timestamp.
         */
        public static class TemperatureListBean implements Serializable {
            private int id;
            private int diseaseId;
            private double temperature;
            private long updateTime;

            public int getId() {
                return id;
            }

            public int getDiseaseId() {
                return diseaseId;
            }

            public double getTemperature() {
                return temperature;
            }

            public long getUpdateTime() {
                return updateTime;
            }
        }

        /**
         * One pulse reading, with the count held in num as an int.
         */
        public static class PulseListBean implements Serializable {
            private int id;
            private int diseaseId;
            private int num;
            private long updateTime;

            public int getId() {
                return id;
            }

            public int getDiseaseId() {
                return diseaseId;
            }

            public int getNum() {
                return num;
            }

            public long getUpdateTime() {
                return updateTime;
            }
        }

        /**
         * One blood-pressure reading: a reading of 120/80 is stored as high 120 and lower 80.
         */
        public static class BloodPressureListBean implements Serializable {
            private int id;
            private int diseaseId;
            private int high;
            private int lower;
            private long updateTime;

            public int getId() {
                return id;
            }

            public int getDiseaseId() {
                return diseaseId;
            }

            public int getHigh() {
                return high;
            }

            public int getLower() {
                return lower;
            }

            public long getUpdateTime() {
                return updateTime;
            }
        }
    }

    /**
     * id is a String here, unlike the long ids in DiseaseBean. Matching it against a numeric id
     * needs Long.parseLong or String.valueOf.
     */
    public static class PatientBean implements Serializable {
        private String id;
        private String nickName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }
    }

    /**
     * 医院等级
     */
    public static class LevelBean implements Serializable {
        private String hospitalLevelName;

        public String getHospitalLevelName() {
            return hospitalLevelName;
        }
    }

    /**
     * This nested DoctorBean shares its simple name with the top-level DoctorBean in the same
     * package. Inside this file the member class wins, so other code that uses both must qualify
     * one of them.
     */
    public static class DoctorBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * 当前用户是否关注了这个病症: 1 已关注
     */
    public static class AttentionBean implements Serializable {
        /**
         * Being an int, isAttention reads as 0 when the value was never supplied.
         */
        private int isAttention;

        public int getIsAttention() {
            return isAttention;
        }
    }

    /**
     * 诊断, 只在关注列表拼出的详情里占位
     */
    public static class DiagnosicBean implements Serializable {
    }

    /**
     * 从 disease.testResult 的 JSON 解析出来, 只读化验单图片
     */
    public static class MyTestResultBean implements Serializable {
        /**
         * No field of DiseaseDetailBean has this type. It is a separate target type nested here
         * for grouping, with images as its only field.
         */
        private String images;

        public String getImages() {
            return images;
        }
    }

    /**
     * 医学影像
     */
    public static class IatrologyListBean implements Serializable {
        /**
         * All fields are read-only. id is an int, while DiseaseBean.id is a long.
         */
        private int id;
        private String iatrologyName;
        private String iatrologyDiagnosis;
        private String iatrologyShow;
        private long iatrologyTime;
        private String iatrologyImages;

        public int getId() {
            return id;
        }

        public String getIatrologyName() {
            return iatrologyName;
        }

        public String getIatrologyDiagnosis() {
            return iatrologyDiagnosis;
        }

        public String getIatrologyShow() {
            return iatrologyShow;
        }

        public long getIatrologyTime() {
            return iatrologyTime;
        }

        public String getIatrologyImages() {
            return iatrologyImages;
        }
    }

    /**
     * 疗效与药效持续更新. effect 1-4, isSideEffect 1 无 2 有, degree 不良反应程度 1-3;
     * freshTime 可能为 null, 所以是 Long
     */
    public static class TrackListBean implements Serializable {
        /**
         * id and diseaseId have setters, so code can build a track that carries only its keys. All
         * other fields come in with the data.
         */
        private int id;
        private int diseaseId;
        /**
         * The default 0 falls outside every range given for effect, isSideEffect and degree, so a
         * 0 read back means the value was not supplied.
         */
        private int effect;
        private int isSideEffect;
        private int degree;
        private String description;
        private String badDescription;
        /**
         * Unboxing a null freshTime, as in long t = getFreshTime(), throws NullPointerException.
         * updateTime, being primitive, instead reads 0.
         */
        private Long freshTime;
        private long updateTime;
        private String imgs;
        private List<UsefulsBean> usefuls;
        /**
         * Comments reuse the CommentsBean type from SilkBagListBean rather than a type declared
         * here.
         */
        private List<SilkBagListBean.CommentsBean> comments;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setDiseaseId(int diseaseId) {
            this.diseaseId = diseaseId;
        }

        public int getEffect() {
            return effect;
        }

        public int getIsSideEffect() {
            return isSideEffect;
        }

        public int getDegree() {
            return degree;
        }

        public String getDescription() {
            return description;
        }

        public String getBadDescription() {
            return badDescription;
        }

        public Long getFreshTime() {
            return freshTime;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getImgs() {
            return imgs;
        }

        public List<UsefulsBean> getUsefuls() {
            return usefuls;
        }

        public List<SilkBagListBean.CommentsBean> getComments() {
            return comments;
        }

        /**
         * Holds only useName. A track's usefuls list is thus a list of names.
         */
        public static class UsefulsBean implements Serializable {
            private String useName;

            public String getUseName() {
                return useName;
            }
        }
    }
}
