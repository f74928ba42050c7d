// Part of the backend stand-in (see Backend): a disease record's drugs, imaging and follow-ups (tracks), and one
// follow-up with its "useful" marks and comments.
//
// Drugs, imaging and follow-ups live inside the "diseases" record (see Diseases: medicineList, iatrologyList,
// trackList); only the record's owner (the devToken's account) changes them.
// "Useful" marks and comments on a follow-up are kept in its track (usefuls [{id, useId, useName}], comments [{id,
// replyId, replayName (the writer), customerId, customerName (the one answered, "" for a plain comment), content,
// customerImg, createTime}]) by m/useFul, m/comment, m/deleteComment (Home.java, which also keeps a silk bag's in its
// usefulList / commentList and leaves the notices); m/trackList replies them; of() reads them for other areas.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

class DiseaseParts {
    static final String[] DRUG = {"medicineId", "medicineName", "medicineNums", "nums", "price", "unit", "isRemind",
            "remind", "continued", "images"};
    static final String[] IATROLOGY = {"iatrologyTime", "iatrologyName", "iatrologyDiagnosis", "iatrologyShow",
            "iatrologyImages"};
    static final String[] TRACK = {"effect", "isSideEffect", "degree", "description", "badDescription", "freshTime", "imgs"};

    static void register(Backend backend) {
        Store store = backend.store;
        // all drugs of a disease, not paged: {diseaseId} (after a delete the app also sends medicineId, Id)
        backend.on("queryDrugByDiseaseId", request -> mine(request).getAsJsonArray("medicineList"));
        // {diseaseId, medicineId (seed drugs id), medicineName, medicineNums, nums, price, isRemind, remind, continued, images}
        backend.on("saveMedicine", request -> {
            JsonObject record = mine(request);
            request.need("medicineName", "药物名称不能为空");
            JsonObject drug = Diseases.drug(store, pick(request.body, DRUG), record.getAsJsonObject("disease"));
            record.getAsJsonArray("medicineList").add(drug);
            return drug;
        });
        // {id} + the saveMedicine keys it carries
        backend.on("updateMedicine", request -> {
            JsonObject drug = part(mine(request), "medicineList", "id", request.str("id"), "药物不存在");
            for (String key : DRUG) {
                if (request.body.has(key) && !request.body.get(key).isJsonNull()) {
                    drug.add(key, request.body.get(key));
                }
            }
            drug.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
            return drug;
        });
        // from the drug list: {diseaseId, medicineId, Id (the row's id)}
        backend.on("deleteDrugByDiseaseId", request -> {
            remove(mine(request), "medicineList", "id", request.str("Id"), "药物不存在");
            return "1";
        });
        // from the detail: {diseaseId, medicineId (the row's drugUseId)}
        backend.on("deleteMedicine", request -> {
            remove(mine(request), "medicineList", "drugUseId", request.str("medicineId"), "药物不存在");
            return 1;
        });
        // {diseaseId, iatrologyTime (ms or "yyyy-M-d"), iatrologyName, iatrologyDiagnosis, iatrologyShow, iatrologyImages?}
        backend.on("saveIatrology", request -> {
            JsonObject record = mine(request);
            JsonObject iatrology = Diseases.iatrology(store, iatrologyOf(request), null);
            record.getAsJsonArray("iatrologyList").add(iatrology);
            return iatrology;
        });
        // {id} + the saveIatrology keys
        backend.on("updateIatrology", request -> {
            JsonObject old = part(mine(request), "iatrologyList", "id", request.str("id"), "影像不存在");
            return Diseases.iatrology(store, iatrologyOf(request), old);
        });
        // a follow-up: {diseaseId, effect 1-4, isSideEffect 1 no / 2 yes, degree, description, badDescription, freshTime, imgs?};
        // the record's efficacy (disease.result) follows the newest follow-up
        backend.on("saveTrack", request -> {
            JsonObject record = mine(request);
            int effect = request.integer("effect", 0);
            if (effect < 1 || effect > 4) {
                throw new Backend.Fail("请选择目前效果");
            }
            JsonObject disease = record.getAsJsonObject("disease");
            JsonObject track = Diseases.track(store, pick(request.body, TRACK), disease.get("id").getAsLong(), null);
            record.getAsJsonArray("trackList").add(track);
            disease.addProperty("result", effect);
            return track;
        });
        // {diseaseId, trackId}
        backend.on("deleteTrack", request -> {
            JsonObject record = mine(request);
            remove(record, "trackList", "id", request.str("trackId"), "记录不存在");
            JsonArray tracks = record.getAsJsonArray("trackList");
            record.getAsJsonObject("disease").add("result", tracks.size() == 0 ? new JsonPrimitive(5)
                    : tracks.get(tracks.size() - 1).getAsJsonObject().get("effect"));
            return 1;
        });
        // one follow-up with its useful marks and comments: {id}; someone else's only when the record is public
        backend.on("trackList", request -> {
            String id = request.need("id", "记录不存在");
            for (JsonObject record : store.table("diseases")) {
                JsonObject track = store.find(Diseases.list(record, "trackList"), "id", id);
                if (track == null) {
                    continue;
                }
                JsonObject user = store.userByDevToken(request.devToken);
                if (!"1".equals(Request.string(record.getAsJsonObject("disease").get("isShare")))
                        && (user == null || !user.get("id").getAsString().equals(Request.string(record.get("customerId"))))) {
                    throw new Backend.Fail("该病症未公开");
                }
                JsonObject result = new JsonObject();
                result.add("track", track);
                return result;
            }
            throw new Backend.Fail("记录不存在");
        });
    }

