package com.eldanex.live.lib.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * The text a failed request shows the user: the server's own message when it sent one, else a
 * line naming the error code.
 */
public class ErrorMessages {

    public static String getMessage(long code) {
        return "Request failed (" + code + ")";
    }

    public static String getMessage(String message) {
        return TextUtils.isEmpty(message) ? "Request failed" : message;
    }

    public static String getMessage(Context context, long code) {
        return getMessage(code);
    }

    public static String getErrorMessage(long code) {
        return getMessage(code);
    }

    public static String getErrorMessage(String message) {
        return getMessage(message);
    }
}
