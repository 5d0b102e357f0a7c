package com.eldanex.live.lib.util;

/**
 * PreferenceUtils under the name its caller uses; getBoolean is PreferenceUtils'.
 */
public class SharedUtil extends PreferenceUtils {
}
