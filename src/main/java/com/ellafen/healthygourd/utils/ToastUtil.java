/*
 * Shows Toast messages, replacing a null or empty text with the app's sys_error string resource
 * before display. The Context overloads show a short toast centred on screen. The Activity
 * overloads chain from message to message plus duration to the full form, which builds the toast
 * with the given duration, gravity and offsets; by default that chain shows a long toast at the
 * bottom with no offset.
 */
package com.ellafen.healthygourd.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.ellafen.healthygourd.R;

public class ToastUtil {

    /**
     * 短时间显示Toast
     */
    public static void showToast(Context context, String message) {
        if (message == null || message.equals("") || message.matches("[0,9]*")) {
            message = context.getResources().getString(R.string.sys_error);
        }
        if (context != null) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            //设置toast显示的位置
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 短时间显示Toast
     */
    public static void showToast(Context context, int resId) {

        // The text is looked up by resource id, so an unknown id makes getString throw before any
        // toast is built.
        Toast toast = Toast.makeText(context, context.getResources().getString(resId), Toast.LENGTH_SHORT);
        //设置toast显示的位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示Toast
     * <p>
     * message 提示信息
     */
    public static void showToast(Activity activity, String message) {
        if (message == null || message.equals("") || message.matches("[0,9]*")) {
            message = activity.getResources().getString(R.string.sys_error);
        }
        if (activity != null) {
            // Passes Toast.LENGTH_LONG, unlike the Context overload, which uses LENGTH_SHORT.
            showToast(activity, message, Toast.LENGTH_LONG);
        }
    }

    /**
     * 显示Toast
     * <p>
     * message 提示信息
     */
    public static void showToast(Activity activity, String message, int time) {
        if (message == null || message.equals("") || message.matches("[0,9]*")) {
            message = activity.getResources().getString(R.string.sys_error);
        }
        if (activity != null) {
            // Bottom gravity with zero offsets is the default placement for this chain.
            showToast(activity, message, time, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * 显示Toast
     * <p>
     * message 提示信息
     * time 显示的时间
     * gravity 显示的位置
     * xOffset 在水平方向的偏移大小
     * yOffset 在垂直方向的偏移大小
     */
    public static void showToast(Activity activity, String message, int time, int gravity, int xOffset, int yOffset) {
        if (message == null || message.equals("") || message.matches("[0,9]*")) {
            message = activity.getResources().getString(R.string.sys_error);
        }
        if (activity != null) {
            // time goes straight to makeText as the duration, which takes Toast.LENGTH_SHORT or
            // Toast.LENGTH_LONG.
            Toast mToast = Toast.makeText(activity, message, time);
            mToast.setGravity(gravity, xOffset, yOffset);
            mToast.show();
        }
    }
}
