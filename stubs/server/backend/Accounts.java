// Part of the backend stand-in (see Backend): accounts and their sessions.
package backend;

import com.google.gson.JsonObject;

class Accounts {
    static void register(Backend backend) {
        // a stored device token opens the session again and refreshes the device's push binding
        backend.on("devLogin", request -> {
            JsonObject user = request.user();
            if (request.str("pushToken") != null) {
                user.addProperty("pushToken", request.str("pushToken"));
                user.addProperty("pushType", request.str("pushType"));
            }
            return user;
        });
    }
}
