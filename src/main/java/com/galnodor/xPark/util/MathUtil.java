/*
 * Number formatting helpers: rounding to two decimals, padding single digits with a leading zero,
 * and turning a double into a short string without trailing zeros.
 */
package com.galnodor.xPark.util;

/**
 *
 *         数学工具包
 */

public class MathUtil {

    // 四舍五入
    public static double roundNum(double number) {
        // Multiplies by 100, rounds to the nearest long and divides back, e.g. 3.14159 becomes
        // 314.159, then 314, then 3.14.
        double temp = Math.pow(10, 2);
        return Math.round(number * temp) / temp;
    }

    // 个位数补零
    public static String emsTwithZ(int s) {
        // Any value below 10 is prefixed, negatives included, so -5 becomes "0-5".
        if (s < 10) {
            return "0" + s;
        }
        return s + "";
    }

    // 处理double
    public static String procesDouble(double money) {
        String str = roundNum(money) + "";
        String endstr;
        // Strips at most three characters from the end. E.g. "3.0" becomes "3." and then "3",
        // stopping at the dot; "2.5" stops at once.
        for (int i = 0; i < 3; i++) {
            endstr = str.substring(str.length() - 1, str.length());
            if (endstr.equals("0")) {
                str = str.substring(0, str.length() - 1);
            } else if (endstr.equals(".")) {
                str = str.substring(0, str.length() - 1);
                break;
            } else {
                break;
            }
        }
        return str;
    }
}
