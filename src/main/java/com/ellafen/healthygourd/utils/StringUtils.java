package com.ellafen.healthygourd.utils;

import android.text.TextUtils;

import com.ellafen.healthygourd.net.BaseUrl;
import com.lzy.imagepicker.bean.ImageItem;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 字符串工具：代码与中文标签互转、金额格式、姓名打码、图片路径拆分、MD5
 */
public class StringUtils {

    private static final String UNKNOWN = "未知";

    /**
     * 不良反应程度 1 轻微、2 明显、3 严重; other codes give "未知", which the screens check to hide
     * the degree.
     */
    public static String GetDegree(int degree) {
        String label = ParamStringUtils.getDegree(degree);
        // A null or empty label from ParamStringUtils becomes "未知".
        return TextUtils.isEmpty(label) ? UNKNOWN : label;
    }

    //GetDegree 的反向：轻微 1、明显 2、严重 3，其它 0
    public static int GetDegreeInt(String degree) {
        // Matching is exact, so a padded or null label gives 0.
        for (int i = 1; i <= 3; i++) {
            if (ParamStringUtils.getDegree(i).equals(degree)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 疗效 1 痊愈、2 好转、3 没变化、4 无效; other codes give "".
     */
    public static String GetEffect(int effect) {
        return ParamStringUtils.getEffect(effect);
    }

    //GetEffect 的反向：痊愈 1、好转 2、没变化 3、无效 4，其它 0
    public static int GetEffectInt(String effect) {
        for (int i = 1; i <= 4; i++) {
            if (ParamStringUtils.getEffect(i).equals(effect)) {
                return i;
            }
        }
        return 0;
    }

    //用药频率 1-15，如 1 -> "每日一次"
    public static String GetMedNumber(int type) {
        return ParamStringUtils.getMedicineNums(type);
    }

    /**
     * Two decimals, e.g. "12.5" -> "12.50"; text that is not a number is returned as it is.
     */
    public static String GetFloatTwo(String num) {
        try {
            // DecimalFormat rounds half-even, so "0.125" gives "0.12", and it uses the default
            // locale's decimal mark. A null num is caught here as well and comes back as null.
            return new DecimalFormat("0.00").format(Double.parseDouble(num.trim()));
        } catch (Exception e) {
            return num;
        }
    }

    //去掉首尾空格(含全角空格)，null 为 ""
    public static String deleteSpace(String str) {
        if (str == null) {
            return "";
        }
        return str.replaceAll("^[\\s\u3000]+|[\\s\u3000]+$", "");
    }

    /**
     * 姓名打码：the first character stays, the last too when there are three or more, the rest
     * become "*": "张三" -> "张*", "王小明" -> "王*明"; an 11-digit phone keeps 3 + 4 digits,
     * "13812345678" -> "138****5678"; null gives "".
     */
    public static String userNameReplaceWithStar(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return "";
        }
        int len = userName.length();
        // The phone check runs before the name rules, so an 11-digit number keeps its last four
        // digits.
        if (len == 11 && userName.matches("\\d+")) {
            return userName.substring(0, 3) + "****" + userName.substring(7);
        }
        // A single character is returned unmasked.
        if (len == 1) {
            return userName;
        }
        if (len == 2) {
            return userName.charAt(0) + "*";
        }
        StringBuilder builder = new StringBuilder().append(userName.charAt(0));
        for (int i = 1; i < len - 1; i++) {
            builder.append('*');
        }
        return builder.append(userName.charAt(len - 1)).toString();
    }

    /**
     * ";"-joined relative image paths to picker items with BaseUrl.BASEIMGURL prepended, marked as
     * network images: "a.jpg;b.jpg" gives two items; null or "" gives an empty list.
     */
    public static ArrayList<ImageItem> getSplitImage(String images) {
        ArrayList<ImageItem> list = new ArrayList<>();
        if (TextUtils.isEmpty(images)) {
            return list;
        }
        for (String path : images.split(";")) {
            // Blank pieces are skipped: "a.jpg;;b.jpg" gives two items.
            if (TextUtils.isEmpty(path.trim())) {
                continue;
            }
            ImageItem item = new ImageItem();
            item.path = BaseUrl.BASEIMGURL + path.trim();
            item.setNetImg(true);
            list.add(item);
        }
        return list;
    }

    //地名去掉末尾的"市"，如 "上海市" -> "上海"; null 为 ""
    public static String splitLoc(String loc) {
        if (TextUtils.isEmpty(loc)) {
            return "";
        }
        // Only one trailing "市" is removed; "市" alone gives "".
        return loc.endsWith("市") ? loc.substring(0, loc.length() - 1) : loc;
    }

    /**
     * 定位结果的城市名 (without "市"); without a city the district is used.
     */
    public static String extractLocation(String city, String district) {
        // The district is used as it stands, without removing "市".
        return TextUtils.isEmpty(city) ? (district == null ? "" : district) : splitLoc(city);
    }

    //MD5 加密，32 位小写十六进制
    public static String encoderByMd5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned, and %02x keeps the leading zero, so 0x0f gives
                // "0f".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must support MD5 and UTF-8, so this is not expected to run. A
            // null str throws NullPointerException.
            throw new IllegalStateException(e);
        }
    }
}
