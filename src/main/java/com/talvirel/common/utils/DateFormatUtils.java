package com.talvirel.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's time strings: epoch milliseconds as a string, of which the first 10
 * characters are the epoch seconds. The result is "yyyy-MM-dd HH:mm:ss" in the default time
 * zone, so substring(0, 10) is the date and substring(11) the time of day.
 */
public class DateFormatUtils {

    public static String formatDate(String time) {
        // A 13-digit millisecond string such as 1700000000123 is cut to its first 10 digits, the
        // seconds. Null or non-digit input throws.
        String seconds = time.length() > 10 ? time.substring(0, 10) : time;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(Long.parseLong(seconds) * 1000L));
    }

    public static String formatTimestamp(String time) {
        return formatDate(time);
    }

    public static String format(String time) {
        return formatDate(time);
    }
}
