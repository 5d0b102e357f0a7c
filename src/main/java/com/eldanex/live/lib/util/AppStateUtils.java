package com.eldanex.live.lib.util;

import android.content.Context;

/**
 * Whether the app has gone to the background; see NetworkUtils.isAppInBackground.
 */
public class AppStateUtils {

    public static boolean isAppBackground(Context context) {
        return NetworkUtils.isAppInBackground(context);
    }
}
