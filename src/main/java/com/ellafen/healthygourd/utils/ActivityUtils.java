package com.ellafen.healthygourd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ellafen.healthygourd.base.BaseActivity;
import com.ellafen.healthygourd.bean.DrugBean;
import com.ellafen.healthygourd.bean.LocalPushBean;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

/**
 * 页面跳转、屏幕、系统类型、本地服药提醒等工具
 */
public class ActivityUtils {

    /**
     * 86,400,000 ms. The last factor is long, so the product is computed as a long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Starts cls from the activity on screen (BaseActivity.getActivity()); without one, from the
     * application context as a new task.
     */
    public static void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public static void startActivity(Class<?> cls, Bundle bundle) {
        Context context = BaseActivity.getActivity();
        // With no activity on screen, the application context is used. Android then requires
        // FLAG_ACTIVITY_NEW_TASK, which is added below.
        if (context == null) {
            context = UIUtils.getContext();
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    //dp转px
    public static int toPx(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 +
        // 0.5, which is 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //屏幕宽度(px)
    public static int getWidth() {
        return UIUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    //关闭软键盘
    public static void closeSyskeyBroad() {
        Activity activity = BaseActivity.getActivity();
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's window token is used to hide the keyboard.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //设备标识
    public static String getDeviceId() {
        return Settings.Secure.getString(UIUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 手机系统: "sys_emui" (华为), "sys_flyme" (魅族), "sys_miui" (小米), others "sys_other";
     * decides which push service the app uses.
     */
    public static String getSystem() {
        // A null manufacturer becomes "" and gives sys_other. Lower-casing makes the brand match
        // case-insensitive.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            return "sys_emui";
        } else if (manufacturer.contains("meizu")) {
            return "sys_flyme";
        } else if (manufacturer.contains("xiaomi")) {
            return "sys_miui";
        }
        return "sys_other";
    }

    /**
     * 添加本地服药提醒: one local notification a day at time (ms) for days days, each kept as a
     * LocalPushBean (origalTime = time, current = the save time) so it can be found and removed
     * later; the extras carry notification_id, diseaseId and diseaseName for the receivers, and
     * the drug's medicineName, which with diseaseId tells its reminders from another drug's.
     */
    public static void setJpush(long diseaseId, String diseaseName, Context context, DrugBean drugBean, long time, int days, long current) {
        // days of 0 or less still schedules one reminder. For example, days 3 gives reminders at
        // time, time + 1 day and time + 2 days.
        for (int i = 0; i < Math.max(days, 1); i++) {
            // DAY is long, so i * DAY is computed as a long and cannot overflow an int.
            long pushTime = time + i * DAY;
            // the trigger time doubles as the notification id, as in ReminderActivity
            long noId = pushTime;
            JSONObject extras = new JSONObject();
            try {
                extras.put("notification_id", "" + noId);
                extras.put("diseaseId", "" + diseaseId);
                extras.put("diseaseName", diseaseName);
                extras.put("medicineName", drugBean.getMedicineName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JPushLocalNotification ln = new JPushLocalNotification();
            ln.setBuilderId(0);
            ln.setContent("为了早日恢复健康，请记得按时服药!");
            ln.setTitle("提醒");
            ln.setNotificationId(noId);
            ln.setBroadcastTime(pushTime);
            ln.setExtras(extras.toString());
            // Scheduled with the application context, so the reminder does not hold on to the
            // calling activity.
            JPushInterface.addLocalNotification(context.getApplicationContext(), ln);

            // One row is saved per scheduled day, so cancelJpush can find each reminder.
            LocalPushBean bean = new LocalPushBean(pushTime, current, noId, time);
            bean.setDays(days);
            bean.setExtras(extras.toString());
            bean.save();
        }
    }

    /**
     * Cancels the reminders setJpush kept for the drug medicineName of disease diseaseId: those at
     * the time of day of time (ms), of any day, or all of them when time is 0. A notification id
     * (the trigger time) that another drug's reminder still holds stays scheduled.
     */
    public static void cancelJpush(Context context, long diseaseId, String medicineName, long time) {
        for (LocalPushBean bean : DataSupport.findAll(LocalPushBean.class)) {
            JSONObject extras;
            try {
                // Rows with missing or non-object extras fail to parse here and are skipped.
                extras = new JSONObject(String.valueOf(bean.getExtras()));
            } catch (JSONException e) {
                continue;
            }
            // With time 0, every reminder of the drug matches. Otherwise only rows a whole number
            // of days from time match, before or after it. For example, 08:00 on day 1 matches
            // 08:00 on day 3, but not 20:00.
            if (!extras.optString("diseaseId").equals("" + diseaseId) || !extras.optString("medicineName").equals(medicineName)
                    || time != 0 && (bean.getTime() - time) % DAY != 0) {
                continue;
            }
            String noId = "" + bean.getNo_id();
            // This removes every row with this id and identical extras, including duplicates from
            // repeated setJpush calls.
            DataSupport.deleteAll(LocalPushBean.class, "no_id = ? and extras = ?", noId, bean.getExtras());
            // The notification is removed only once no row holds its id, that is, once no other
            // drug's reminder shares the trigger time.
            if (DataSupport.where("no_id = ?", noId).find(LocalPushBean.class).isEmpty()) {
                JPushInterface.removeLocalNotification(context, bean.getNo_id());
            }
        }
    }
}
