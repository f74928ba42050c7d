// Part of the backend stand-in (see Backend): what a user follows, and what of it is unread.
package backend;

import com.google.gson.JsonObject;

class Focus {
    /** Follow types as the app sends them (m/attention type) and the unread-count keys they are counted under. */
    static final String[][] KINDS = {{"3", "CURATIVE"}, {"2", "EXPERIENCE"}, {"5", "EFFICACY"}, {"4", "DISEASE"}};

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("queryIsRead", request -> {
            String customerId = request.str("customerId");
            JsonObject counts = new JsonObject();
            for (String[] kind : KINDS) {
                int unread = 0;
                for (JsonObject follow : store.table("attentions")) {
                    if (kind[0].equals(Request.string(follow.get("type")))
                            && Request.string(follow.get("customerId")).equals(customerId)
                            && !follow.get("isRead").getAsBoolean()) {
                        unread++;
                    }
                }
                counts.addProperty(kind[1], unread);
            }
            return counts;
        });
    }
}
