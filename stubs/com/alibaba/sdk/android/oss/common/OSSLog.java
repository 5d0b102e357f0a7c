// Stand-in for com.alibaba.sdk.android.oss.common.OSSLog (object-storage client logging), under the
// member name the files call; the local client logs nothing.
package com.alibaba.sdk.android.oss.common;

public final class OSSLog {
    private OSSLog() {
    }

    /** enableLog */
    public static void a() {
    }
}
