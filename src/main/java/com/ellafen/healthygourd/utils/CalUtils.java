package com.ellafen.healthygourd.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CalUtils {


    public static float getCal(float num) {

        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // Rounds through a two-decimal string and parses it back, e.g. 3.14159f gives 3.14f; the
        // string always uses a dot as decimal separator.
        float code = Float.parseFloat(df.format(num));
        return code;

    }

    public static String getCalOne(double num) {

        // One decimal place, always padded, e.g. 2 gives "2.0" and 2.46 gives "2.5".
        DecimalFormat df = new DecimalFormat("0.0");//格式化小数，不足的补0
        return df.format(num);//返回的是String类型

    }

}
