/*
 * Checks RegexUtils.isMobileNO: eleven-digit numbers starting 13, 15 and 19 pass, while a wrong
 * first or second digit, ten or twelve digits, a letter and the empty string fail.
 */
package com.belnora.xsds.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegexUtilsTest {

    @Test
    public void acceptsMainlandMobileNumbers() {
        assertTrue(RegexUtils.isMobileNO("13800138000"));
        assertTrue(RegexUtils.isMobileNO("15912345678"));
        assertTrue(RegexUtils.isMobileNO("19912345678"));
    }

    @Test
    public void refusesOtherInput() {
        // A leading 1 is not enough: a second digit of 2 is refused, while 3, 5 and 9 pass above.
        assertFalse(RegexUtils.isMobileNO("12345678901"));
        assertFalse(RegexUtils.isMobileNO("1380013800"));
        assertFalse(RegexUtils.isMobileNO("138001380001"));
        assertFalse(RegexUtils.isMobileNO("23800138000"));
        assertFalse(RegexUtils.isMobileNO("1380013800a"));
        assertFalse(RegexUtils.isMobileNO(""));
    }
}
