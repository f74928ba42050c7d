/*
 * Receives Huawei HMS push callbacks. When a token arrives together with extras, it is kept in the
 * static huaWeitoken and saved through SPUtils under HUAWEITOKEN. It is also posted as a sticky
 * MyEventMessage with code 2578, so a later subscriber can pick it up. Opening a notification, or
 * tapping one of its buttons, parses the pushMsg extra as a JSON array. The activity then opens
 * MyDrugListActivity when the first entry carries a usable diseaseId; otherwise it routes by that
 * entry's content through PushUtils.gotoActByMessage.
 */
package com.ellafen.healthygourd.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ellafen.healthygourd.bean.DiseaseDetailBean;
import com.ellafen.healthygourd.event.MyEventMessage;
import com.ellafen.healthygourd.ui.activity.health.disease.MyDrugListActivity;
import com.ellafen.healthygourd.utils.LogUtils;
import com.ellafen.healthygourd.utils.SPUtils;
import com.huawei.hms.support.api.push.PushReceiver;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 华为推送接收
 */
public class MyHuaweiReceiver extends PushReceiver {

    /**
     * Preference key under which the latest token is stored.
     */
    public static final String HUAWEITOKEN = "HUAWEITOKEN";
    /**
     * Last token received in this process; it stays empty until the onToken overload with extras
     * runs.
     */
    public static String huaWeitoken = "";

    @Override
    public void onToken(Context context, String s) {
        // This overload only logs; the token is stored by the overload that also receives extras.
        super.onToken(context, s);

        LogUtils.e("zns", "Token为:" + s);


    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        String belongId = extras.getString("belongId");
        LogUtils.i("zns", "belongId为:" + belongId);
        LogUtils.i("zns", "Token为:" + token);
        huaWeitoken = token;
        SPUtils.put(context, HUAWEITOKEN, huaWeitoken);
        // Posted sticky, so a subscriber that registers after the token arrived still receives it.
        EventBus.getDefault().postSticky(new MyEventMessage<String>(token, 2578));
        String msg = "get token and belongId successful, token = " + token + ",belongId = " + belongId;

    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        LogUtils.e("zns", "onPushMsg===" + bundle.toString());
        try {
            String content = new String(msg, "UTF-8");
            String msgString = "-------Receive a Push pass-by message： " + content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        super.onEvent(context, event, extras);
        for (String key : extras.keySet()) {
            LogUtils.e("zns Bundle Content", "Key=" + key + ", content=" + extras.getString(key));
        }
        if (Event.NOTIFICATION_OPENED.equals(event) //消息点击
                || Event.NOTIFICATION_CLICK_BTN.equals(event)) //消息按钮点击
        {
            LogUtils.e("zns", "content===" + extras.toString());
            String content = "";
            JSONObject jsonObject = null;
            // pushMsg is read as a JSON array whose first object holds content and, for reminders,
            // diseaseId and diseaseName.
            String messagestr = extras.getString("pushMsg");
            try {
                 jsonObject = (new JSONArray(messagestr)).getJSONObject(0);
                 content = jsonObject.getString("content");
                try {  //疾病提醒取药
                    String diseaseId = "";
                    String diseaseName = "";
                    Intent i = new Intent();
                    // getString throws when diseaseId is absent. Ordinary messages therefore land
                    // in the inner catch and go on to content-based routing below.
                    diseaseId = jsonObject.getString("diseaseId");
                    diseaseName = jsonObject.getString("diseaseName");

                    // A blank id, or one that Long.valueOf can't parse, also falls through to
                    // gotoActByMessage with the content.
                    if (diseaseId != null && !TextUtils.isEmpty(diseaseId.trim())) {
                        i.setClass(context, MyDrugListActivity.class);
                        Bundle Mybundle = new Bundle();
                        DiseaseDetailBean diseaseDetailBean = new DiseaseDetailBean();
                        diseaseDetailBean.setDisease(new DiseaseDetailBean.DiseaseBean());
                        diseaseDetailBean.getDisease().setId(Long.valueOf(diseaseId));
                        diseaseDetailBean.getDisease().setName(diseaseName);

                        Mybundle.putSerializable("bean", diseaseDetailBean);
                        Mybundle.putString("type", "1");
                        i.putExtras(Mybundle);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                        return;
                    }
                } catch (Exception e) {
                    LogUtils.e("zns", "药物提醒华为推送 跳转失败");
                }
                // If pushMsg can't be parsed as a JSON array, the array is empty, or content is
                // missing, the JSONException skips routing entirely and only the log below runs.
                PushUtils.gotoActByMessage(context, content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String msg = "--------receive extented notification message: " + extras.getString("pushMsg");
            LogUtils.e("zns", "content===" + msg);

        }
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        try {
            String msg = "---------The current push status： " + (pushState ? "Connected" : "Disconnected");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
