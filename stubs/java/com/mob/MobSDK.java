// Stand-in for MobSDK (not served): keeps the app key it is handed.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static String appKey;
    private static String appSecret;

    public static void init(Context context, String key, String secret) {
        appKey = key;
        appSecret = secret;
    }

    public static String getAppkey() {
        return appKey;
    }
}
