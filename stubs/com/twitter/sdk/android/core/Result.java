// Stand-in for com.twitter.sdk.android.core.Result (Twitter Kit sign-in, not served); the field
// keeps the name the files read.
package com.twitter.sdk.android.core;

public class Result<T> {
    /** data */
    public final T a;

    public Result(T data) {
        this.a = data;
    }
}
