// Stand-in for com.umeng.analytics.AnalyticsConfig (Umeng analytics 5.x API, not served): there is
// no analytics service here, so the channel is not sent anywhere.
package com.umeng.analytics;

public final class AnalyticsConfig {
    private AnalyticsConfig() {
    }

    public static void setChannel(String channel) {
    }
}
