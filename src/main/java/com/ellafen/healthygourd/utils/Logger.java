/*
 * Debug and warning logging through android.util.Log, silent unless Constants.isDebug is true.
 */
package com.ellafen.healthygourd.utils;

import android.util.Log;

/**
 * 推送接收器用的日志，受 Constants.isDebug 控制
 */
public class Logger {

    public static void d(String tag, String msg) {
        // The flag is read on each call; "" + msg turns a null msg into "null".
        if (Constants.isDebug)
            Log.d(tag, "" + msg);
    }

    public static void w(String tag, String msg) {
        if (Constants.isDebug)
            Log.w(tag, "" + msg);
    }
}
