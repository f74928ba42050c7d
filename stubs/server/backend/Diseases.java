// Part of the backend stand-in (see Backend): disease records (creating, reading, editing, deleting), lab results,
// picture uploads.
//
// Table "diseases", one record per disease, in the JSON shape of bean.DiseaseDetailBean (m/queryDiseaseDetial):
//   {
//     "customerId": "1001",                     owner account (users.id, String)
//     "disease": {                              DiseaseDetailBean.DiseaseBean
//        id (number), name (= diagnosisName), customerId (String), patientId (String, "patients".id),
//        hospitalId, hospitalName, doctorId, doctorName, depart2Name (numbers 0 / "" when not chosen),
//        diagnosisId, diagnosisName, status (1 初诊 2 复诊 3 住院 4 在家静养), isShare (1 public, 2 only me),
//        createTime, updateTime, diagnosisTime (ms numbers),
//        symptom, symptomImages, physique, physiqueImages, treatment, treatmentImgs, images, assayImgs
//          (texts; images ";"-joined upload names as served at GET /upload/),
//        testResult (String holding LabSubBean JSON {date, images, bloods[], urines[], custom[]} or null),
//        cost, consumeTime, consumeImgs (Strings),
//        result (efficacy of the latest follow-up 1 痊愈 2 好转 3 没变化 4 无效; 5 none yet),
//        temperatureList [{id, diseaseId, temperature, updateTime}], pulseList [{id, diseaseId, num, updateTime}],
//        bloodPressureList [{id, diseaseId, high, lower, updateTime}]
//     },
//     "medicineList": [DrugBean {id, drugUseId (= id), medicineId (seed drugs id), medicineName, medicineNums,
//                      nums, price, unit, isRemind, remind, continued, images, diseaseId, diseaseName, createTime}],
//     "trackList": [TrackListBean {id, diseaseId, effect, isSideEffect, degree, description, badDescription,
//                   freshTime, updateTime, imgs}],
//     "iatrologyList": [IatrologyListBean {id, iatrologyName, iatrologyDiagnosis, iatrologyShow,
//                       iatrologyTime (ms), iatrologyImages}],
//     "silkBag": null or the silk bag (HealthSilkBagDetailBean shape)
//   }
// The parts (drugs, follow-ups, imaging, vital signs) live inside the record; ids of parts come from store.nextId().
// Not stored but filled into each m/queryDiseaseDetial reply: patient (from "patients" by disease.patientId: id,
// nickName, avatar, birth, gender), level {hospitalLevelName} (seed hospitals), doctor (the seed doctor), diagnosic
// {name}, attention {isAttention 1/0} (the asker's follow in "attentions" of type 4 when asked with type 4, else 2).
// Use Diseases.find(store, id) / Diseases.detail(store, record, customerId, type) from other areas.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Diseases {
    /** The disease fields m/disease and m/updateDisease copy from the request as they come. */
    static final String[] TEXTS = {"name", "symptom", "symptomImages", "physique", "physiqueImages", "treatment",
            "treatmentImgs", "images", "assayImgs", "testResult", "cost", "consumeTime", "consumeImgs"};
    static final String[] NUMBERS = {"hospitalId", "doctorId", "diagnosisId", "status", "isShare", "diagnosisTime", "result"};

    static void register(Backend backend) {
        Store store = backend.store;
        // create a record: body = DiseaseBean.BodyBean (no devToken: the owner is body.customerId)
        backend.on("disease", request -> {
            JsonObject body = request.body;
            String customerId = request.need("customerId", "请先登录");
            if (store.find(store.table("users"), "id", customerId) == null) {
                throw new Backend.Fail(Backend.NOT_LOGGED_IN, "请先登录");
            }
            request.need("patientId", "请选择就诊人");
            if (store.find(store.reference("diagnoses"), "id", request.str("diagnosisId")) == null) {
                throw new Backend.Fail("请选择诊断");
            }
            long id = store.nextId();
            long now = System.currentTimeMillis();
            JsonObject disease = new JsonObject();
            disease.addProperty("id", id);
            disease.addProperty("customerId", customerId);
            disease.addProperty("patientId", request.str("patientId"));
            disease.addProperty("createTime", now);
            disease.addProperty("updateTime", now);
            disease.addProperty("status", 1);
            disease.addProperty("isShare", 2);
            disease.addProperty("result", 5);
            disease.addProperty("hospitalId", 0);
            disease.addProperty("doctorId", 0);
            disease.addProperty("diagnosisTime", now);
            for (String key : TEXTS) {
                // no lab report is null: the screens test testResult != null before reading it as JSON
                disease.addProperty(key, key.equals("testResult") ? null : "");
            }
            copy(store, request, disease);
            disease.add("temperatureList", reading(store, body, "temperature", id, "temperature"));
            disease.add("pulseList", reading(store, body, "pulse", id, "num"));
            disease.add("bloodPressureList", reading(store, body, "bloodPressure", id, "high", "lower"));
            JsonObject record = new JsonObject();
            record.addProperty("customerId", customerId);
            record.add("disease", disease);
            JsonArray medicines = new JsonArray();
            if (body.has("medicines") && body.get("medicines").isJsonArray()) {
                for (JsonElement element : body.getAsJsonArray("medicines")) {
                    medicines.add(drug(store, element.getAsJsonObject(), disease));
                }
            }
            record.add("medicineList", medicines);
            JsonArray tracks = new JsonArray();
            if (body.has("track") && body.get("track").isJsonObject()) {
                tracks.add(track(store, body.getAsJsonObject("track"), id, null));
            }
            record.add("trackList", tracks);
            JsonArray iatrologies = new JsonArray();
            if (body.has("iatrology") && body.get("iatrology").isJsonObject()) {
                iatrologies.add(iatrology(store, body.getAsJsonObject("iatrology"), null));
            }
            record.add("iatrologyList", iatrologies);
            record.add("silkBag", null);
            store.table("diseases").add(record);
            JsonObject saved = new JsonObject();
            JsonObject brief = new JsonObject();
            brief.addProperty("id", id);
            brief.add("name", disease.get("name"));
            saved.add("disease", brief);
            return saved;
        });
        // one record with its parts: {diseaseId, customerId (the asker), type 4 (own record) | 2 or none (an experience)};
        // without customerId (the reference screen) the asker is the devToken's account
        backend.on("queryDiseaseDetial", request -> {
            JsonObject record = find(store, request.need("diseaseId", "病症不存在"));
            if (record == null) {
                throw new Backend.Fail("病症不存在");
            }
            JsonObject asker = store.userByDevToken(request.devToken);
            String customerId = request.str("customerId") != null ? request.str("customerId")
                    : asker != null ? asker.get("id").getAsString() : null;
            boolean own = customerId != null && customerId.equals(Request.string(record.get("customerId")));
            if (!own && !"1".equals(Request.string(record.getAsJsonObject("disease").get("isShare")))) {
                throw new Backend.Fail("该病症未公开");
            }
            return Home.experience(store, detail(store, record, customerId, request.str("type")));
        });
        // partial update: {id, customerId, ...} and only the disease fields the request carries; `track` edits
        // (with id) or adds (without, or with isAddFocus 1: saved from a focus row) a follow-up and sets the record's efficacy
        backend.on("updateDisease", request -> {
            JsonObject record = own(request, request.need("id", "病症不存在"));
            JsonObject disease = record.getAsJsonObject("disease");
            copy(store, request, disease);
            if (request.body.has("track") && request.body.get("track").isJsonObject()) {
                JsonObject in = request.body.getAsJsonObject("track");
                JsonObject old = "1".equals(request.str("isAddFocus")) ? null
                        : store.find(list(record, "trackList"), "id", Request.string(in.get("id")));
                JsonObject track = track(store, in, disease.get("id").getAsLong(), old);
                if (old == null) {
                    record.getAsJsonArray("trackList").add(track);
                }
                disease.add("result", track.get("effect"));
            }
            disease.addProperty("updateTime", System.currentTimeMillis());
            return new JsonObject();
        });
        // {id}: the record goes, with the follows of it
        backend.on("deleteDisease", request -> {
            String id = request.need("id", "病症不存在");
            store.table("diseases").remove(own(request, id));
            store.table("attentions").removeIf(follow -> id.equals(Request.string(follow.get("buzId")))
                    && ("4".equals(Request.string(follow.get("type"))) || "2".equals(Request.string(follow.get("type")))));
            return 1;
        });
        // the diagnosis dictionary: {dic: departments, result: every diagnosis with its department}
        backend.on("queryDiagnosisDepart", request -> {
            JsonObject result = new JsonObject();
            result.add("dic", Backend.GSON.toJsonTree(store.reference("diagnosisDeparts")));
            JsonArray diagnoses = new JsonArray();
            for (JsonObject diagnosis : store.reference("diagnoses")) {
                JsonObject item = diagnosis.deepCopy();
                item.add("diagnosisName", diagnosis.get("name"));
                diagnoses.add(item);
            }
            result.add("result", diagnoses);
            return result;
        });
        // multipart "file" parts: the stored names joined with ";" (shown at BASEIMGURL + name)
        backend.on("uploadPictures", request -> {
            if (request.uploads.isEmpty()) {
                throw new Backend.Fail("请选择图片");
            }
            return String.join(";", request.uploads);
        });
        // a disease's lab report: {diseaseId, testResult (LabSubBean JSON)}
        backend.on("updateTestResult", request -> {
            JsonObject record = own(request, request.need("diseaseId", "病症不存在"));
            record.getAsJsonObject("disease").addProperty("testResult", request.need("testResult", "请填写化验结果"));
            return 1;
        });
        // lab templates for {customerId, patientId}: blood (typeItem 10) and urine (11) items of the seed, and the
        // custom items (mtype 1) the patient's earlier lab reports hold, once each by showName
        backend.on("queryBloodUrine", request -> {
            JsonObject result = new JsonObject();
            JsonArray bloods = new JsonArray();
            JsonArray urines = new JsonArray();
            for (JsonObject item : store.reference("labItems")) {
                (item.get("typeItem").getAsInt() == 11 ? urines : bloods).add(item);
            }
            JsonArray custom = new JsonArray();
            java.util.Set<String> names = new java.util.HashSet<>();
            String patientId = request.str("patientId");
            for (JsonObject record : store.table("diseases")) {
                JsonObject disease = record.getAsJsonObject("disease");
                String test = Request.string(disease.get("testResult"));
                if (patientId == null || !patientId.equals(Request.string(disease.get("patientId")))
                        || test == null || !test.startsWith("{")) {
                    continue;
                }
                JsonObject lab = Backend.parse(test);
                for (JsonElement item : lab.has("custom") ? lab.getAsJsonArray("custom") : new JsonArray()) {
                    JsonObject copy = item.getAsJsonObject().deepCopy();
                    if (names.add(Request.string(copy.get("showName")))) {
                        copy.remove("value");
                        copy.remove("suggestion");
                        copy.remove("status");
                        custom.add(copy);
                    }
                }
            }
            result.add("bloods", bloods);
            result.add("urines", urines);
            result.add("custom", custom);
            return result;
        });
        // vital signs of a disease: {diseaseId, time (ms), unit} + the values; readings kept in time order
        String[][] signs = {{"Temperature", "temperatureList", "temperatureId", "temperature"},
                {"Pressure", "bloodPressureList", "pressureId", "high", "lower"}, {"Pulse", "pulseList", "pulseId", "num"}};
        for (String[] sign : signs) {
            backend.on("save" + sign[0], request -> {
                JsonObject disease = own(request, request.need("diseaseId", "病症不存在")).getAsJsonObject("disease");
                JsonObject reading = new JsonObject();
                reading.addProperty("id", store.nextId());
                reading.add("diseaseId", disease.get("id"));
                for (int i = 3; i < sign.length; i++) {
                    double value = Double.parseDouble(request.need(sign[i], "数值不能为空"));
                    reading.addProperty(sign[i], value == Math.rint(value) ? (Number) (long) value : value);
                }
                reading.addProperty("unit", request.str("unit"));
                reading.addProperty("updateTime", millis(request.str("time")));
                List<JsonObject> readings = list(disease, sign[1]);
                readings.add(reading);
                readings.sort((a, b) -> Long.compare(a.get("updateTime").getAsLong(), b.get("updateTime").getAsLong()));
                disease.add(sign[1], Backend.GSON.toJsonTree(readings));
                return new JsonObject();
            });
            backend.on("delete" + sign[0], request -> {
                JsonObject disease = own(request, request.need("diseaseId", "病症不存在")).getAsJsonObject("disease");
                String id = request.need(sign[2], "数据不存在");
                List<JsonObject> readings = list(disease, sign[1]);
                if (!readings.removeIf(reading -> id.equals(Request.string(reading.get("id"))))) {
                    throw new Backend.Fail("数据不存在");
                }
                disease.add(sign[1], Backend.GSON.toJsonTree(readings));
                return 1;
            });
        }
    }

    /** The record `id` of the asking account (its devToken); refused when missing or someone else's. */
    static JsonObject own(Request request, String id) throws Backend.Fail {
        JsonObject user = request.user();
        JsonObject record = find(request.backend.store, id);
        if (record == null) {
            throw new Backend.Fail("病症不存在");
        }
        if (!user.get("id").getAsString().equals(Request.string(record.get("customerId")))) {
            throw new Backend.Fail("无权修改该病症");
        }
        return record;
    }

    /** The objects of the array `key` of `parent` (a copy of the list; empty when absent). */
    static List<JsonObject> list(JsonObject parent, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (parent.has(key) && parent.get(key).isJsonArray()) {
            for (JsonElement element : parent.getAsJsonArray(key)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /** The record whose disease.id is `id`, or null. */
    static JsonObject find(Store store, String id) {
        for (JsonObject record : store.table("diseases")) {
            if (id != null && id.equals(Request.string(record.getAsJsonObject("disease").get("id")))) {
                return record;
            }
        }
        return null;
    }

    /** The record as m/queryDiseaseDetial replies it: a copy with patient, level, doctor, diagnosic, attention filled. */
    static JsonObject detail(Store store, JsonObject record, String customerId, String type) {
        JsonObject reply = record.deepCopy();
        JsonObject disease = reply.getAsJsonObject("disease");
        JsonObject patient = store.find(store.table("patients"), "id", Request.string(disease.get("patientId")));
        reply.add("patient", patient != null ? patient.deepCopy() : null);
        JsonObject hospital = store.find(store.reference("hospitals"), "id", Request.string(disease.get("hospitalId")));
        JsonObject level = new JsonObject();
        level.addProperty("hospitalLevelName", hospital != null ? hospital.get("levelName").getAsString() : "");
        reply.add("level", level);
        JsonObject doctor = store.find(store.reference("doctors"), "id", Request.string(disease.get("doctorId")));
        reply.add("doctor", doctor != null ? doctor.deepCopy() : null);
        JsonObject diagnosic = new JsonObject();
        diagnosic.add("name", disease.get("diagnosisName"));
        reply.add("diagnosic", diagnosic);
        String followType = "4".equals(type) ? "4" : "2";
        int followed = 0;
        for (JsonObject follow : store.table("attentions")) {
            if (followType.equals(Request.string(follow.get("type"))) && customerId != null
                    && customerId.equals(Request.string(follow.get("customerId")))
                    && Request.string(disease.get("id")).equals(Request.string(follow.get("buzId")))) {
                followed = 1;
            }
        }
        JsonObject attention = new JsonObject();
        attention.addProperty("isAttention", followed);
        reply.add("attention", attention);
        return reply;
    }

    /** Copies the request's disease fields that it carries into `disease`, with the names they stand for. */
    static void copy(Store store, Request request, JsonObject disease) {
        for (String key : TEXTS) {
            if (request.body.has(key) && !request.body.get(key).isJsonNull()) {
                disease.addProperty(key, request.str(key));
            }
        }
        for (String key : NUMBERS) {
            String value = request.str(key);
            if (value != null && !value.isEmpty()) {
                disease.addProperty(key, (long) Double.parseDouble(value));
            }
        }
        JsonObject hospital = store.find(store.reference("hospitals"), "id", Request.string(disease.get("hospitalId")));
        disease.addProperty("hospitalName", hospital != null ? hospital.get("name").getAsString() : "");
        JsonObject doctor = store.find(store.reference("doctors"), "id", Request.string(disease.get("doctorId")));
        disease.addProperty("doctorName", doctor != null ? doctor.get("doctorName").getAsString() : "");
        disease.addProperty("depart2Name", doctor != null ? doctor.get("departTwoName").getAsString() : "");
        JsonObject diagnosis = store.find(store.reference("diagnoses"), "id", Request.string(disease.get("diagnosisId")));
        if (diagnosis != null) {
            disease.addProperty("diagnosisName", diagnosis.get("name").getAsString());
            disease.addProperty("name", diagnosis.get("name").getAsString());
        }
    }

    /** A vital-sign list with the one reading `body.<key>` carries ({time, <values>, unit}), or empty. */
    static JsonArray reading(Store store, JsonObject body, String key, long diseaseId, String... values) {
        JsonArray list = new JsonArray();
        if (body.has(key) && body.get(key).isJsonObject()) {
            JsonObject in = body.getAsJsonObject(key);
            JsonObject item = new JsonObject();
            item.addProperty("id", store.nextId());
            item.addProperty("diseaseId", diseaseId);
            for (String value : values) {
                item.add(value, in.get(value));
            }
            item.addProperty("updateTime", millis(Request.string(in.get("time"))));
            list.add(item);
        }
        return list;
    }

    /** A stored drug-usage row of the disease from a DrugBean-shaped request. */
    static JsonObject drug(Store store, JsonObject in, JsonObject disease) {
        JsonObject drug = in.deepCopy();
        long id = store.nextId();
        drug.addProperty("id", id);
        drug.addProperty("drugUseId", id);
        drug.addProperty("diseaseId", Request.string(disease.get("id")));
        drug.add("diseaseName", disease.get("name"));
        drug.addProperty("createTime", System.currentTimeMillis());
        return drug;
    }

    /** A follow-up (TrackBean request: bad_description or badDescription, freshTime ms String), new or over `old`. */
    static JsonObject track(Store store, JsonObject in, long diseaseId, JsonObject old) {
        JsonObject track = old != null ? old : new JsonObject();
        if (old == null) {
            track.addProperty("id", store.nextId());
            track.addProperty("diseaseId", diseaseId);
            track.add("usefuls", new JsonArray());
            track.add("comments", new JsonArray());
        }
        for (Map.Entry<String, JsonElement> entry : in.entrySet()) {
            String key = entry.getKey().equals("bad_description") ? "badDescription" : entry.getKey();
            if (!key.equals("id") && !entry.getValue().isJsonNull()) {
                track.add(key, entry.getValue());
            }
        }
        if (in.has("freshTime")) {
            track.addProperty("freshTime", millis(Request.string(in.get("freshTime"))));
        }
        track.addProperty("updateTime", System.currentTimeMillis());
        return track;
    }

    /** An imaging record (iatrologyTime as ms or "yyyy-M-d"), new or over `old`. */
    static JsonObject iatrology(Store store, JsonObject in, JsonObject old) {
        JsonObject record = old != null ? old : new JsonObject();
        if (old == null) {
            record.addProperty("id", store.nextId());
        }
        for (Map.Entry<String, JsonElement> entry : in.entrySet()) {
            if (!entry.getKey().equals("id") && !entry.getValue().isJsonNull()) {
                record.add(entry.getKey(), entry.getValue());
            }
        }
        record.addProperty("iatrologyTime", millis(Request.string(in.get("iatrologyTime"))));
        return record;
    }

    /** A time the app sends as ms (String or number) or as "yyyy-M-d" text; now when absent. */
    static long millis(String value) {
        if (value == null || value.isEmpty() || value.equals("null")) {
            return System.currentTimeMillis();
        }
        if (value.matches("\\d+")) {
            return Long.parseLong(value);
        }
        try {
            return new java.text.SimpleDateFormat("yyyy-M-d").parse(value).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }
}
