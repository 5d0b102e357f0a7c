package com.eldanex.live.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time with the caller's pattern. A number below 2,000,000,000 is taken as seconds,
 * anything larger as milliseconds, as DateFormatUtils does.
 */
public class DateUtils {

    public static String format(long time, String pattern) {
        long millis = time < 2000000000L ? time * 1000 : time;
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
