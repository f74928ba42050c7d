// Part of the backend stand-in (see Backend): a doctor's efficacy (the outcomes of the public disease records treated
// by the doctor, see Home for the fields of "diseases" it relies on), the drug catalogue search and the recognition of
// record photos.
// A record's outcome is the effect of its latest follow-up: 1 痊愈 / 2 好转 count as success, 3 没变化 / 4 无效 as failure,
// records without a follow-up are not counted.
// Table "caseIdentifications": record photos sent for recognition {id, customerId, images (";"-joined upload names),
// createTime}.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Doctors {
    static void register(Backend backend) {
        Store store = backend.store;
        // a doctor's card (with whether customerId follows the doctor) and the outcomes that pass the filters, paged
        backend.on("queryPatientEffect", request -> {
            JsonObject doctor = doctor(store, request);
            String doctorId = Request.string(doctor.get("id"));
            String diagnosisId = Home.blank(request.str("diagnosisId"));
            List<JsonObject> found = Home.filtered(store, request, Home.experiences(store,
                    r -> doctorId.equals(Home.field(r, "doctorId"))
                            && (diagnosisId.isEmpty() || diagnosisId.equals(Home.field(r, "diagnosisId")))));
            JsonObject card = doctor.deepCopy();
            for (Map.Entry<String, com.google.gson.JsonElement> entry : stats(store, doctorId).entrySet()) {
                card.add(entry.getKey(), entry.getValue());
            }
            card.addProperty("doctorLevelName", doctor.get("title").getAsString());
            card.addProperty("isAttention", Home.follow(store, request.str("customerId"), "3", doctorId) != null ? "1" : "0");
            JsonObject result = new JsonObject();
            result.addProperty("indexName", "effect");
            result.addProperty("indexFilterName", "effect_filter");
            result.addProperty("total", found.size());
            result.addProperty("len", request.integer("rows", 10));
            result.addProperty("pageNum", request.integer("offset", 1));
            result.add("doctorQueryVo", card);
            result.add("diseaseQueryVoList", Home.cards(store, request.page(found)));
            return result;
        });
        // the diagnoses the doctor's public records carry, for the filter
        backend.on("queryDiagnosisByDoctorId", request -> {
            String doctorId = Request.string(doctor(store, request).get("id"));
            Map<String, String> diagnoses = new LinkedHashMap<>();
            for (JsonObject record : Home.experiences(store, r -> doctorId.equals(Home.field(r, "doctorId")))) {
                diagnoses.put(Home.field(record, "diagnosisId"), Home.field(record, "diagnosisName"));
            }
            JsonArray result = new JsonArray();
            diagnoses.forEach((id, name) -> {
                JsonObject item = new JsonObject();
                item.addProperty("diagnosis_id", id);
                item.addProperty("diagnosis_name", name);
                result.add(item);
            });
            return result;
        });
        // per diagnosis the doctor treated: how many outcomes were successes and how many failures
        backend.on("doctorStatistics", request -> {
            String doctorId = Request.string(doctor(store, request).get("id"));
            Map<String, int[]> counts = new LinkedHashMap<>();
            for (JsonObject record : Home.experiences(store, r -> doctorId.equals(Home.field(r, "doctorId")))) {
                int effect = Home.effect(record);
                if (effect > 0) {
                    counts.computeIfAbsent(Home.field(record, "diagnosisName"), key -> new int[2])[effect <= 2 ? 0 : 1]++;
                }
            }
            return Home.successRows(counts, "diagnosisName");
        });
        // the drug catalogue by name, paged as PageBean; content is null when nothing matches at all
        backend.on("medicinelist", request -> {
            String name = Home.blank(request.str("name"));
            List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonObject drug : store.reference("drugs")) {
                if (drug.get("name").getAsString().contains(name)) {
                    found.add(drug);
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", found.size());
            result.add("content", found.isEmpty() ? JsonNull.INSTANCE : request.page(found));
            return result;
        });
        // record photos (uploaded before through m/uploadPictures) kept for recognition; the reply is the account
        backend.on("caseIdentification", request -> {
            JsonObject user = store.find(store.table("users"), "id", request.need("customerId", "请您先登录"));
            if (user == null) {
                throw new Backend.Fail(Backend.NOT_LOGGED_IN, "请您先登录");
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("id", store.nextId());
            sent.add("customerId", user.get("id"));
            sent.addProperty("images", request.need("images", "请选择病历照片"));
            sent.addProperty("createTime", System.currentTimeMillis());
            store.table("caseIdentifications").add(sent);
            return Accounts.reply(user);
        });
    }

    /** The seed doctor the request's doctorId names; refused otherwise. */
    private static JsonObject doctor(Store store, Request request) throws Backend.Fail {
        JsonObject doctor = store.find(store.reference("doctors"), "id", request.need("doctorId", "请您选择医生后再获取数据"));
        if (doctor == null) {
            throw new Backend.Fail("医生不存在");
        }
        return doctor;
    }

    /** A doctor's efficacy counts (DoctorQueryVoBean / PatientDetailBean.DoctorBean fields). */
    static JsonObject stats(Store store, String doctorId) {
        int records = 0;
        int success = 0;
        int failure = 0;
        for (JsonObject record : Home.experiences(store, r -> doctorId.equals(Home.field(r, "doctorId")))) {
            int effect = Home.effect(record);
            records++;
            success += effect == 1 || effect == 2 ? 1 : 0;
            failure += effect == 3 || effect == 4 ? 1 : 0;
        }
        int total = success + failure;
        JsonObject stats = new JsonObject();
        stats.addProperty("successNumber", success);
        stats.addProperty("failureNumber", failure);
        stats.addProperty("totalNumber", total);
        stats.addProperty("commentTotal", total);
        stats.addProperty("commentCount", records);
        stats.addProperty("nums", String.valueOf(records));
        stats.addProperty("isEfficiency", total > 0 ? 1 : 0);
        stats.addProperty("efficiency", total > 0 ? Math.round(success * 100f / total) : 0);
        return stats;
    }
}
