package com.eldanex.protocol.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks the server address the quiz room was given before it is used.
 */
public class StringUtil {

    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static final Pattern HOST_NAME = Pattern.compile(
            "([A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?\\.)*[A-Za-z]([A-Za-z0-9-]*[A-Za-z0-9])?");

    /**
     * True for a dotted IPv4 address with parts 0 to 255, or a host name; false for null, empty
     * or anything else.
     */
    public static boolean isValidAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        String host = address.trim();
        return IPV4.matcher(host).matches() || HOST_NAME.matcher(host).matches();
    }
}
