package com.lanvedex.client.zhilin.util;

import java.util.regex.Pattern;

/**
 * Checks of what the user types: a mainland mobile number (11 digits starting with 1), a 6-digit
 * SMS code, and a length range.
 */
public class Validator {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    private static final Pattern VERIFY_CODE = Pattern.compile("\\d{6}");

    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isValidPhone(String text) { return isPhoneNumber(text); }

    public static boolean isVerifyCode(String text) {
        return text != null && VERIFY_CODE.matcher(text).matches();
    }

    public static boolean isValidVerifyCode(String text) { return isVerifyCode(text); }

    public static boolean isLengthBetween(String text, int min, int max) {
        return text != null && text.length() >= min && text.length() <= max;
    }
}
