package com.eldanex.live.lib.util;

import android.content.Context;

/**
 * The app's version name, as the application reads it at start; see NetworkUtils.getVersionName.
 */
public class UserCardDialog {

    public static String getVersionName(Context context) {
        return NetworkUtils.getVersionName(context);
    }
}
