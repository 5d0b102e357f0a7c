package com.eldanex.live.lib.util;

import java.util.Locale;

/**
 * Live record times: a start time as a list date, a length in seconds as "HH:mm:ss".
 */
public class TimeUtils {

    public static String formatTime(long time) {
        return DateFormatUtils.formatTime(time);
    }

    /**
     * Seconds as hours, minutes and seconds, e.g. 3600 gives "01:00:00"; hours go past 24.
     */
    public static String formatDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
