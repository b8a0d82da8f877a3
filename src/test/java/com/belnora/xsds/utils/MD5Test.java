/*
 * Checks MD5.md5 against fixed lowercase hex digests for the empty string, "abc", a signing string
 * built as the method comment describes, and a Chinese string whose digest only matches when it is
 * hashed as UTF-8.
 */
package com.belnora.xsds.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MD5Test {

    /** key = md5(签名字段按字段名排序拼接 + 盐)，小写十六进制，中文按 UTF-8 */
    @Test
    public void md5IsLowerCaseHexOfUtf8() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.md5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.md5("abc"));
        assertEquals("778928829225232f454f88d4cc800846", MD5.md5("2" + "13800138000" + "1" + "YOUR_SIGN_SALT"));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5.md5("中文"));
    }
}
