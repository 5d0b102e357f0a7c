package com.eldanex.live.lib.utils;

import com.eldanex.live.lib.util.Logger2;

/**
 * Writes a line through Logger2.
 */
public class LogWriter {

    public static void write(String tag, String msg) {
        Logger2.log(tag, msg);
    }
}
