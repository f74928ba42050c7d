package com.ellafen.healthygourd.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取：类型由存入的值或默认值决定 (String, Integer, Boolean, Float, Long)
 */
public class SPUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        // Every call opens the same private file, so all screens share these values.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores object under key by its type; any other type is stored as its toString().
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // A null object is stored as the text "null"; Double and other types are stored as
            // strings too.
            editor.putString(key, "" + object);
        }
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Reads key with the type of defaultObject, which is returned when the key is absent; a null
     * default reads a String (null when absent).
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        // The default's type must match the stored type: a value stored as a String and read with
        // an Integer default throws ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    //移除某个key值对应的值
    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
