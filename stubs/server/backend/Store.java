// Part of the backend stand-in (see Backend): the records it keeps in memory, and the reference data of seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    public final JsonObject seed;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private long lastId = 1000;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            seed = Backend.parse(new String(Backend.readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    public synchronized long nextId() {
        return ++lastId;
    }

    /** The records of one kind ("users", "diseases", ...), kept in insertion order. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, key -> new ArrayList<>());
    }

    /** The seed's list of one kind of reference data. */
    public List<JsonObject> reference(String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    public JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject record : list) {
            if (value != null && value.equals(Request.string(record.get(field)))) {
                return record;
            }
        }
        return null;
    }

    /** Starts a session for the account and returns its new devToken. */
    public String openSession(JsonObject user) {
        String devToken = UUID.randomUUID().toString().replace("-", "");
        sessions.put(devToken, user.get("id").getAsString());
        user.addProperty("devToken", devToken);
        return devToken;
    }

    /** Opens a session again under a devToken the account already holds (m/devLogin after the session ended). */
    public void resumeSession(JsonObject user, String devToken) {
        sessions.put(devToken, user.get("id").getAsString());
    }

    public JsonObject userByDevToken(String devToken) {
        String id = devToken == null ? null : sessions.get(devToken);
        return id == null ? null : find(table("users"), "id", id);
    }
}
