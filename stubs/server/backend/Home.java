// Part of the backend stand-in (see Backend): the home tab's banners and news.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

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
    }
}
