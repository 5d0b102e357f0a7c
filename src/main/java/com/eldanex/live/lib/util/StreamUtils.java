package com.eldanex.live.lib.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams in finally blocks: null is skipped and a failure to close is ignored.
 */
public class StreamUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }
}
