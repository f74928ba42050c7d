/*
 * Wraps android.util.Log so that messages are written only while Constants.isDebug is true. The
 * one-argument methods log under Constants.LogTAG and the two-argument ones under the caller's
 * tag, and each message passes through isMessageNull first.
 */
package com.ellafen.healthygourd.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    public static void i(String msg) {
        if (Constants.isDebug)
            Log.i(Constants.LogTAG, isMessageNull(msg));
    }

    public static void d(String msg) {
        if (Constants.isDebug)
            Log.d(Constants.LogTAG, isMessageNull(msg));
    }

    public static void e(String msg) {
        if (Constants.isDebug)
            Log.e(Constants.LogTAG, isMessageNull(msg));
    }

    public static void v(String msg) {
        if (Constants.isDebug)
            Log.v(Constants.LogTAG, isMessageNull(msg));
    }

    public static void i(String tag, String msg) {
        if (Constants.isDebug)
            Log.i(tag, isMessageNull(msg));
    }

    public static void d(String tag, String msg) {
        if (Constants.isDebug)
            Log.i(tag, isMessageNull(msg));
    }

    public static void e(String tag, String msg) {
        if (Constants.isDebug)
            Log.i(tag, isMessageNull(msg));
    }

    public static void v(String tag, String msg) {
        if (Constants.isDebug)
            Log.i(tag, isMessageNull(msg));
    }

    /**
     * TextUtils.isEmpty covers both null and zero-length input, so the returned text is never
     * null.
     */
    private static String isMessageNull(String msg) {
        String tip = "";
        return TextUtils.isEmpty(msg) ? tip : msg;
    }
}
