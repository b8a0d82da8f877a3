/*
 * Converts between millisecond timestamps, date strings and weekday names. Each call builds a
 * fresh formatter in the China locale and the device's default time zone. The parse-based methods
 * return their input unchanged when it can't be parsed.
 */
package com.belnora.xsds.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式。服务器给的时间有两种：毫秒时间戳字符串（endTime、addTime、pendDate_sjc 等）和
 * "yyyy-MM-dd" / "yyyy-MM-dd HH:mm:ss" 字符串（pendDate、matchTime）。日期字符串解析不了时原样返回。
 */
public class TimeUtils {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1 through
     * Saturday as 7. Monday, for example, is 2 and maps to index 1.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * "yyyy-MM-dd" -> 星期几
     */
    public static String dayForWeek(String date) {
        return getWeekOfDate(date);
    }

    /**
     * 毫秒时间戳或 "yyyy-MM-dd" -> 星期几
     */
    public static String getWeekOfDate(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // An all-digit string is read as epoch milliseconds. Anything else goes to the date
            // parser, which reads only the leading "yyyy-MM-dd" part, so a trailing time is
            // ignored.
            calendar.setTime(date.matches("\\d+") ? new Date(Long.parseLong(date)) : format("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return date;
        }
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 毫秒时间戳 -> "yyyy-MM-dd HH:mm"
     */
    public static String stampToDate(String stamp) {
        // Unlike the parse-based methods, a non-numeric stamp throws NumberFormatException here
        // instead of coming back unchanged.
        return format("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(stamp)));
    }

    /**
     * 毫秒时间戳 -> "yyyy-MM-dd"
     */
    public static String getDate(String stamp) {
        return format("yyyy-MM-dd").format(new Date(Long.parseLong(stamp)));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" -> 毫秒时间戳
     */
    public static String dateToStamp(String date) {
        try {
            return String.valueOf(format("yyyy-MM-dd HH:mm:ss").parse(date).getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm[:ss]" -> "HH:mm"
     */
    public static String getHHMM(String time) {
        try {
            // The parse reads only the leading "yyyy-MM-dd HH:mm", so input with seconds is
            // accepted and the seconds are dropped.
            return format("HH:mm").format(format("yyyy-MM-dd HH:mm").parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 今天，"yyyy-MM-dd"
     */
    public static String getToday() {
        return format("yyyy-MM-dd").format(new Date());
    }

    /**
     * "yyyy-MM-dd" 加 day 天（可为负），"yyyy-MM-dd"
     */
    public static String getTime(String date, int day) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return date;
        }
        // Calendar.add carries across month and year ends, so adding -1 day to the first of a
        // month gives the last day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return format("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * A new SimpleDateFormat on every call means no formatter, with its mutable state, is shared
     * between threads.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }
}
