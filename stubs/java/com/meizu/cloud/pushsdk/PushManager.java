// Stand-in for the Meizu push client SDK (the served 3.3 lacks the 5-argument switchPush): keeps what the app
// hands it and delivers nothing by itself. There is no Meizu server, so the push id stays null (unregistered).
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    private static String appId;
    private static String appKey;
    private static String pushId;
    private static String alias;
    private static boolean pushOn;

    public static void register(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static String getPushId(Context context) {
        return pushId;
    }

    /**
     * No subscribe result is ever called back, unlike the Meizu SDK.
     */
    public static void subScribeAlias(Context context, String id, String key, String pushId, String newAlias) {
        alias = newAlias;
    }

    public static void switchPush(Context context, String id, String key, String pushId, boolean on) {
        pushOn = on;
    }

    // ---- for tests: what the app handed over ----

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAlias() {
        return alias;
    }

    public static boolean isPushOn() {
        return pushOn;
    }
}
