package com.eldanex.live.lib.util;

/**
 * Logger2 with the room's event form: log and record write "Class.event(): content" under the tag.
 * The two-argument forms (log, d, i, e) are Logger2's.
 */
public class LogUtil extends Logger2 {

    public static void log(String tag, Class<?> clazz, String event, String content) {
        log(tag, (clazz == null ? "" : clazz.getSimpleName() + ".") + event + "(): " + content);
    }

    public static void record(String tag, Class<?> clazz, String event, String content) {
        log(tag, clazz, event, content);
    }

    public static void v(String tag, String msg) {
        trace(tag, msg);
    }
}
