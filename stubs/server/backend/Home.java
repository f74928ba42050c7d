// Part of the backend stand-in (see Backend): the home tab's banners and news, patients' experiences of a diagnosis
// (the shared disease records), following (m/attention), hospital levels and the drug statistics of a diagnosis.
// Reads the "diseases" table (owned by Diseases.java, DiseaseDetailBean's shape), relying on:
//   disease.{id, diagnosisId, diagnosisName, doctorId, hospitalId, patientId, isShare (1 public), symptom, symptomImages,
//   treatment, physique, cost, consumeTime, diagnosisTime, updateTime}, medicineList[].medicineName,
//   trackList[].{id, effect (1 痊愈 2 好转 3 没变化 4 无效), isSideEffect (2 有), degree, description, imgs, updateTime,
//   usefuls[], comments[]};
// and "patients" (by disease.patientId): nickName, customerName, avatar, gender (1 男 2 女), birth (ms or "yyyy-M-d").
// An experience is a public record (isShare 1); its outcome is the effect of its latest follow-up.
// Table "attentions" (follows, counted by Focus): {id, customerId, type (2 experience, 3 doctor, 4 disease record),
// buzId, isRead (boolean: false when the followed thing changed since), createTime}.
// Table "silkbags" (tips; written by the health area's m/savesilkbag, read and commented here), HealthSilkBagDetailBean's
// shape: {id, type ("1" no linked disease, "2" linked), userType (1), customerId (owner, users.id), userName,
// patientId, diseaseId, diagnosisId (numbers, 0 when none), diseaseName, reason, exp, decision, remark, images
// (";"-joined upload names), createTime, updateTime (ms), usefulList [{id, useId, useName}], commentList [{id,
// replyId, replayName (the author), customerId, customerName (the one answered, "" for a plain comment), content,
// customerImg, createTime}]}. m/useFul, m/comment, m/deleteComment work on a tip (type 2) or on a follow-up (type 1:
// the track's usefuls/comments in its disease record) and tell the owner through Me.notify.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Home {
    static void register(Backend backend) {
        Store store = backend.store;
        // count: how many banners the home tab shows
        backend.on("banner", request -> {
            List<JsonObject> banners = store.reference("banners");
            JsonArray result = new JsonArray();
            for (int i = 0; i < Math.min(banners.size(), request.integer("count", banners.size())); i++) {
                result.add(banners.get(i));
            }
            return result;
        });
        // news whose name holds the optional keyword, newest first as the seed lists them, paged
        backend.on("searchNews", request -> {
            String keyword = request.str("name");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject news : store.reference("news")) {
                if (keyword == null || news.get("name").getAsString().contains(keyword)) {
                    found.add(news);
                }
            }
            return request.page(found);
        });
        backend.on("hospitalLeveList", request -> store.reference("hospitalLevels"));
        // the experiences of a diagnosis that pass the filters, paged, with the diagnosis' summary
        backend.on("queryPatientInfo", request -> {
            String diagnosisId = request.need("diagnosisId", "请您选择病症之后再获取数据");
            JsonObject diagnosis = store.find(store.reference("diagnoses"), "id", diagnosisId);
            if (diagnosis == null) {
                throw new Backend.Fail("病症不存在");
            }
            List<JsonObject> all = experiences(store, r -> diagnosisId.equals(field(r, "diagnosisId")));
            double cost = 0;
            for (JsonObject record : all) {
                cost += number(field(record, "cost"));
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("id", diagnosis.get("id").getAsInt());
            summary.add("name", diagnosis.get("name"));
            summary.addProperty("priceTotal", all.isEmpty() ? 0 : cost / all.size());
            summary.addProperty("count", all.size());
            List<JsonObject> found = filtered(store, request, all);
            JsonObject result = new JsonObject();
            result.addProperty("indexName", "experience");
            result.addProperty("indexFilterName", "experience_filter");
            result.addProperty("total", found.size());
            result.addProperty("len", request.integer("rows", 10));
            result.addProperty("pageNum", request.integer("offset", 1));
            result.add("diagnosisQueryVo", summary);
            result.add("diseaseQueryVoList", cards(store, request.page(found)));
            return result;
        });
        // keyword search over the experiences of a diagnosis (diagnosisId) or of a doctor (doctorId), with the same
        // filters; offset is the 0-based page. Every element carries the number of matches as totalPage.
        backend.on("queryPatientEffectElastic", request -> {
            String content = request.need("content", "请输入搜索内容").trim();
            String diagnosisId = request.str("diagnosisId");
            String doctorId = request.str("doctorId");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject record : filtered(store, request, experiences(store,
                    r -> (doctorId == null || doctorId.isEmpty() || doctorId.equals(field(r, "doctorId")))
                            && (diagnosisId == null || diagnosisId.isEmpty() || diagnosisId.equals(field(r, "diagnosisId")))))) {
                if (text(record).contains(content)) {
                    found.add(record);
                }
            }
            int rows = Math.max(1, request.integer("rows", 10));
            int from = Math.max(0, request.integer("offset", 0)) * rows;
            JsonArray result = new JsonArray();
            for (int i = from; i < Math.min(found.size(), from + rows); i++) {
                result.add(elastic(store, found.get(i), found.size()));
            }
            return result;
        });
        // follow or unfollow an experience (2), a doctor (3) or a disease record (4): isAttention 1/0 sets the state,
        // without it the request toggles; the reply is the new state
        backend.on("attention", request -> {
            String customerId = request.need("customerId", "请您先登录");
            if (store.find(store.table("users"), "id", customerId) == null) {
                throw new Backend.Fail(Backend.NOT_LOGGED_IN, "请您先登录");
            }
            String type = request.need("type", "关注类型不能为空");
            String buzId = request.need("buzId", "关注对象不能为空");
            boolean exists = "3".equals(type) ? store.find(store.reference("doctors"), "id", buzId) != null
                    : ("2".equals(type) || "4".equals(type)) && Diseases.find(store, buzId) != null;
            if (!exists) {
                throw new Backend.Fail("关注对象不存在");
            }
            JsonObject follow = follow(store, customerId, type, buzId);
            String wanted = request.str("isAttention");
            boolean on = wanted == null || wanted.isEmpty() ? follow == null : "1".equals(wanted);
            if (on && follow == null) {
                follow = new JsonObject();
                follow.addProperty("id", store.nextId());
                follow.addProperty("customerId", customerId);
                follow.addProperty("type", type);
                follow.addProperty("buzId", buzId);
                follow.addProperty("isRead", true);
                follow.addProperty("createTime", System.currentTimeMillis());
                store.table("attentions").add(follow);
            } else if (!on && follow != null) {
                store.table("attentions").remove(follow);
            }
            JsonObject result = new JsonObject();
            result.addProperty("isAttention", on ? "1" : "0");
            return result;
        });
        // per drug of a diagnosis' experiences: how many ended well (痊愈/好转) and how many did not
        backend.on("medicineStatistics", request -> {
            String diagnosisId = request.need("diagnosisId", "请您选择病症之后再获取数据");
            Map<String, int[]> counts = new LinkedHashMap<>();
            for (JsonObject record : experiences(store, r -> diagnosisId.equals(field(r, "diagnosisId")))) {
                int effect = effect(record);
                for (JsonElement drug : list(record, "medicineList")) {
                    String name = Request.string(drug.getAsJsonObject().get("medicineName"));
                    if (effect > 0 && name != null && !name.isEmpty()) {
                        counts.computeIfAbsent(name, key -> new int[2])[effect <= 2 ? 0 : 1]++;
                    }
                }
            }
            return successRows(counts, "medicineName");
        });
        registerTips(backend);
    }

    /** The tips (silk bags) and the follow-ups people mark useful and comment on. */
    /** One row {nameKey, success, failed} for each name counted: [0] successes, [1] failures. */
    static JsonArray successRows(Map<String, int[]> counts, String nameKey) {
        JsonArray result = new JsonArray();
        counts.forEach((name, count) -> {
            JsonObject item = new JsonObject();
            item.addProperty(nameKey, name);
            item.addProperty("success", count[0]);
            item.addProperty("failed", count[1]);
            result.add(item);
        });
        return result;
    }

    static void registerTips(Backend backend) {
        Store store = backend.store;
        // the tips of a diagnosis, the newest first, paged as PageBean of SilkbagListByDiseaseIdBean
        backend.on("querySilkbagByDiagnosisId", request -> {
            String diagnosisId = request.need("diagnosisId", "请您返回后重新获取");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject bag : store.table("silkbags")) {
                if (diagnosisId.equals(Request.string(bag.get("diagnosisId")))) {
                    found.add(0, bag);
                }
            }
            JsonArray content = new JsonArray();
            for (JsonElement element : request.page(found)) {
                content.add(listed(store, element.getAsJsonObject()));
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", found.size());
            result.add("content", content);
            return result;
        });
        // one tip with its useful marks and comments (HealthSilkBagDetailBean)
        backend.on("silkbagdetail", request -> {
            JsonObject bag = store.find(store.table("silkbags"), "id", request.need("id", "锦囊不存在"));
            if (bag == null) {
                throw new Backend.Fail("锦囊不存在");
            }
            JsonObject reply = bag.deepCopy();
            JsonObject patient = new JsonObject();
            patient.add("customerId", bag.get("customerId"));
            reply.add("patient", patient);
            return reply;
        });
        // isUse 0 marks buzId (type 2 a tip, 1 a follow-up) useful for useId; isUse 1 takes back the mark useFulId
        backend.on("useFul", request -> {
            JsonObject user = store.find(store.table("users"), "id", request.need("useId", "请您先登录"));
            if (user == null) {
                throw new Backend.Fail(Backend.NOT_LOGGED_IN, "请您先登录");
            }
            JsonObject target = target(store, request);
            JsonArray marks = array(target, target.has("usefulList") ? "usefulList" : "usefuls");
            JsonObject mark = null;
            for (JsonElement element : marks) {
                if (user.get("id").getAsString().equals(Request.string(element.getAsJsonObject().get("useId")))) {
                    mark = element.getAsJsonObject();
                }
            }
            if ("1".equals(request.str("isUse"))) {
                if (mark == null || !Request.string(mark.get("id")).equals(request.str("useFulId"))) {
                    throw new Backend.Fail("您还没有标记有用");
                }
                marks.remove(mark);
                return mark;
            }
            if (mark != null) {
                throw new Backend.Fail("您已经标记过有用");
            }
            mark = new JsonObject();
            mark.addProperty("id", store.nextId());
            mark.addProperty("useId", user.get("id").getAsLong());
            mark.add("useName", user.get("nickName"));
            marks.add(mark);
            notifyOwner(store, "1", target, user, request, "");
            return mark;
        });
        // a comment of replyId on buzId (type 2 a tip, 1 a follow-up), answering customerId/customerName when given
        backend.on("comment", request -> {
            JsonObject user = store.find(store.table("users"), "id", request.need("replyId", "请您先登录"));
            if (user == null) {
                throw new Backend.Fail(Backend.NOT_LOGGED_IN, "请您先登录");
            }
            String content = request.need("content", "内容不能为空");
            JsonObject target = target(store, request);
            JsonObject comment = new JsonObject();
            comment.addProperty("id", store.nextId());
            comment.add("replyId", user.get("id"));
            comment.add("replayName", user.get("nickName"));
            comment.addProperty("customerId", blank(request.str("customerId")));
            comment.addProperty("customerName", blank(request.str("customerName")));
            comment.addProperty("content", content);
            comment.addProperty("customerImg", blank(Request.string(user.get("avatar"))));
            comment.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            array(target, target.has("commentList") ? "commentList" : "comments").add(comment);
            notifyOwner(store, "2", target, user, request, content);
            return comment;
        });
        // deletes comment id of buzId when userId wrote it
        backend.on("deleteComment", request -> {
            String id = request.need("id", "评论不存在");
            JsonObject target = target(store, request);
            JsonArray comments = array(target, target.has("commentList") ? "commentList" : "comments");
            for (JsonElement element : comments) {
                if (id.equals(Request.string(element.getAsJsonObject().get("id")))) {
                    if (!Request.string(element.getAsJsonObject().get("replyId")).equals(request.str("userId"))) {
                        throw new Backend.Fail("只能删除自己的评论");
                    }
                    comments.remove(element);
                    return "删除成功";
                }
            }
            throw new Backend.Fail("评论不存在");
        });
    }

    /** What m/useFul, m/comment and m/deleteComment work on: the tip (type 2) or the follow-up (type 1) buzId. */
    private static JsonObject target(Store store, Request request) throws Backend.Fail {
        String buzId = request.need("buzId", "内容不存在");
        if ("2".equals(request.str("type"))) {
            JsonObject bag = store.find(store.table("silkbags"), "id", buzId);
            if (bag != null) {
                return bag;
            }
        } else {
            for (JsonObject record : store.table("diseases")) {
                for (JsonElement track : list(record, "trackList")) {
                    if (buzId.equals(Request.string(track.getAsJsonObject().get("id")))) {
                        return track.getAsJsonObject();
                    }
                }
            }
        }
        throw new Backend.Fail("内容不存在");
    }

    private static JsonArray array(JsonObject target, String key) {
        if (!target.has(key) || !target.get(key).isJsonArray()) {
            target.add(key, new JsonArray());
        }
        return target.getAsJsonArray(key);
    }

    /** Tells the owner of a tip/follow-up (or the one a comment answers) what `user` did, unless it is the owner himself. */
    private static void notifyOwner(Store store, String type, JsonObject target, JsonObject user, Request request, String content) {
        String to = "2".equals(type) && !blank(request.str("customerId")).isEmpty() ? request.str("customerId")
                : Request.string(target.get("customerId"));
        for (JsonObject record : store.table("diseases")) {
            if (to == null && list(record, "trackList").contains(target)) {
                to = Request.string(record.get("customerId"));
            }
        }
        JsonObject owner = store.find(store.table("users"), "id", to);
        if (owner != null && !owner.get("id").getAsString().equals(user.get("id").getAsString())) {
            Me.notify(store, type, owner, user, "2".equals(request.str("type")) ? "2" : "1", request.str("buzId"), content);
        }
    }

    /** A tip as the tips list shows it (SilkbagListByDiseaseIdBean, snake_case) with its patient's profile. */
    private static JsonObject listed(Store store, JsonObject bag) {
        JsonObject item = new JsonObject();
        String[][] names = {{"userName", "user_name"}, {"reason", "reason"}, {"decision", "decision"}, {"exp", "exp"},
                {"remark", "remark"}, {"images", "images"}, {"diseaseName", "disease_name"}};
        for (String[] name : names) {
            item.add(name[1], bag.get(name[0]));
        }
        for (String[] name : new String[][]{{"id", "id"}, {"userType", "user_type"}, {"type", "type"},
                {"diseaseId", "disease_id"}, {"diagnosisId", "diagnosis_id"}, {"patientId", "patient_id"},
                {"customerId", "user_id"}, {"createTime", "create_time"}, {"updateTime", "update_time"}}) {
            item.addProperty(name[1], (long) number(Request.string(bag.get(name[0]))));
        }
        item.addProperty("use_count", list(bag, "usefulList").size());
        item.addProperty("communicate_count", list(bag, "commentList").size());
        JsonObject patient = store.find(store.table("patients"), "id", Request.string(bag.get("patientId")));
        if (patient != null) {
            item.add("patient_name", patient.get("nickName"));
            item.add("patientNickName", patient.get("nickName"));
            item.add("patientCustomerName", patient.get("customerName"));
            item.add("patientAvatar", patient.get("avatar"));
            item.addProperty("patientBirth", birth(patient));
            item.addProperty("patientGender", (int) number(Request.string(patient.get("gender"))));
            item.addProperty("patientUpdateTime", (long) number(Request.string(bag.get("updateTime"))));
            item.add("patientCity", patient.get("city"));
            item.addProperty("patientCustomerId", (long) number(Request.string(bag.get("customerId"))));
            item.addProperty("patientId", (long) number(Request.string(bag.get("patientId"))));
        }
        return item;
    }

    /**
     * What m/queryDiseaseDetial adds to Diseases.detail for an experience (PatientDetailBean): the patient's birth as
     * ms and gender as a number, the doctor's efficacy counts, and each follow-up's useful marks and comments under
     * the names that bean reads (useful, comment).
     */
    static JsonObject experience(Store store, JsonObject reply) {
        if (reply.get("patient") != null && reply.get("patient").isJsonObject()) {
            JsonObject patient = reply.getAsJsonObject("patient");
            patient.addProperty("birth", birth(patient));
            patient.addProperty("gender", (int) number(Request.string(patient.get("gender"))));
        }
        if (reply.get("doctor") != null && reply.get("doctor").isJsonObject()) {
            JsonObject doctor = reply.getAsJsonObject("doctor");
            Doctors.stats(store, Request.string(doctor.get("id"))).entrySet().forEach(e -> doctor.add(e.getKey(), e.getValue()));
        }
        for (JsonElement track : list(reply, "trackList")) {
            track.getAsJsonObject().add("useful", list(track.getAsJsonObject(), "usefuls"));
            track.getAsJsonObject().add("comment", list(track.getAsJsonObject(), "comments"));
        }
        return reply;
    }

    /** The customer's follow of (type, buzId), or null. */
    static JsonObject follow(Store store, String customerId, String type, String buzId) {
        for (JsonObject follow : store.table("attentions")) {
            if (customerId != null && customerId.equals(Request.string(follow.get("customerId")))
                    && type.equals(Request.string(follow.get("type"))) && buzId.equals(Request.string(follow.get("buzId")))) {
                return follow;
            }
        }
        return null;
    }

    /** A field of the record's disease part, as text. */
    static String field(JsonObject record, String key) {
        return Request.string(record.getAsJsonObject("disease").get(key));
    }

    static JsonArray list(JsonObject record, String key) {
        return record.has(key) && record.get(key).isJsonArray() ? record.getAsJsonArray(key) : new JsonArray();
    }

    static double number(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The public records that `keep` accepts, the latest changed first. */
    static List<JsonObject> experiences(Store store, Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.table("diseases")) {
            if ("1".equals(field(record, "isShare")) && keep.test(record)) {
                found.add(record);
            }
        }
        found.sort((a, b) -> Long.compare(changed(b), changed(a)));
        return found;
    }

    private static long changed(JsonObject record) {
        JsonObject track = latest(record);
        String time = track != null ? Request.string(track.get("updateTime")) : field(record, "updateTime");
        return (long) number(time != null ? time : field(record, "createTime"));
    }

    /** The latest follow-up of a record, or null. */
    static JsonObject latest(JsonObject record) {
        JsonObject latest = null;
        for (JsonElement track : list(record, "trackList")) {
            if (latest == null || number(Request.string(track.getAsJsonObject().get("updateTime")))
                    >= number(Request.string(latest.get("updateTime")))) {
                latest = track.getAsJsonObject();
            }
        }
        return latest;
    }

    /** The outcome of a record: the effect (1..4) of its latest follow-up, 0 without one. */
    static int effect(JsonObject record) {
        JsonObject track = latest(record);
        return track == null ? 0 : (int) number(Request.string(track.get("effect")));
    }

    /** The patient a record is about ("patients" by disease.patientId), or an empty object. */
    static JsonObject patient(Store store, JsonObject record) {
        JsonObject patient = store.find(store.table("patients"), "id", field(record, "patientId"));
        return patient != null ? patient : new JsonObject();
    }

    /** A birth as ms (stored as ms or "yyyy-M-d"), 0 when unknown. */
    static long birth(JsonObject patient) {
        String birth = Request.string(patient.get("birth"));
        return birth == null || birth.isEmpty() ? 0 : Diseases.millis(birth);
    }

    static int age(long birth) {
        if (birth == 0) {
            return -1;
        }
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birth);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        return now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age;
    }

    /** The records that pass the request's filters: age range, gender, drug, treatment, result, hospital level, city, side effects. */
    static List<JsonObject> filtered(Store store, Request request, List<JsonObject> records) {
        String minAge = blank(request.str("minAge"));
        String maxAge = blank(request.str("maxAge"));
        String gender = blank(request.str("genderGroup"));
        String drugName = blank(request.str("medicineName"));
        String treatment = blank(request.str("treatment"));
        String result = blank(request.str("result"));
        String level = blank(request.str("level"));
        String city = blank(request.str("city"));
        String bad = blank(request.str("isBad"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records) {
            JsonObject patient = patient(store, record);
            int age = age(birth(patient));
            JsonObject hospital = store.find(store.reference("hospitals"), "id", field(record, "hospitalId"));
            JsonObject track = latest(record);
            boolean keep = (minAge.isEmpty() || age >= number(minAge)) && (maxAge.isEmpty() || age >= 0 && age <= number(maxAge))
                    && (gender.isEmpty() || gender.equals(gender(patient)))
                    && (drugName.isEmpty() || list(record, "medicineList").toString().contains(drugName))
                    && (treatment.isEmpty() || blank(field(record, "treatment")).contains(treatment))
                    && (result.isEmpty() || result.equals(String.valueOf(effect(record))))
                    && (level.isEmpty() || hospital != null && level.equals(Request.string(hospital.get("levelId"))))
                    && (city.isEmpty() || hospital != null && hospital.get("cityName").getAsString().contains(city.replace("市", "")))
                    && (bad.isEmpty() || track != null && ("1".equals(bad) == "2".equals(Request.string(track.get("isSideEffect")))));
            if (keep) {
                found.add(record);
            }
        }
        return found;
    }

    static String blank(String value) {
        return value == null ? "" : value.trim();
    }

    static String gender(JsonObject patient) {
        String gender = Request.string(patient.get("gender"));
        return "1".equals(gender) ? "男" : "2".equals(gender) ? "女" : "未知";
    }

    /** All the text a keyword search looks through: diagnosis, symptom, treatment, physique, drugs, follow-ups. */
    private static String text(JsonObject record) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"diagnosisName", "symptom", "treatment", "physique"}) {
            text.append(blank(field(record, key))).append('\n');
        }
        for (JsonElement drug : list(record, "medicineList")) {
            text.append(Request.string(drug.getAsJsonObject().get("medicineName"))).append('\n');
        }
        for (JsonElement track : list(record, "trackList")) {
            text.append(Request.string(track.getAsJsonObject().get("description"))).append('\n');
        }
        return text.toString();
    }

    private static int count(JsonObject record, String key) {
        int count = 0;
        for (JsonElement track : list(record, "trackList")) {
            count += list(track.getAsJsonObject(), key).size();
        }
        return count;
    }

    /** The cards of a page of records: PatientListByDiseaseBean / DocEffectBean .DiseaseQueryVoListBean. */
    static JsonArray cards(Store store, JsonArray records) {
        JsonArray cards = new JsonArray();
        for (JsonElement element : records) {
            JsonObject record = element.getAsJsonObject();
            JsonObject disease = record.getAsJsonObject("disease");
            JsonObject card = new JsonObject();
            card.add("diseaseId", disease.get("id"));
            card.add("diseaseName", disease.get("diagnosisName"));
            card.add("diagnosisName", disease.get("diagnosisName"));
            card.add("diagnosisTime", disease.get("diagnosisTime"));
            for (String key : new String[]{"symptom", "cost", "consumeTime", "physique"}) {
                card.addProperty(key, blank(field(record, key)));
            }
            card.addProperty("diseaseDescription", blank(field(record, "treatment")));
            card.addProperty("images", blank(field(record, "symptomImages")));
            card.add("isShare", disease.get("isShare"));
            card.addProperty("commentCount", count(record, "comments"));
            card.addProperty("useFulCount", count(record, "usefuls"));
            card.addProperty("result", effect(record));
            JsonObject patient = patient(store, record);
            JsonObject parent = new JsonObject();
            long birth = birth(patient);
            parent.addProperty("age", Math.max(0, age(birth)));
            parent.addProperty("avatar", blank(Request.string(patient.get("avatar"))));
            parent.addProperty("customerName", blank(Request.string(patient.get("customerName"))));
            parent.addProperty("nickName", blank(Request.string(patient.get("nickName"))));
            parent.addProperty("gender", (int) number(Request.string(patient.get("gender"))));
            parent.addProperty("birth", birth);
            parent.addProperty("patientId", (int) number(field(record, "patientId")));
            parent.addProperty("updateTime", String.valueOf(changed(record)));
            card.add("parentViewo", parent);
            JsonObject track = latest(record);
            if (track != null) {
                JsonObject view = new JsonObject();
                view.add("id", track.get("id"));
                view.addProperty("degree", (int) number(Request.string(track.get("degree"))));
                view.addProperty("description", blank(Request.string(track.get("description"))));
                view.addProperty("imgs", blank(Request.string(track.get("imgs"))));
                view.addProperty("effect", effect(record));
                card.add("trackViewVo", view);
            }
            cards.add(card);
        }
        return cards;
    }

    /** One keyword-search hit: PatientElasticBean / DocEffectElasticBean (texts where those beans want texts). */
    private static JsonObject elastic(Store store, JsonObject record, int total) {
        JsonObject card = cards(store, single(record)).get(0).getAsJsonObject();
        JsonObject parent = card.getAsJsonObject("parentViewo");
        JsonObject track = latest(record);
        JsonObject hit = new JsonObject();
        hit.addProperty("totalPage", total);
        hit.add("diseaseId", card.get("diseaseId"));
        hit.add("comment", card.get("commentCount"));
        hit.add("useFul", card.get("useFulCount"));
        hit.add("cost", card.get("cost"));
        hit.add("consumeTime", card.get("consumeTime"));
        hit.add("symptom", card.get("symptom"));
        hit.add("physique", card.get("physique"));
        hit.add("diseaseDescription", card.get("diseaseDescription"));
        hit.add("diagnosisName", card.get("diagnosisName"));
        hit.add("diagnosisResult", card.get("diagnosisName"));
        hit.addProperty("degreeDescription", track == null ? "" : blank(Request.string(track.get("description"))));
        hit.addProperty("degree", track == null ? "" : degree((int) number(Request.string(track.get("degree")))));
        hit.addProperty("trackImgs", track == null ? "" : blank(Request.string(track.get("imgs"))));
        hit.addProperty("result", new String[]{"", "痊愈", "好转", "没变化", "无效"}[Math.max(0, Math.min(4, effect(record)))]);
        hit.addProperty("gender", gender(patient(store, record)));
        hit.addProperty("patientName", parent.get("customerName").getAsString().isEmpty()
                ? parent.get("nickName").getAsString() : parent.get("customerName").getAsString());
        hit.add("patientAvatar", parent.get("avatar"));
        hit.addProperty("updateTime", date(changed(record)));
        long birth = parent.get("birth").getAsLong();
        hit.add("birth", birth == 0 ? null : new com.google.gson.JsonPrimitive(date(birth)));
        return hit;
    }

    private static JsonArray single(JsonObject record) {
        JsonArray one = new JsonArray();
        one.add(record);
        return one;
    }

    private static String degree(int degree) {
        return degree >= 1 && degree <= 3 ? new String[]{"轻微", "明显", "严重"}[degree - 1] : "";
    }

    private static String date(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }
}
