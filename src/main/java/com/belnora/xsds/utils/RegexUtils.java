/*
 * Checks phone number format with a regular expression.
 */
package com.belnora.xsds.utils;

public class RegexUtils {

    /**
     * 大陆手机号：11 位数字，1 开头，第二位 3-9。
     */
    public static boolean isMobileNO(String mobile) {
        // matches needs the whole string to fit, so a leading "+86" or a twelfth digit fails, and
        // null returns false.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
