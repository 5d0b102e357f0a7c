package com.eldanex.live.lib.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates shown in lists as "yyyy-MM-dd HH:mm", and the server's date strings read back to
 * milliseconds. As in MessageNotifier.formatTime, a number below 2,000,000,000 is taken as seconds
 * and anything larger as milliseconds. Device time zone throughout.
 */
public class DateFormatUtils {

    static final String LIST_FORMAT = "yyyy-MM-dd HH:mm";
    static final String FULL_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * A seconds or milliseconds time as milliseconds.
     */
    static long millis(long time) {
        return time < 2000000000L ? time * 1000 : time;
    }

    /**
     * A list time, e.g. 1500000000 gives "2017-07-14 10:40" in UTC+8.
     */
    public static String formatTime(long time) {
        return format(millis(time));
    }

    /**
     * Milliseconds as a list time.
     */
    public static String format(long millis) {
        return new SimpleDateFormat(LIST_FORMAT, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss", the click time the statistics report.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat(FULL_FORMAT, Locale.getDefault()).format(new Date());
    }

    /**
     * A server date, either a number (seconds or milliseconds) or "yyyy-MM-dd HH:mm:ss", as
     * milliseconds; empty or unreadable text gives 0.
     */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String text = time.trim();
        try {
            return millis(Long.parseLong(text));
        } catch (NumberFormatException notNumber) {
            try {
                return new SimpleDateFormat(FULL_FORMAT, Locale.getDefault()).parse(text).getTime();
            } catch (ParseException e) {
                return 0;
            }
        }
    }

    public static long toMillis(String time) {
        return parseTime(time);
    }
}