    /** The record of the request's diseaseId, when the devToken's account owns it. */
    private static JsonObject mine(Request request) throws Backend.Fail {
        return Diseases.own(request, request.need("diseaseId", "病症不存在"));
    }

    /** The keys of `body` among `keys` (the rest of a request, like rows and diseaseId, stays out). */
    private static JsonObject pick(JsonObject body, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            if (body.has(key)) {
                picked.add(key, body.get(key));
            }
        }
        return picked;
    }

    private static JsonObject iatrologyOf(Request request) throws Backend.Fail {
        request.need("iatrologyName", "影像名称不能为空");
        request.need("iatrologyDiagnosis", "诊断结果不能为空");
        request.need("iatrologyShow", "诊断表现不能为空");
        return pick(request.body, IATROLOGY);
    }

    /** The element of the record's array `list` whose `field` is `value`; refused with `missing` otherwise. */
    private static JsonObject part(JsonObject record, String list, String field, String value, String missing) throws Backend.Fail {
        for (JsonElement element : record.getAsJsonArray(list)) {
            if (value != null && value.equals(Request.string(element.getAsJsonObject().get(field)))) {
                return element.getAsJsonObject();
            }
        }
        throw new Backend.Fail(missing);
    }

    private static void remove(JsonObject record, String list, String field, String value, String missing) throws Backend.Fail {
        record.getAsJsonArray(list).remove(part(record, list, field, value, missing));
    }

    /**
     * The useful marks (table "usefuls") or comments ("comments") of a follow-up (type "1") or silk bag ("2") where
     * m/useFul and m/comment keep them: in the track, or in the silk bag's usefulList / commentList; empty when gone.
     */
    static List<JsonObject> of(Store store, String table, String type, String buzId) {
        boolean marks = table.equals("usefuls");
        if (type.equals("2")) {
            JsonObject bag = store.find(store.table("silkbags"), "id", buzId);
            return bag == null ? new ArrayList<>() : Diseases.list(bag, marks ? "usefulList" : "commentList");
        }
        for (JsonObject record : store.table("diseases")) {
            JsonObject track = store.find(Diseases.list(record, "trackList"), "id", buzId);
            if (track != null) {
                return Diseases.list(track, marks ? "usefuls" : "comments");
            }
        }
        return new ArrayList<>();
    }
}
