// Stand-in for ShareSDK's OnekeyShare (not served): keeps what it is handed; show() records it as the last
// shown share (getLastShown()) and opens nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class OnekeyShare {
    private static OnekeyShare lastShown;

    private final Map<String, String> params = new HashMap<>();
    private boolean ssoDisabled;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void show(Context context) {
        lastShown = this;
    }

    /** The values set, keyed by the setter's name without "set" (title, titleUrl, text, imagePath, url, ...). */
    public Map<String, String> getParams() {
        return params;
    }

    public static OnekeyShare getLastShown() {
        return lastShown;
    }
}
