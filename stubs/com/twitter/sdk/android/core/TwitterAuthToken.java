// Stand-in for com.twitter.sdk.android.core.TwitterAuthToken (Twitter Kit sign-in, not served);
// the fields keep the names the files read.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    /** token */
    public final String b;
    /** secret */
    public final String c;

    public TwitterAuthToken(String token, String secret) {
        this.b = token;
        this.c = secret;
    }
}
