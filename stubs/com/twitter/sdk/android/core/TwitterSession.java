// Stand-in for com.twitter.sdk.android.core.TwitterSession (Twitter Kit sign-in, not served); the
// member keeps the name the files call.
package com.twitter.sdk.android.core;

public class TwitterSession {
    private final TwitterAuthToken authToken;

    public TwitterSession(TwitterAuthToken authToken) {
        this.authToken = authToken;
    }

    /** getAuthToken */
    public TwitterAuthToken a() {
        return authToken;
    }
}
