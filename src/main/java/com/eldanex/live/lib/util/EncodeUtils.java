package com.eldanex.live.lib.util;

import android.util.Base64;

/**
 * Base64 text of a signature, on one line.
 */
public class EncodeUtils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
