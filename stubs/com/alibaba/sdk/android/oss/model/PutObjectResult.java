// Stand-in for com.alibaba.sdk.android.oss.model.PutObjectResult (object-storage client), under the
// member name the files call.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final int statusCode;

    public PutObjectResult(int statusCode) {
        this.statusCode = statusCode;
    }

    /** getStatusCode */
    public int a() {
        return statusCode;
    }
}
