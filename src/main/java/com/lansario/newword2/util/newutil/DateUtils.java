package com.lansario.newword2.util.newutil;

import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    /**
     * from 到 to 相隔的日历天数，to 更早时为负
     */
    public static int differentDays(Date from, Date to) {
        return (int) (localDay(to) - localDay(from));
    }

    // Days since the epoch of the local calendar date
    private static long localDay(Date date) {
        long t = date.getTime();
        return Math.floorDiv(t + TimeZone.getDefault().getOffset(t), 86400000L);
    }
}
