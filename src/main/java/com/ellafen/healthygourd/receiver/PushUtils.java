/*
 * Maps a push message's text to the screen it should open, and starts that activity in a new task
 * with CLEAR_TOP and an empty extras bundle. Text containing any of the information-related
 * resource strings opens InformationActivity, after a sticky JPushMessageEvent is posted. Text
 * containing push_content opens PesticideActicity, and anything else opens MainActivityNew. Each
 * of the three receivers in this package calls it after its own reminder handling.
 */
package com.ellafen.healthygourd.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ellafen.healthygourd.R;
import com.ellafen.healthygourd.event.JPushMessageEvent;
import com.ellafen.healthygourd.ui.MainActivityNew;
import com.ellafen.healthygourd.ui.activity.focus.PesticideActicity;
import com.ellafen.healthygourd.ui.activity.me.InformationActivity;
import com.ellafen.healthygourd.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 根据推送内容跳转到对应页面
 */

public class PushUtils {
    /**
     * Needs a context whose resources hold these strings. Because the activities start with
     * NEW_TASK, a receiver's context works.
     */
    public static void gotoActByMessage(Context context, String messageStr){
        // Null text becomes an empty string, so the string tests below can't throw.
        if (TextUtils.isEmpty(messageStr)) {
            messageStr = "";
        }
        Intent i = new Intent();
        LogUtils.e("zns", "5555");
        // The information group is tested first, so text holding both an information string and
        // push_content opens InformationActivity.
        if (messageStr.contains(context.getResources().getString(R.string.info_system))
                || messageStr.endsWith(context.getResources().getString(R.string.info_silkbag))
                || messageStr.contains(context.getResources().getString(R.string.info_silkbag))
                || messageStr.contains(context.getResources().getString(R.string.info_silkbaginfo))
                || messageStr.endsWith(context.getResources().getString(R.string.info_silkbaginfo))
                || messageStr.endsWith(context.getResources().getString(R.string.info_uodate))
                || messageStr.contains(context.getResources().getString(R.string.info_uodate))) {
            LogUtils.e("zns", "55511");
            // Posted sticky before the start, so a subscriber that registers after this call still
            // gets it.
            EventBus.getDefault().postSticky(new JPushMessageEvent("点击了"));
            i.setClass(context, InformationActivity.class);

            LogUtils.e("zns", "666");
            Bundle bundleNew = new Bundle();

            i.putExtras(bundleNew);
            LogUtils.e("zns", "777");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            LogUtils.e("zns", "8888");
            context.startActivity(i);
            LogUtils.e("zns", "9999");
        } else if (messageStr.startsWith(context.getResources().getString(R.string.push_content))
                || messageStr.contains(context.getResources().getString(R.string.push_content))) {
            i.setClass(context, PesticideActicity.class);
            Bundle bundleNew = new Bundle();
            i.putExtras(bundleNew);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        } else {
            i.setClass(context, MainActivityNew.class);
            Bundle bundleNew = new Bundle();
            i.putExtras(bundleNew);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
        }
    }
}
