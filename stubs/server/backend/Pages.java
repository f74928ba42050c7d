// Part of the backend stand-in (see Backend): the pages the app opens in a WebView, from stored data.
package backend;

import com.google.gson.JsonObject;

class Pages {
    static String render(Backend backend, String page, String query) {
        if (page.equals("protocol.html")) {
            return html("用户协议", backend.store.seed.get("protocol").getAsString());
        }
        if (page.equals("newsDetail.html") && query != null && query.startsWith("newsId=")) {
            JsonObject news = backend.store.find(backend.store.reference("news"), "id", query.substring(7));
            return news == null ? null : html(news.get("name").getAsString(), news.get("content").getAsString());
        }
        JsonObject banner = backend.store.find(backend.store.reference("banners"), "thematicImg", page);
        if (banner != null) {
            return html(banner.get("name").getAsString(), banner.get("content").getAsString());
        }
        return null;
    }

    private static String html(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }
}
