package com.eldanex.live.lib.log.core;

import com.eldanex.live.lib.util.Logger2;

/**
 * Logger2 under the name its callers use; log(tag, msg) is Logger2's.
 */
public class TraceLog extends Logger2 {
}
