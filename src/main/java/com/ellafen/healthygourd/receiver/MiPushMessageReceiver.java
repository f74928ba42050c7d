/*
 * Handles Xiaomi push SDK callbacks, and only the arrival and the click of notification messages
 * do any work. On arrival it posts a sticky JPushMessageEvent when the extras' "type" value
 * matches one of the app's message texts. It also deletes LocalPushBean rows whose no_id equals
 * the notification_id found in the JSON stored under JPushInterface.EXTRA_EXTRA. On click it first
 * checks for the fixed medication reminder text and opens MyDrugListActivity for the given
 * disease. Otherwise it hands the "type" extra, or failing that the message content, to
 * PushUtils.gotoActByMessage.
 */
package com.ellafen.healthygourd.receiver;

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
import com.ellafen.healthygourd.utils.UIUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 小米推送服务
 */

public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Left empty: pass-through messages cause no action.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        //接收服务器透传消息
    }

    /**
     * 用户点击了消息
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.e("zns", "content===" + message.getContent());
        LogUtils.e("zns", "des===" + message.getDescription());
        LogUtils.e("zns", "title===" + message.getTitle().toString());
        LogUtils.e("zns", "msg===" + message.getExtra().toString());
        // The extras map carries the custom fields sent with the push; each pair is logged for
        // inspection.
        Map<String, String> bundle = message.getExtra();
        for (String key : bundle.keySet()) {
            LogUtils.e("zns Bundle Content", "Key=" + key + ", content=" + bundle.get(key));
        }

        //目前服药提醒只需要传过来字段疾病id diseaseId  和 diseaseName
        try {
            // The reminder is recognised only by an exact match on the whole content text; any
            // other wording skips this branch.
            if ("为了早日恢复健康,请记得按时服药!".equals(message.getContent())) {
                Intent i = new Intent();
                String diseaseId = bundle.get("diseaseId");
                String diseaseName = bundle.get("diseaseName");
                // A blank or missing diseaseId still reaches the return below without opening any
                // screen, so clicking a reminder that lacks the id does nothing.
                if (diseaseId != null && !TextUtils.isEmpty(diseaseId.trim())) {
                    i.setClass(context, MyDrugListActivity.class);
                    Bundle Mybundle = new Bundle();
                    DiseaseDetailBean diseaseDetailBean = new DiseaseDetailBean();
                    diseaseDetailBean.setDisease(new DiseaseDetailBean.DiseaseBean());
                    // Long.valueOf throws on a non-numeric id. The catch below then logs it, the
                    // return is skipped, and the message falls through to the type-based routing.
                    diseaseDetailBean.getDisease().setId(Long.valueOf(diseaseId));
                    diseaseDetailBean.getDisease().setName(diseaseName);

                    Mybundle.putSerializable("bean", diseaseDetailBean);
                    // The "type" value "1" travels with the bean for MyDrugListActivity to read.
                    Mybundle.putString("type", "1");
                    i.putExtras(Mybundle);
                    // NEW_TASK is required to start an activity from a receiver's non-activity
                    // context. CLEAR_TOP reuses an existing instance by clearing the activities
                    // above it.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                }
                return;
            }
        } catch (Exception e) {
            LogUtils.e("zns", "药物提醒小米推送 跳转失败");
        }

        try {
            String messageStr = bundle.get("type");
            LogUtils.e("zns", "1111");
            // Falls back from the "type" extra to the message content; if both are empty,
            // gotoActByMessage still gets an empty string.
            if (TextUtils.isEmpty(messageStr)) {
                messageStr = message.getContent();
                if (!TextUtils.isEmpty(messageStr)) {
                    LogUtils.e("zns", "2222");
                    PushUtils.gotoActByMessage(context, messageStr);
                } else {
                    LogUtils.e("zns", "3333");
                    PushUtils.gotoActByMessage(context, "");
                }
            } else {
                LogUtils.e("zns", "4444");
                PushUtils.gotoActByMessage(context, messageStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("zns", e.toString());
        }
    }

    /**
     * 用户获取到消息通知
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.e("zns", "content===" + message.getContent());
        LogUtils.e("zns", "des===" + message.getDescription());
        LogUtils.e("zns", "title===" + message.getTitle().toString());
        LogUtils.e("zns", "msg===" + message.getExtra().toString());
        Map<String, String> bundle = message.getExtra();
        String messageStr = bundle.get("type");
        // Any of these marks new messages: a prefix match on push_content, an exact match on
        // info_system, or info_silkbag or info_uodate appearing anywhere. The sticky post lets a
        // subscriber that registers later still receive it.
        if (!TextUtils.isEmpty(messageStr) &&
                (messageStr.startsWith(UIUtils.getString(R.string.push_content)) || messageStr.equals(UIUtils.getString(R.string.info_system)) || messageStr.contains(UIUtils.getString(R.string.info_silkbag)) ||
                        messageStr.contains(UIUtils.getString(R.string.info_uodate)))) {
            EventBus.getDefault().postSticky(new JPushMessageEvent("有消息了"));

        }
        String noti_id = null;
        // The extras are read under the JPush extra key name. If that entry is missing, or is not
        // JSON holding notification_id, the exception is swallowed and noti_id stays null, so no
        // rows are deleted.
        String extras = bundle.get(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject jsonObject = new JSONObject(extras);
            noti_id = jsonObject.getString("notification_id");

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (noti_id != null) {
            DataSupport.deleteAll(LocalPushBean.class, "no_id = ?", noti_id);//接受到后把本地推送的收到此推送的删除
        }
    }

    /**
     * Command and registration results are not acted on.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
