package com.eldanex.live.lib.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Tells the analytics SDK when a screen comes into view and leaves it, for its page sessions.
 */
public class AnalyticsHelper {

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
