/*
 * Checks TimeUtils round trips between "yyyy-MM-dd HH:mm:ss" strings and stamps, the weekday name
 * reached by three routes, and day offsets across month and year ends, comparing results as
 * formatted strings.
 */
package com.belnora.xsds.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void stampAndDateStringsConvert() {
        String stamp = TimeUtils.dateToStamp("2024-05-01 20:30:00");
        assertEquals("2024-05-01 20:30", TimeUtils.stampToDate(stamp));
        assertEquals("2024-05-01", TimeUtils.getDate(stamp));
        assertEquals("20:30", TimeUtils.getHHMM("2024-05-01 20:30:00"));
        assertEquals("20:30", TimeUtils.getHHMM("2024-05-01 20:30"));
    }

    @Test
    public void weekdayFromDateOrStamp() {
        // 2024-05-01 is a Wednesday, so a date string, the same date through getWeekOfDate, and a
        // stamp on that day must all give 星期三.
        assertEquals("星期三", TimeUtils.dayForWeek("2024-05-01"));
        assertEquals("星期三", TimeUtils.getWeekOfDate("2024-05-01"));
        assertEquals("星期三", TimeUtils.getWeekOfDate(TimeUtils.dateToStamp("2024-05-01 12:00:00")));
    }

    @Test
    public void dayOffsets() {
        // The offsets cross a leap-year month end (2024-03-01 minus 1 gives 2024-02-29) and a year
        // end (2024-01-02 minus 2 gives 2023-12-31).
        assertEquals("2024-02-29", TimeUtils.getTime("2024-03-01", -1));
        assertEquals("2023-12-31", TimeUtils.getTime("2024-01-02", -2));
        // One day back and one day forward must give today again, whatever date the test runs on.
        assertEquals(TimeUtils.getToday(), TimeUtils.getTime(TimeUtils.getTime(TimeUtils.getToday(), -1), 1));
    }
}
