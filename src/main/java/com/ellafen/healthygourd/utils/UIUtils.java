/*
 * Static helpers that read strings, colors and drawables through the context from
 * LitePalApplication, convert dp to pixels and check password format.
 */
package com.ellafen.healthygourd.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.ellafen.healthygourd.base.BaseActivity;

import org.litepal.LitePalApplication;

/**
 * 资源与上下文工具
 */
public class UIUtils {

    //Application 的 Context (MyApplication)
    public static Context getContext() {
        // Every resource getter below resolves against this context.
        return LitePalApplication.getContext();
    }

    //当前显示的 Activity
    public static BaseActivity getActivity() {
        return BaseActivity.getActivity();
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 9dp at
        // density 1.5 gives 13.5 + 0.5, so 14.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 6-16 位数字和字母的组合，如 "abc123"; only letters or only digits fail.
     */
    public static boolean isPwdFormat(String pwd) {
        // The lookaheads reject text made only of digits or only of letters, so "12345678" fails.
        return pwd != null && pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    }
}
