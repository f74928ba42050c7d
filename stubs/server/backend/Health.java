// Part of the backend stand-in (see Backend): health archives (family members = patients), their allergens, the
// analysis of their disease records, and their silk bags (锦囊, tips).
//
// Table "patients", one record per family member in LoginBean's / ShowHealthyBean.PatientBean's shape:
//   {id (String), customerId (String, the owner account's users.id), nickName, birth (ms number; absent when unknown),
//    gender ("1" 男, "2" 女, "3" 未知), avatar (upload name), blessing, allergy (";"-joined), city, provinceId, cityId,
//    createTime (ms number)}
// Table "silkbags", one record per silk bag in HealthSilkBagDetailBean's shape:
//   {id (number), customerId (String, the writer's account), userId (= customerId), userName, userType (1 = patient),
//    patientId (number), diseaseId (number, 0 when written for a diagnosis), diagnosisId (number), diseaseName,
//    reason, exp, decision, remark, images (";"-joined upload names), createTime, updateTime (ms numbers),
//    usefulList [{id, useId, useName}], commentList [{id, replyId, replayName, customerId, customerName, content,
//    customerImg, createTime}]}; the marks and comments are kept there by Home's m/useFul, m/comment, m/deleteComment,
//    and m/silkbagdetail (Home) replies the record. The member's list (SilkBagListBean) shows them as usefuls
//    [{useName}] and comments [{content, customerName (the writer), createTime, customerImg}].
// Reads the disease area's "diseases" table (see Diseases.java): disease.id, disease.patientId, disease.customerId,
// disease.name, disease.diagnosisId, disease.diagnosisName, disease.status, disease.isShare, disease.result
// (1 痊愈 2 好转 count as a success of the record's drugs, 3 没变化 4 无效 as a failure, 5 = no outcome yet),
// disease.createTime, disease.cost and the record's medicineList[].medicineName.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Health {
    /** The profile fields m/savePatient and m/perfectPatient take as they come (birth and gender are converted). */
    static final String[] PROFILE = {"nickName", "avatar", "blessing", "city", "provinceId", "cityId"};
    /** The silk bag texts m/savesilkbag and m/updatesilkbag take as they come. */
    static final String[] BAG = {"reason", "exp", "decision", "remark", "images", "diseaseName", "userName"};

    static void register(Backend backend) {
        Store store = backend.store;
        // the account's family members, oldest first, paged
        backend.on("patientList", request -> {
            String customerId = request.user().get("id").getAsString();
            List<JsonObject> own = new ArrayList<>();
            for (JsonObject patient : store.table("patients")) {
                if (customerId.equals(Request.string(patient.get("customerId")))) {
                    own.add(patient);
                }
            }
            return request.page(own);
        });
        // a new family member of the account: nickName, birth "yyyy-M-d", gender 1/2/3, avatar, blessing, region
        backend.on("savePatient", request -> {
            JsonObject user = request.user();
            request.need("nickName", "请输入昵称");
            request.need("birth", "请输入出生年月");
            JsonObject patient = new JsonObject();
            patient.addProperty("id", String.valueOf(store.nextId()));
            patient.addProperty("customerId", user.get("id").getAsString());
            patient.addProperty("gender", "3");
            patient.addProperty("allergy", "");
            patient.addProperty("createTime", System.currentTimeMillis());
            profile(request, patient);
            store.table("patients").add(patient);
            return patient;
        });
        // changes the fields the request carries of one of the account's family members (id)
        backend.on("perfectPatient", request -> {
            JsonObject patient = own(store, request, request.str("id"));
            profile(request, patient);
            return patient;
        });
        // a family member with their disease records, newest first (ShowHealthyBean; ReferenceDiseaseBean reads the list)
        backend.on("queryDiseaseByPatientId", request -> {
            JsonObject patient = own(store, request, request.str("patientId"));
            JsonArray list = new JsonArray();
            for (JsonObject disease : diseasesOf(store, patient)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"id", "name", "status", "isShare", "result", "createTime", "cost"}) {
                    item.add(key, disease.get(key));
                }
                list.add(item);
            }
            JsonObject reply = new JsonObject();
            reply.add("patient", patient);
            reply.add("diseaseList", list);
            return reply;
        });
        // type 1: adds the ";"-joined names not listed yet; type 2: the list becomes `allergy` ("" clears it)
        backend.on("allergy", request -> {
            JsonObject patient = own(store, request, request.str("id"));
            Set<String> names = new LinkedHashSet<>();
            if ("1".equals(request.str("type"))) {
                names.addAll(split(Request.string(patient.get("allergy"))));
                if (split(request.str("allergy")).isEmpty()) {
                    throw new Backend.Fail("请输入过敏原");
                }
            }
            names.addAll(split(request.str("allergy")));
            patient.addProperty("allergy", String.join(";", names));
            JsonObject reply = new JsonObject();
            reply.add("allergy", patient.get("allergy"));
            return reply;
        });
        // per diagnosis of the member's records, how often each drug was taken in a record that turned out
        // well (result 1, 2) or not (3, 4); records without an outcome yet are left out
        backend.on("patientMedicineStatistics", request -> {
            JsonObject patient = own(store, request, request.str("patientId"));
            Map<String, Map<String, int[]>> byDiagnosis = new LinkedHashMap<>();
            for (JsonObject disease : diseasesOf(store, patient)) {
                int result = disease.has("result") ? disease.get("result").getAsInt() : 5;
                JsonObject record = Diseases.find(store, Request.string(disease.get("id")));
                if (result < 1 || result > 4 || !record.has("medicineList")) {
                    continue;
                }
                String diagnosis = Request.string(disease.get("diagnosisName"));
                Map<String, int[]> drugs = byDiagnosis.computeIfAbsent(diagnosis, key -> new LinkedHashMap<>());
                for (JsonElement drug : record.getAsJsonArray("medicineList")) {
                    String name = Request.string(drug.getAsJsonObject().get("medicineName"));
                    drugs.computeIfAbsent(name, key -> new int[2])[result <= 2 ? 0 : 1]++;
                }
            }
            JsonArray reply = new JsonArray();
            for (Map.Entry<String, Map<String, int[]>> diagnosis : byDiagnosis.entrySet()) {
                JsonArray medicine = new JsonArray();
                for (Map.Entry<String, int[]> drug : diagnosis.getValue().entrySet()) {
                    JsonObject counts = new JsonObject();
                    counts.addProperty("medicineName", drug.getKey());
                    counts.addProperty("success", drug.getValue()[0]);
                    counts.addProperty("failed", drug.getValue()[1]);
                    medicine.add(counts);
                }
                JsonObject item = new JsonObject();
                item.addProperty("diagnosisName", diagnosis.getKey());
                item.add("medicine", medicine);
                reply.add(item);
            }
            return reply;
        });

        // a member's silk bags, newest first, paged: PageBean<SilkBagListBean> {content, total}
        backend.on("querySilkbagPageList", request -> {
            String patientId = request.need("patientId", "请选择就诊人");
            List<JsonObject> bags = new ArrayList<>();
            for (JsonObject bag : store.table("silkbags")) {
                if (patientId.equals(Request.string(bag.get("patientId")))) {
                    bags.add(0, listed(store, bag));
                }
            }
            JsonObject page = new JsonObject();
            page.add("content", request.page(bags));
            page.addProperty("total", bags.size());
            return page;
        });
        // the member's disease records a silk bag can be written about: [EffectDetailBean {id, diagnosisId, name}]
        backend.on("choicedisease", request -> {
            JsonObject patient = own(store, request, request.str("patientId"));
            JsonArray reply = new JsonArray();
            for (JsonObject disease : diseasesOf(store, patient)) {
                JsonObject item = new JsonObject();
                item.add("id", disease.get("id"));
                item.add("diagnosisId", disease.get("diagnosisId"));
                item.add("name", disease.get("name"));
                reply.add(item);
            }
            return reply;
        });
        // a silk bag of one of the account's members, about a disease record (diseaseId) or a diagnosis (diagnosisId)
        backend.on("savesilkbag", request -> {
            JsonObject user = request.user();
            JsonObject bag = new JsonObject();
            bag.addProperty("id", store.nextId());
            bag.add("customerId", user.get("id"));
            bag.add("userId", user.get("id"));
            bag.addProperty("userType", 1);
            bag.addProperty("patientId", Long.parseLong(own(store, request, request.str("patientId")).get("id").getAsString()));
            bag.addProperty("createTime", System.currentTimeMillis());
            bag.add("usefulList", new JsonArray());
            bag.add("commentList", new JsonArray());
            fillBag(store, request, bag);
            store.table("silkbags").add(bag);
            return "保存成功";
        });
        backend.on("updatesilkbag", request -> {
            JsonObject bag = ownBag(store, request);
            fillBag(store, request, bag);
            JsonObject reply = new JsonObject();
            reply.add("id", bag.get("id"));
            return reply;
        });
        // the writer deletes the bag (with its marks and comments)
        backend.on("deletesilkbag", request -> {
            store.table("silkbags").remove(ownBag(store, request));
            return "删除成功";
        });
    }

    /** The asker's family member `id`, refused when it is not one of theirs. */
    static JsonObject own(Store store, Request request, String id) throws Backend.Fail {
        JsonObject user = request.user();
        JsonObject patient = store.find(store.table("patients"), "id", id);
        if (patient == null || !user.get("id").getAsString().equals(Request.string(patient.get("customerId")))) {
            throw new Backend.Fail("健康档案不存在");
        }
        return patient;
    }

    /** The silk bag `id` written by the asker, refused otherwise. */
    static JsonObject ownBag(Store store, Request request) throws Backend.Fail {
        JsonObject user = request.user();
        JsonObject bag = store.find(store.table("silkbags"), "id", request.need("id", "锦囊不存在"));
        if (bag == null) {
            throw new Backend.Fail("锦囊不存在");
        }
        if (!user.get("id").getAsString().equals(Request.string(bag.get("customerId")))) {
            throw new Backend.Fail("只能修改自己的锦囊");
        }
        return bag;
    }

    /** Copies the profile fields the request carries; birth "yyyy-M-d" (or ms) becomes ms, gender a String. */
    static void profile(Request request, JsonObject patient) throws Backend.Fail {
        for (String key : PROFILE) {
            if (request.str(key) != null) {
                patient.addProperty(key, request.str(key));
            }
        }
        if (request.str("gender") != null) {
            patient.addProperty("gender", request.str("gender"));
        }
        String birth = request.str("birth");
        if (birth != null) {
            try {
                patient.addProperty("birth", birth.matches("\\d+") ? Long.parseLong(birth)
                        : new SimpleDateFormat("yyyy-M-d").parse(birth).getTime());
            } catch (ParseException e) {
                throw new Backend.Fail("出生年月格式不对");
            }
        }
    }

    /** The disease parts of the member's records, newest first. */
    static List<JsonObject> diseasesOf(Store store, JsonObject patient) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.table("diseases")) {
            JsonObject disease = record.getAsJsonObject("disease");
            if (patient.get("id").getAsString().equals(Request.string(disease.get("patientId")))) {
                found.add(0, disease);
            }
        }
        return found;
    }

    /** Fills a silk bag from the request: the texts it carries and what it is about (a record or a diagnosis). */
    static void fillBag(Store store, Request request, JsonObject bag) throws Backend.Fail {
        request.need("exp", "就诊经历与恢复经历不能为空");
        for (String key : BAG) {
            if (request.str(key) != null) {
                bag.addProperty(key, request.str(key));
            }
        }
        JsonObject record = Diseases.find(store, request.str("diseaseId"));
        String diagnosisId = request.str("diagnosisId");
        if (record != null) {
            JsonObject disease = record.getAsJsonObject("disease");
            bag.addProperty("diseaseId", disease.get("id").getAsLong());
            bag.addProperty("diagnosisId", disease.get("diagnosisId").getAsLong());
            bag.add("diseaseName", disease.get("name"));
        } else if (diagnosisId != null && diagnosisId.matches("[1-9]\\d*")) {
            bag.addProperty("diseaseId", 0);
            bag.addProperty("diagnosisId", Long.parseLong(diagnosisId));
        } else {
            throw new Backend.Fail("病症不能为空");
        }
        bag.addProperty("updateTime", System.currentTimeMillis());
    }

    /** A silk bag as the member's list shows it (SilkBagListBean): with who found it useful and the comments. */
    static JsonObject listed(Store store, JsonObject bag) {
        JsonObject item = bag.deepCopy();
        JsonArray usefuls = new JsonArray();
        for (JsonObject useful : of(store, "usefuls", bag)) {
            JsonObject name = new JsonObject();
            name.add("useName", useful.get("useName"));
            usefuls.add(name);
        }
        JsonArray comments = new JsonArray();
        for (JsonObject comment : of(store, "comments", bag)) {
            JsonObject shown = new JsonObject();
            shown.add("content", comment.get("content"));
            shown.add("customerName", comment.get("replayName"));
            shown.add("createTime", comment.get("createTime"));
            shown.add("customerImg", comment.get("customerImg"));
            comments.add(shown);
        }
        item.add("usefuls", usefuls);
        item.add("comments", comments);
        return item;
    }

    /** The useful marks ("usefuls") or comments ("comments") of a silk bag, as DiseaseParts reads them. */
    static List<JsonObject> of(Store store, String table, JsonObject bag) {
        return DiseaseParts.of(store, table, "2", Request.string(bag.get("id")));
    }

    static List<String> split(String names) {
        List<String> list = new ArrayList<>();
        for (String name : Arrays.asList(names == null ? new String[0] : names.split(";"))) {
            if (!name.trim().isEmpty()) {
                list.add(name.trim());
            }
        }
        return list;
    }
}
