/*
 * Converts between stored numeric codes or millisecond timestamps and display strings. The four
 * code mappers switch on an int and return a Chinese label, falling back to the empty initial
 * string for any code outside their cases. The time helpers build a new SimpleDateFormat on every
 * call, which uses the device's default time zone and locale, and the two parsers return an empty
 * string or 0 when the text does not match the pattern.
 */
package com.ellafen.healthygourd.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ParamStringUtils {


    /**
     * Codes 1 to 4 map to a label; e.g. getEffect(2) returns 好转 while getEffect(5) returns the
     * empty default.
     */
    public static String getEffect(int type) {
        String string = "";
        switch (type) {
            case 1:
                string = "痊愈";
                break;
            case 2:
                string = "好转";
                break;
            case 3:
                string = "没变化";
                break;
            case 4:
                string = "无效";
                break;
        }
        return string;
    }


    /**
     * Only codes 1 to 3 map to a label; 0 or 4 return the empty initial string.
     */
    public static String getDegree(int type) {
        String string = "";
        switch (type) {
            case 1:
                string = "轻微";
                break;
            case 2:
                string = "明显";
                break;
            case 3:
                string = "严重";
                break;
        }
        return string;
    }


    /**
     * Codes 1 to 4 map to a visit or care status; any other code returns the empty initial string.
     */
    public static String getStatus(int type) {
        String string = "";
        switch (type) {
            case 1:
                string = "初诊";
                break;
            case 2:
                string = "复诊";
                break;
            case 3:
                string = "住院";
                break;
            case 4:
                string = "静养";
                break;

        }
        return string;
    }


    /**
     * Codes 1 to 4 are times per day, 5 to 8 are hourly intervals and 9 to 15 are other schedules;
     * e.g. 6 returns 每两小时一次.
     */
    public static String getMedicineNums(int type) {
        String string = "";
        switch (type) {
            case 1:
                string = "每日一次";
                break;
            case 2:
                string = "每日两次";
                break;
            case 3:
                string = "每日三次";
                break;
            case 4:
                string = "每日四次";
                break;
            case 5:
                string = "每小时一次";
                break;
            case 6:
                string = "每两小时一次";
                break;
            case 7:
                string = "每四小时一次";
                break;
            case 8:
                string = "每六小时一次";
                break;
            case 9:
                string = "每周两次";
                break;
            case 10:
                string = "每晨一次";
                break;
            case 11:
                string = "每晚一次";
                break;
            case 12:
                string = "隔日一次";
                break;
            case 13:
                string = "立即服用";
                break;
            case 14:
                string = "需要时";
                break;
            case 15:
                string = "临睡时";
                break;

        }
        return string;
    }


    /**
     * The calendar day depends on the default time zone: 0 ms gives 1970-01-01 in UTC but
     * 1969-12-31 in any zone behind UTC.
     */
    public static String getTimeYYYY_MM_DD(long time) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(time);
        String resulttime_format = simpleDateFormat.format(date);
        return resulttime_format;

    }


    /**
     * HH is the 24-hour clock, so 3 pm prints as 15.
     */
    public static String getTimeYYYY_MM_DD_HH_mm_ss(long time) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        String resulttime_format = simpleDateFormat.format(date);
        return resulttime_format;

    }


    public static String getTimeYYYY_MM_DD_HH_mm(long time) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(time);
        String resulttime_format = simpleDateFormat.format(date);
        return resulttime_format;

    }

    /**
     * Parses a yyyy-MM-dd string to the epoch milliseconds of that day's midnight in the default
     * zone and returns them as decimal text; on a ParseException the stack trace is printed and
     * the empty initial value is returned.
     */
    public static String getTimeString(String timeformat) {

        String timeString = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range value such as 2020-13-01
            // rolls over to 2021-01-01 instead of failing.
            Date d = simpleDateFormat.parse(timeformat);//将字符串转换成long类型
            long timei = d.getTime();
            timeString = "" + timei;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeString;

    }


    /**
     * Works like getTimeString but needs hours and minutes and returns the long directly; on
     * failure it returns 0, the same value as the epoch instant.
     */
    public static long getTimeMString(String timeformat) {

        long timei = 0;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d = simpleDateFormat.parse(timeformat);//将字符串转换成long类型
            timei = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timei;

    }


}
