// Stand-in for the Xiaomi push client SDK's logger hook (not served): keeps the logger it is handed.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    public static LoggerInterface getLogger() {
        return logger;
    }
}
