package com.galnodor.xPark.util;

import java.util.regex.Pattern;

/**
 * 输入校验: each check answers true when the input is NOT acceptable.
 */
public class OKUtil {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern SPECIAL = Pattern.compile("[^A-Za-z0-9\\u4e00-\\u9fa5]");

    private OKUtil() {
    }

    /**
     * True when any value is missing or blank.
     */
    public static boolean isEvil(String... values) {
        for (String value : values) {
            if (value == null || value.trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True unless phone is an 11-digit mainland mobile number.
     */
    public static boolean isErroPhone(String phone) {
        return phone == null || !PHONE.matcher(phone).matches();
    }

    public static boolean isErroEmail(String email) {
        return email == null || !EMAIL.matcher(email).matches();
    }

    /**
     * True when text holds anything but letters, digits and Chinese characters.
     */
    public static boolean isContainSpecialSign(String text) {
        return SPECIAL.matcher(text).find();
    }
}
