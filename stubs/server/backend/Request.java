// Part of the backend stand-in (see Backend): one request, its envelope read, with the helpers endpoints share.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {
    public final Backend backend;
    public final JsonObject body;
    public final String devToken;
    /** Multipart form fields and the names the uploaded files were stored under, in order. */
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final List<String> uploads = new ArrayList<>();

    private Request(Backend backend, JsonObject body, String devToken) {
        this.backend = backend;
        this.body = body;
        this.devToken = devToken;
    }

    static Request json(Backend backend, byte[] raw) {
        JsonObject envelope = raw.length == 0 ? new JsonObject() : Backend.parse(new String(raw, StandardCharsets.UTF_8));
        JsonObject body = envelope.has("body") && envelope.get("body").isJsonObject() ? envelope.getAsJsonObject("body") : new JsonObject();
        return new Request(backend, body, string(envelope.get("devToken")));
    }

    static Request multipart(Backend backend, byte[] raw, String contentType) throws IOException {
        Request request = new Request(backend, new JsonObject(), null);
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename != null) {
                request.uploads.add(backend.saveUpload(filename, content.getBytes(StandardCharsets.ISO_8859_1)));
            } else if (name != null) {
                request.fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        request.body.addProperty("devToken", request.fields.get("devToken"));
        return request;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + key + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + key.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    static String string(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            double number = value.getAsDouble();
            return number == Math.rint(number) ? String.valueOf((long) number) : String.valueOf(number);
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** A body value as text (numbers without a trailing ".0"), or null when absent. */
    public String str(String key) {
        return string(body.get(key));
    }

    /** A body value that must be given: the reply is refused with `message` otherwise. */
    public String need(String key, String message) throws Backend.Fail {
        String value = str(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Backend.Fail(message);
        }
        return value;
    }

    public int integer(String key, int otherwise) {
        String value = str(key);
        try {
            return value == null || value.isEmpty() ? otherwise : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The account whose session the request's devToken names; refused as not logged in otherwise. */
    public JsonObject user() throws Backend.Fail {
        JsonObject user = backend.store.userByDevToken(devToken != null ? devToken : str("devToken"));
        if (user == null) {
            throw new Backend.Fail(Backend.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    /** One page of `all`: `offset` is the 1-based page number, `rows` the page size. */
    public JsonArray page(List<JsonObject> all) {
        int rows = Math.max(1, integer("rows", 10));
        int offset = Math.max(1, integer("offset", 1));
        JsonArray page = new JsonArray();
        for (int i = (offset - 1) * rows; i < Math.min(all.size(), offset * rows); i++) {
            page.add(all.get(i));
        }
        return page;
    }
}
