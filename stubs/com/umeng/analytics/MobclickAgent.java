// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics; the served 6.x SDK lacks the 5.x
// calls the files make): there is no analytics service here, so the calls record nothing.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportError(Context context, Throwable error) {
    }

    public static void onKillProcess(Context context) {
    }
}
