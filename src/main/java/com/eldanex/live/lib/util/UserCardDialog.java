package com.eldanex.live.lib.util;

import android.content.Context;

/**
 * Answers the application's version question for the user card; see NetworkUtils.getVersionName.
 */
public class UserCardDialog {

    public static String getVersionName(Context context) {
        return NetworkUtils.getVersionName(context);
    }
}
