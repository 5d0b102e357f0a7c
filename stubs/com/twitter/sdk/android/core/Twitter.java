// Stand-in for com.twitter.sdk.android.core.Twitter (Twitter Kit, a sign-in service no registry
// here serves): there is no Twitter service to reach, so start-up does nothing.
package com.twitter.sdk.android.core;

import android.content.Context;

public final class Twitter {
    private Twitter() {
    }

    public static void initialize(Context context) {
    }
}
