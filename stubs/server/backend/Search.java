// Part of the backend stand-in (see Backend): search (diagnoses, symptoms, doctors, hospitals) and browsing
// hospital → department → doctor, from the seed's reference data (see /work/tools/DATA.md).
// Reads the "diseases" table (disease area) for the symptom search: each record is DiseaseDetailBean's shape,
// relying on disease.id, disease.name, disease.symptom, disease.isShare (1 public), disease.diagnosisId and the
// record's top-level customerId (its owner).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

class Search {
    static void register(Backend backend) {
        Store store = backend.store;
        // the hot diagnosis tags, the diagnoses most disease records carry first: [[TagBean...]]
        backend.on("searchTag", request -> {
            List<JsonObject> tags = store.reference("tags");
            tags.sort((a, b) -> recordsOf(store, b) - recordsOf(store, a));
            JsonArray result = new JsonArray();
            result.add(Backend.GSON.toJsonTree(tags));
            return result;
        });
        // home search, paged, as {object: [...]}: type 1 diagnoses, 2 symptoms of disease records, 3 doctors of the city
        backend.on("indexSearch", request -> {
            String content = text(request.str("content"));
            List<JsonObject> found = new ArrayList<>();
            String type = request.need("type", "请选择搜索类型");
            if ("1".equals(type)) {
                found = matching(store.reference("diagnoses"), d -> d.get("name").getAsString().contains(content));
            } else if ("2".equals(type)) {
                String customerId = request.str("customerId");
                for (JsonObject record : store.table("diseases")) {
                    JsonObject disease = record.has("disease") ? record.getAsJsonObject("disease") : new JsonObject();
                    String symptom = text(Request.string(disease.get("symptom")));
                    boolean visible = "1".equals(Request.string(disease.get("isShare")))
                            || customerId != null && customerId.equals(Request.string(record.get("customerId")));
                    if (visible && !symptom.isEmpty() && symptom.contains(content)) {
                        JsonObject bean = new JsonObject();
                        bean.addProperty("id", Request.string(disease.get("id")));
                        bean.addProperty("name", text(Request.string(disease.get("name"))));
                        bean.addProperty("symptom", symptom);
                        found.add(bean);
                    }
                }
            } else if ("3".equals(type)) {
                found = doctors(store, request, content);
            } else {
                throw new Backend.Fail("请选择搜索类型");
            }
            JsonObject result = new JsonObject();
            result.add("object", request.page(found));
            return result;
        });
        // search by name, paged, as [[...]]: type 2 hospitals (of cityId when given), 1 doctors (of the city)
        backend.on("doctorOrHosptalSearch", request -> {
            String content = text(request.str("content"));
            List<JsonObject> found = "2".equals(request.str("type"))
                    ? hospitals(store, request, h -> h.get("name").getAsString().contains(content))
                    : doctors(store, request, content);
            JsonArray result = new JsonArray();
            result.add(request.page(found));
            return result;
        });
        // all hospitals of a city (cityId, or regionName when no id is given)
        backend.on("areaQueryHosptal", request -> {
            JsonArray result = new JsonArray();
            hospitals(store, request, h -> true).forEach(result::add);
            return result;
        });
        backend.on("queryDepart1ByHospitalId", request -> {
            String hospitalId = request.need("hospitalId", "请选择医院");
            return matching(store.reference("departs1"), d -> hospitalId.equals(Request.string(d.get("hospitalId"))));
        });
        backend.on("queryDepart2ByDepart1Id", request -> {
            String depart1Id = request.need("depart1Id", "请选择科室");
            return matching(store.reference("departs2"), d -> depart1Id.equals(Request.string(d.get("depart1Id"))));
        });
        // the doctors of a second-level department, paged
        backend.on("queryDoctorByDepart2Id", request -> {
            String depart2Id = request.need("depart2Id", "请选择科室");
            return request.page(matching(store.reference("doctors"), d -> depart2Id.equals(Request.string(d.get("departTwoId")))));
        });
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    private static List<JsonObject> matching(List<JsonObject> all, Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : all) {
            if (keep.test(item)) {
                found.add(item);
            }
        }
        return found;
    }

    /** Whether a hospital or doctor lies in the request's city: cityId if given, else regionName ("上海" for 上海市). */
    private static boolean inCity(Request request, JsonObject item) {
        String cityId = text(request.str("cityId"));
        String region = text(request.str("regionName"));
        if (!cityId.isEmpty()) {
            return cityId.equals(Request.string(item.get("cityId")));
        }
        return region.isEmpty() || item.get("cityName").getAsString().startsWith(region);
    }

    /** HospBean {id, name, levelName} of the hospitals in the city that `keep` accepts. */
    private static List<JsonObject> hospitals(Store store, Request request, Predicate<JsonObject> keep) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject hospital : store.reference("hospitals")) {
            if (inCity(request, hospital) && keep.test(hospital)) {
                JsonObject bean = new JsonObject();
                bean.add("id", hospital.get("id"));
                bean.add("name", hospital.get("name"));
                bean.add("levelName", hospital.get("levelName"));
                found.add(bean);
            }
        }
        return found;
    }

    /** Doctors of the city whose name, hospital or department holds `content`. */
    private static List<JsonObject> doctors(Store store, Request request, String content) {
        return matching(store.reference("doctors"), d -> inCity(request, d)
                && (d.get("doctorName").getAsString().contains(content)
                || d.get("hospitalName").getAsString().contains(content)
                || d.get("departTwoName").getAsString().contains(content)));
    }

    private static int recordsOf(Store store, JsonObject tag) {
        int count = 0;
        for (JsonObject record : store.table("diseases")) {
            JsonObject disease = record.has("disease") ? record.getAsJsonObject("disease") : new JsonObject();
            if (Request.string(tag.get("id")).equals(Request.string(disease.get("diagnosisId")))) {
                count++;
            }
        }
        return count;
    }
}
