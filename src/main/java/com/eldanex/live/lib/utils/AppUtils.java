package com.eldanex.live.lib.utils;

import android.content.Context;

import com.eldanex.live.lib.util.NetworkUtils;

/**
 * Whether the app has gone to the background; see NetworkUtils.isAppInBackground.
 */
public class AppUtils {

    public static boolean isAppOnBackground(Context context) {
        return NetworkUtils.isAppInBackground(context);
    }
}
