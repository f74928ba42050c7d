// Stand-in for the JPush client SDK (not served): keeps what the app hands it and delivers nothing by itself.
// A push reaches the app only as the broadcast JPush would send (ACTION_* with the EXTRA_* keys below) to a
// registered receiver. The registration id stays "" (no JPush server) unless a test sets one.
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static boolean debugMode;
    private static boolean inited;
    private static boolean stopped;
    private static String registrationId = "";
    private static final List<JPushLocalNotification> localNotifications = new ArrayList<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        inited = true;
    }

    public static void initCrashHandler(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** A notification with the same id replaces the earlier one. */
    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        removeLocalNotification(context, notification.getNotificationId());
        localNotifications.add(notification);
    }

    public static void removeLocalNotification(Context context, long notificationId) {
        for (Iterator<JPushLocalNotification> it = localNotifications.iterator(); it.hasNext(); ) {
            if (it.next().getNotificationId() == notificationId) {
                it.remove();
            }
        }
    }

    public static void clearLocalNotifications(Context context) {
        localNotifications.clear();
    }

    // ---- for tests: what the app handed over ----

    public static List<JPushLocalNotification> getLocalNotifications() {
        return localNotifications;
    }

    public static boolean isInited() {
        return inited;
    }

    public static void setRegistrationID(String id) {
        registrationId = id;
    }
}
