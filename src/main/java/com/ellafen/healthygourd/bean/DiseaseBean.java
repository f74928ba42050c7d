/*
 * Builds the create-disease request. The caller fills a BodyBean through its setters, nests the
 * temperature, blood-pressure, pulse and track beans and the medicine list inside it, then wraps
 * it with token and sign in the outer object. The outer class has only setters, so nothing here
 * reads the request back except the few body getters. Times travel as strings of milliseconds,
 * while doctor, hospital and diagnosis ids are longs.
 */
package com.ellafen.healthygourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 创建病症 (m/disease) 的请求体本身: {"token","sign","body":{...}}, 不走 RequestBean
 */
public class DiseaseBean {

    /**
     * token and sign have no getters; they are set for the request and not read back through this
     * class.
     */
    private String token;
    private String sign;
    private BodyBean body;

    public void setToken(String token) {
        this.token = token;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * 病症的内容. type 1 参考创建, 2 新建; diagnosisTime 是毫秒字符串;
     * testResult 是化验单 (LabSubBean) 的 JSON 字符串; result 是疗效 (没有疗效时为 5)
     */
    public static class BodyBean {
        private int type;
        private int customerId;
        private int patientId;
        private int status;
        private int isShare;
        private String diagnosisTime;
        private String name;
        /**
         * diagnosisId, doctorId and hospitalId are primitives, so an id that was never set holds
         * 0, not null.
         */
        private long diagnosisId;
        private long doctorId;
        private long hospitalId;
        private String symptom;
        private String symptomImages;
        private String physique;
        private String physiqueImages;
        private String treatment;
        private String treatmentImgs;
        /**
         * The lab-sheet JSON goes in as one string value, so it is carried as text rather than as
         * a nested object of this bean.
         */
        private String testResult;
        private IatrologyBean iatrology;
        private TemperatureBean temperature;
        private BloodPressureBean bloodPressure;
        private PulseBean pulse;
        private TrackBean track;
        /**
         * This is a primitive that defaults to 0. The value 5 for "no result" must therefore be
         * set explicitly, or 0 is sent.
         */
        private int result;
        private double cost;
        private String consumeTime;
        private String consumeImgs;
        /**
         * getMedicines returns the list that was set, not a copy, so items added through it change
         * the body. It is null until setMedicines is called.
         */
        private List<DrugBean> medicines;

        public void setType(int type) {
            this.type = type;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setPatientId(int patientId) {
            this.patientId = patientId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIsShare(int isShare) {
            this.isShare = isShare;
        }

        public String getDiagnosisTime() {
            return diagnosisTime;
        }

        public void setDiagnosisTime(String diagnosisTime) {
            this.diagnosisTime = diagnosisTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDiagnosisId(long diagnosisId) {
            this.diagnosisId = diagnosisId;
        }

        public long getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(long doctorId) {
            this.doctorId = doctorId;
        }

        public long getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(long hospitalId) {
            this.hospitalId = hospitalId;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public void setSymptomImages(String symptomImages) {
            this.symptomImages = symptomImages;
        }

        public void setPhysique(String physique) {
            this.physique = physique;
        }

        public void setPhysiqueImages(String physiqueImages) {
            this.physiqueImages = physiqueImages;
        }

        public void setTreatment(String treatment) {
            this.treatment = treatment;
        }

        public void setTreatmentImgs(String treatmentImgs) {
            this.treatmentImgs = treatmentImgs;
        }

        public void setTestResult(String testResult) {
            this.testResult = testResult;
        }

        public void setIatrology(IatrologyBean iatrology) {
            this.iatrology = iatrology;
        }

        public void setTemperature(TemperatureBean temperature) {
            this.temperature = temperature;
        }

        public void setBloodPressure(BloodPressureBean bloodPressure) {
            this.bloodPressure = bloodPressure;
        }

        public void setPulse(PulseBean pulse) {
            this.pulse = pulse;
        }

        public void setTrack(TrackBean track) {
            this.track = track;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public void setConsumeTime(String consumeTime) {
            this.consumeTime = consumeTime;
        }

        public void setConsumeImgs(String consumeImgs) {
            this.consumeImgs = consumeImgs;
        }

        public List<DrugBean> getMedicines() {
            return medicines;
        }

        public void setMedicines(List<DrugBean> medicines) {
            this.medicines = medicines;
        }

        /**
         * 体温, time 是毫秒字符串
         */
        public static class TemperatureBean implements Serializable {
            private String time;
            /**
             * A double, so a reading such as 36.5 keeps its decimal.
             */
            private double temperature;
            private String unit;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public double getTemperature() {
                return temperature;
            }

            public void setTemperature(double temperature) {
                this.temperature = temperature;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * 血压 (高压/低压), time 是毫秒字符串
         */
        public static class BloodPressureBean implements Serializable {
            private String time;
            /**
             * A reading of 120 over 80 is stored as high 120 and lower 80.
             */
            private int high;
            private int lower;
            private String unit;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getHigh() {
                return high;
            }

            public void setHigh(int high) {
                this.high = high;
            }

            public int getLower() {
                return lower;
            }

            public void setLower(int lower) {
                this.lower = lower;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * 脉搏, time 是毫秒字符串
         */
        public static class PulseBean implements Serializable {
            private String time;
            /**
             * The pulse count is a whole number, measured in the unit given by unit.
             */
            private int num;
            private String unit;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * 疗效与药效持续更新. effect 1-4, isSideEffect 1 无 2 有, degree 不良反应程度 (-1 无),
         * freshTime 毫秒字符串, imgs 以 ";" 分隔
         */
        public static class TrackBean implements Serializable {
            /**
             * id has only a setter here, so it is written into the request but never read back
             * through this class.
             */
            private int id;
            /**
             * freshTime is a String here, but the reply's ContinuUpdateDetailBean.TrackBean holds
             * it as a Long, so it must be converted when values are copied between the two.
             */
            private String freshTime;
            private int effect;
            private String description;
            private int isSideEffect;
            /**
             * This defaults to 0, not -1. When there is no side effect, -1 must be set explicitly.
             */
            private int degree;
            /**
             * Spelled with an underscore, unlike badDescription in
             * ContinuUpdateDetailBean.TrackBean, so the request and reply beans do not share one
             * field name for this text.
             */
            private String bad_description;
            private String imgs;

            public void setId(int id) {
                this.id = id;
            }

            public String getFreshTime() {
                return freshTime;
            }

            public void setFreshTime(String freshTime) {
                this.freshTime = freshTime;
            }

            public int getEffect() {
                return effect;
            }

            public void setEffect(int effect) {
                this.effect = effect;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getIsSideEffect() {
                return isSideEffect;
            }

            public void setIsSideEffect(int isSideEffect) {
                this.isSideEffect = isSideEffect;
            }

            public int getDegree() {
                return degree;
            }

            public void setDegree(int degree) {
                this.degree = degree;
            }

            public String getBad_description() {
                return bad_description;
            }

            public void setBad_description(String bad_description) {
                this.bad_description = bad_description;
            }

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }
        }
    }
}
