/*
 * Parses and reformats date strings with SimpleDateFormat in Locale.US, creating a fresh formatter
 * for each call.
 */
package com.lansario.newword2.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 按 format 解析，返回毫秒
     */
    public static long getDataTime(String date, String format) throws ParseException {
        // ParseException goes to the caller. The result is epoch milliseconds, read in the default
        // time zone.
        return new SimpleDateFormat(format, Locale.US).parse(date).getTime();
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm:ss"（不成时按 "yyyy-MM-dd"），再按 targetFormat 输出
     */
    public static String dateToString(String date, String targetFormat) throws ParseException {
        Date d;
        try {
            d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
        } catch (ParseException e) {
            // A value with no time part is read as midnight. If this pattern also fails, its
            // ParseException goes to the caller.
            d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        }
        return new SimpleDateFormat(targetFormat, Locale.US).format(d);
    }
}
