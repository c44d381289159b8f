// Stand-in for the maker's framework (com.zsxf.framework): date helpers.
package com.zsxf.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    // Reads "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") and writes it in targetFormat.
    public static String dateToString(String date, String targetFormat) throws ParseException {
        Date d;
        try {
            d = parseDate(date, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            d = parseDate(date, "yyyy-MM-dd");
        }
        return new SimpleDateFormat(targetFormat).format(d);
    }

    public static Date parseDate(String date, String format) throws ParseException {
        return new SimpleDateFormat(format).parse(date);
    }
}
