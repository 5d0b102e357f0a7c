package com.eldanex.live.lib.util;

/**
 * Logger2 under the name its callers use; log and setFileLogPath are Logger2's.
 */
public class LiveLog extends Logger2 {
}
