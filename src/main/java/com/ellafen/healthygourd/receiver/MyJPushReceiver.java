/*
 * Handles JPush broadcasts by switching on the intent action. Registration ids, custom messages,
 * rich-push callbacks and connection changes are only logged. A received notification posts a
 * sticky JPushMessageEvent when its alert text exactly matches one of three message strings. It
 * then deletes LocalPushBean rows whose no_id equals the notification_id in the JSON extra. An
 * opened notification reads diseaseId and diseaseName from that JSON: a non-blank id opens
 * MyDrugListActivity, and otherwise the alert text is routed through PushUtils.gotoActByMessage.
 */
package com.ellafen.healthygourd.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.bean.LocalPushBean;
import com.ellafen.healthygourd.event.JPushMessageEvent;
import com.ellafen.healthygourd.ui.activity.health.disease.MyDrugListActivity;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.Logger;
import com.ellafen.healthygourd.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class MyJPushReceiver extends BroadcastReceiver {
    /**
     * Tag for all Logger output from this receiver.
     */
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras carry every JPush field used below; each branch reads only its own keys.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            String message = bundle.getString(JPushInterface.EXTRA_ALERT);
            // Uses exact equality, unlike the substring tests in PushUtils. An alert that merely
            // contains one of these texts does not flag new messages.
            if (message.equals(UIUtils.getString(R.string.info_system)) || message.equals(UIUtils.getString(R.string.info_silkbag)) || message.equals(UIUtils.getString(R.string.info_uodate))) {
                EventBus.getDefault().postSticky(new JPushMessageEvent("有消息了"));

            }
            Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            String noti_id = null;
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                JSONObject jsonObject = new JSONObject(extras);
                // A missing extra, or JSON without notification_id, throws and is swallowed.
                // noti_id then stays null, so nothing is deleted.
                noti_id = jsonObject.getString("notification_id");

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (noti_id != null) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的noti:" + noti_id);
                DataSupport.deleteAll(LocalPushBean.class, "no_id = ?", noti_id);//接受到后把本地推送的收到此推送的删除
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");

            //打开自定义的Activity
            Intent i = new Intent();
            String diseaseId = "";
            String diseaseName = "";

            try {
                for (String key : bundle.keySet()) {
                    LogUtils.e("zns Bundle Content", "Key=" + key + ", content=" + bundle.getString(key));
                }
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                LogUtils.e("zns", extra.toString() + "=====extra===message");

                JSONObject jsonObject = new JSONObject(extra);
                // getString throws when diseaseId is absent; the catch logs it and diseaseId keeps
                // its empty default, so the code falls through to PushUtils. If only diseaseName
                // is missing, the id is already set and the reminder path runs with an empty name.
                diseaseId = jsonObject.getString("diseaseId");
                diseaseName = jsonObject.getString("diseaseName");

            } catch (Exception e) {
                LogUtils.e("zns", "error====" + e.toString());
            }
            String message = bundle.getString(JPushInterface.EXTRA_ALERT);
            LogUtils.e("zns", message.toString() + "=====message");
            if (diseaseId != null && !TextUtils.isEmpty(diseaseId.trim())) {
                i.setClass(context, MyDrugListActivity.class);
                Bundle Mybundle = new Bundle();
                DiseaseDetailBean diseaseDetailBean = null;
                try {
                    diseaseDetailBean = new DiseaseDetailBean();
                    diseaseDetailBean.setDisease(new DiseaseDetailBean.DiseaseBean());
                    // If the id is not numeric, the bean never goes into the bundle, yet
                    // MyDrugListActivity is still started with type "1".
                    diseaseDetailBean.getDisease().setId(Long.valueOf(diseaseId));
                    diseaseDetailBean.getDisease().setName(diseaseName);

                    Mybundle.putSerializable("bean", diseaseDetailBean);
                } catch (Exception e) {
                    LogUtils.e("zns", e.toString());
                }
                Mybundle.putString("type", "1");
                i.putExtras(Mybundle);
                // The original JPush extras are copied onto the same intent after the reminder
                // bundle, so keys from both reach the activity. A JPush key with the same name as
                // one of ours replaces it.
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
                return;
            }
            // Notifications that are not reminders are routed by their alert text.
            PushUtils.gotoActByMessage(context, message);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

}
