package com.ellafen.healthygourd.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：时间戳与字符串互转、年龄计算
 */
public class DateUtils {

    //当前时间按 pattern 格式化，如 getTimeString("yyyy-MM-dd")
    public static String getTimeString(String pattern) {
        // Uses the default locale and time zone. A new formatter is made each call because
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    //个位数补零，如 5 -> "05"
    public static String fillZero(int num) {
        // Numbers from 10 up are unchanged: 12 -> "12".
        return num < 10 ? "0" + num : "" + num;
    }

    /**
     * Epoch milliseconds as a decimal string, formatted with pattern; null, "" or "null" give "".
     */
    public static String timeStamp2Str(String millis, String pattern) {
        if (TextUtils.isEmpty(millis) || "null".equals(millis)) {
            return "";
        }
        // Surrounding spaces are trimmed; any other non-numeric text throws NumberFormatException.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis.trim())));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" (or just "yyyy-MM-dd"); text that does not parse gives null.
     */
    public static Date parseDate(String date) {
        try {
            // parse reads from the start and ignores what follows the date, so a time part is
            // dropped and the result is midnight local time.
            return new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Age in whole years on today's date, e.g. "30"; a null birthday gives "未知".
     */
    public static String getAge(Date birthDay) {
        if (birthDay == null) {
            return "未知";
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDay);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One year less until this year's birth month and day are reached; a birthday after today
        // gives "0".
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return "" + Math.max(age, 0);
    }

    /**
     * Date text from the search index ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss" or
     * "yyyy-MM-dd") to epoch milliseconds; text that does not parse throws IllegalArgumentException.
     */
    public static long GetTicks(String date) {
        // Every 'T' becomes a space, so the ISO form matches the first pattern.
        String text = date.trim().replace('T', ' ');
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            try {
                // The date-only fallback gives midnight in the default time zone.
                return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
            } catch (ParseException e1) {
                throw new IllegalArgumentException(e1);
            }
        }
    }
}
