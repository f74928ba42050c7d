// Stand-in for the Xiaomi push client SDK (not served): keeps what the app hands it and delivers nothing by itself.
// There is no Xiaomi server, so the reg id stays null until a successful "register" command result reaches a
// PushMessageReceiver (see PushMessageReceiver), as the real SDK would record it.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    private static String appId;
    private static String appKey;
    private static String regId;

    public static void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static String getRegId(Context context) {
        return regId;
    }

    static void setRegId(String id) {
        regId = id;
    }

    // ---- for tests: what the app handed over ----

    public static String getAppId() {
        return appId;
    }

    public static String getAppKey() {
        return appKey;
    }
}
