package com.eldanex.live.lib.util;

/**
 * StreamUtils under the name its callers use; closeQuietly is StreamUtils'.
 */
public class CloseUtils extends StreamUtils {
}
