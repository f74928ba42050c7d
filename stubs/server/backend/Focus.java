// Part of the backend stand-in (see Backend): what a user follows, and what of it is unread (the focus tab).
//
// Table "attentions" (written by m/attention, read here): one follow per record
//   {id, customerId (users.id, String), type, buzId (String), isRead, createTime (ms)}
//   type as the app sends it to m/attention: 2 a patient's experience (a disease record seen in PatientDetailActivity /
//   RelationDiseaseActivity, buzId = disease id), 3 a doctor (DoctorEffectDetailActivity, buzId = seed doctors id),
//   4 a disease (DiseaseDetailActivity, buzId = disease id). isRead: boolean (true, 1 and "1" read as read; m/attention
//   stores a new follow as read); readTime (ms, set here when the user opens the row). A follow is unread when its
//   isRead is false or the followed thing changed after the follow was made or last opened: a disease record's
//   updateTime or a follow-up's updateTime; for a doctor, any change of the public records he treated.
// Table "trackReads" (this file's own): {customerId, trackId} — the efficacy updates (follow-ups) a user has opened.
//   A follow-up is unread when it was updated after the user followed its record and the user has not opened it.
// Read from the "diseases" table (see Diseases.java): disease {id, name, patientId, hospitalId, diagnosisId, doctorId,
//   status, images, createTime, updateTime}, trackList [{id, diseaseId, updateTime}], silkBag; from "patients":
//   {id, nickName, avatar, gender, birth}; a doctor's efficacy counts are Doctors.stats.
//
// The four focus categories (FocusReanBean keys) and the m/updateReadStatus type that marks one of their rows read:
//   CURATIVE   followed doctors with their efficacy (follows of type 3)            m/effectListByAttention
//   EXPERIENCE followed patients' experiences (follows of type 2)                   m/queryPatientJoinAttention
//   EFFICACY   efficacy updates: the follow-ups of the records followed (2 or 4)   m/querytrackByCustomer (type 1 = track id)
//   DISEASE    followed diseases (follows of type 4)                               m/diseaseListByAttention
// Each list is newest first and paged ({customerId, rows, offset}); m/queryIsRead counts each list's unread rows.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Focus {
    /** The m/updateReadStatus type of each category (for 2, 3, 4 also the m/attention type) and its unread-count key. */
    static final String[][] KINDS = {{"3", "CURATIVE"}, {"2", "EXPERIENCE"}, {"1", "EFFICACY"}, {"4", "DISEASE"}};

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("queryIsRead", request -> {
            String customerId = request.need("customerId", "请先登录");
            JsonObject counts = new JsonObject();
            for (String[] kind : KINDS) {
                int unread = 0;
                for (JsonObject row : rows(store, customerId, kind[0])) {
                    unread += row.get("isRead").getAsInt() == 0 ? 1 : 0;
                }
                counts.addProperty(kind[1], unread);
            }
            return counts;
        });
        backend.on("diseaseListByAttention", request -> page(request, rows(store, request.need("customerId", "请先登录"), "4")));
        backend.on("effectListByAttention", request -> page(request, rows(store, request.need("customerId", "请先登录"), "3")));
        backend.on("queryPatientJoinAttention", request -> page(request, rows(store, request.need("customerId", "请先登录"), "2")));
        backend.on("querytrackByCustomer", request -> page(request, rows(store, request.need("customerId", "请先登录"), "1")));
        // {buzId, type (see KINDS), customerId}: marks that row of the user's focus list read
        backend.on("updateReadStatus", request -> {
            String customerId = request.need("customerId", "请先登录");
            String type = request.need("type", "类型不能为空");
            String buzId = request.need("buzId", "参数错误");
            if (type.equals("1")) {
                if (store.find(rows(store, customerId, "1"), "id", buzId) == null) {
                    throw new Backend.Fail("该更新不存在");
                }
                if (!trackRead(store, customerId, buzId)) {
                    JsonObject read = new JsonObject();
                    read.addProperty("customerId", customerId);
                    read.addProperty("trackId", buzId);
                    store.table("trackReads").add(read);
                }
                return "1";
            }
            List<JsonObject> follows = follows(store, customerId, type);
            JsonObject follow = store.find(follows, "buzId", buzId);
            if (follow == null) {
                throw new Backend.Fail("未关注");
            }
            follow.addProperty("isRead", true);
            follow.addProperty("readTime", System.currentTimeMillis());
            return "1";
        });
    }

    /** One page of a category's rows as the list beans read it: {total (String), content}. */
    static JsonObject page(Request request, List<JsonObject> rows) {
        JsonObject page = new JsonObject();
        page.addProperty("total", String.valueOf(rows.size()));
        page.add("content", request.page(rows));
        return page;
    }

    /** The user's follows of one type, newest first. */
    static List<JsonObject> follows(Store store, String customerId, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject follow : store.table("attentions")) {
            if (type.equals(Request.string(follow.get("type"))) && customerId.equals(Request.string(follow.get("customerId")))) {
                found.add(0, follow);
            }
        }
        return found;
    }

    /** Whether the follow is read: marked so, and the followed thing unchanged since it was made or last opened. */
    static boolean read(JsonObject follow, long changed) {
        String value = Request.string(follow.get("isRead"));
        long seen = follow.has("readTime") ? number(follow.get("readTime")) : number(follow.get("createTime"));
        return ("1".equals(value) || "true".equals(value)) && changed <= seen;
    }

    /** When a disease record last changed: its own update or a follow-up's. */
    static long changed(JsonObject record) {
        JsonObject disease = record.getAsJsonObject("disease");
        long changed = Math.max(number(disease.get("updateTime")), number(disease.get("createTime")));
        for (JsonElement track : Home.list(record, "trackList")) {
            changed = Math.max(changed, number(track.getAsJsonObject().get("updateTime")));
        }
        return changed;
    }

    static boolean trackRead(Store store, String customerId, String trackId) {
        for (JsonObject read : store.table("trackReads")) {
            if (customerId.equals(read.get("customerId").getAsString()) && trackId.equals(read.get("trackId").getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** All rows of one category (type as in KINDS) for the user, newest first, each with isRead 0/1. */
    static List<JsonObject> rows(Store store, String customerId, String type) {
        List<JsonObject> rows = new ArrayList<>();
        if (type.equals("1")) {
            Map<String, Long> since = new LinkedHashMap<>();
            for (String followType : new String[]{"2", "4"}) {
                for (JsonObject follow : follows(store, customerId, followType)) {
                    since.merge(Request.string(follow.get("buzId")), number(follow.get("createTime")), Math::min);
                }
            }
            for (Map.Entry<String, Long> followed : since.entrySet()) {
                JsonObject record = Diseases.find(store, followed.getKey());
                for (JsonElement track : record == null ? new JsonArray() : Home.list(record, "trackList")) {
                    rows.add(update(store, customerId, record, track.getAsJsonObject(), followed.getValue()));
                }
            }
            rows.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
            return rows;
        }
        for (JsonObject follow : follows(store, customerId, type)) {
            String buzId = Request.string(follow.get("buzId"));
            JsonObject row = null;
            long changed = 0;
            if (type.equals("3")) {
                JsonObject doctor = store.find(store.reference("doctors"), "id", buzId);
                row = doctor == null ? null : doctor(store, doctor);
                for (JsonObject record : Home.experiences(store, r -> buzId.equals(Home.field(r, "doctorId")))) {
                    changed = Math.max(changed, changed(record));
                }
            } else {
                JsonObject record = Diseases.find(store, buzId);
                if (record != null) {
                    row = type.equals("2") ? experience(store, record) : disease(store, record);
                    changed = changed(record);
                }
            }
            if (row != null) {
                row.addProperty("isRead", read(follow, changed) ? 1 : 0);
                rows.add(row);
            }
        }
        return rows;
    }

    /** MyIllnessBean.ContentBean of a followed disease. */
    static JsonObject disease(Store store, JsonObject record) {
        JsonObject disease = record.getAsJsonObject("disease");
        JsonObject patient = patient(store, disease);
        String images = Request.string(disease.get("images"));
        JsonObject row = new JsonObject();
        row.addProperty("diseaseId", Request.string(disease.get("id")));
        row.addProperty("images", images == null || images.isEmpty() ? null : images.split(";")[0]);
        row.addProperty("patientName", Request.string(patient.get("nickName")));
        row.addProperty("diseaseName", Request.string(disease.get("name")));
        row.addProperty("createTime", Request.string(disease.get("createTime")));
        return row;
    }

    /** PatientExperienceListBean.ContentBean of a followed patient's experience. */
    static JsonObject experience(Store store, JsonObject record) {
        JsonObject disease = record.getAsJsonObject("disease");
        JsonObject patient = patient(store, disease);
        JsonObject row = new JsonObject();
        row.addProperty("diseaseId", Request.string(disease.get("id")));
        row.addProperty("avatar", Request.string(patient.get("avatar")));
        row.addProperty("realName", Request.string(patient.get("nickName")));
        int age = Home.age(Home.birth(patient));
        row.addProperty("age", age < 0 ? "" : String.valueOf(age));
        row.addProperty("gender", Request.string(patient.get("gender")));
        row.addProperty("diseaseName", Request.string(disease.get("name")));
        row.addProperty("createTime", Request.string(disease.get("createTime")));
        return row;
    }

    /** DoctorEfficacyBean.ContentBean of a followed doctor, with his efficacy counts (as on his page). */
    static JsonObject doctor(Store store, JsonObject doctor) {
        JsonObject row = Doctors.stats(store, Request.string(doctor.get("id")));
        row.addProperty("doctorId", Request.string(doctor.get("id")));
        for (String key : new String[]{"doctorImage", "doctorName", "hospitalName", "title", "departTwoName", "price"}) {
            row.add(key, doctor.get(key));
        }
        row.add("levelName", doctor.get("hosptialLevelName"));
        return row;
    }

    /** EfficacyUpdatedBean.ContentBean of one follow-up of a followed record. */
    static JsonObject update(Store store, String customerId, JsonObject record, JsonObject track, long followed) {
        JsonObject disease = record.getAsJsonObject("disease");
        JsonObject row = new JsonObject();
        String id = Request.string(track.get("id"));
        row.addProperty("id", id);
        row.addProperty("isRead", number(track.get("updateTime")) <= followed || trackRead(store, customerId, id) ? 1 : 0);
        row.addProperty("patientId", Request.string(disease.get("patientId")));
        row.addProperty("diseaseId", Request.string(disease.get("id")));
        row.add("diseaseName", disease.get("name"));
        for (String key : new String[]{"hospitalId", "diagnosisId", "doctorId"}) {
            row.addProperty(key, number(disease.get(key)));
        }
        row.add("silkBag", record.get("silkBag"));
        row.addProperty("createTime", number(track.get("updateTime")));
        row.addProperty("status", Request.string(disease.get("status")));
        return row;
    }

    /** A stored number (or numeric text), 0 when absent. */
    static long number(JsonElement value) {
        String text = Request.string(value);
        return text != null && text.matches("-?\\d+") ? Long.parseLong(text) : 0;
    }

    /** The patient a record is about, or an empty one. */
    static JsonObject patient(Store store, JsonObject disease) {
        JsonObject patient = store.find(store.table("patients"), "id", Request.string(disease.get("patientId")));
        return patient != null ? patient : new JsonObject();
    }
}
