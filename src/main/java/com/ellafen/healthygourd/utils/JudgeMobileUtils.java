/*
 * Checks mobile-number text against one fixed pattern.
 */
package com.ellafen.healthygourd.utils;

import android.text.TextUtils;

/**
 * 手机号格式校验
 */
public class JudgeMobileUtils {

    //11位，以1开头，第二位3-9，如 13812345678
    public static boolean isMobileNO(String mobiles) {
        // Null or empty fails; matches needs the whole string.
        return !TextUtils.isEmpty(mobiles) && mobiles.matches("^1[3-9]\\d{9}$");
    }
}
