// Stand-in for com.alibaba.sdk.android.oss.common.OSSLog (object-storage client logging): the
// local client logs nothing.
package com.alibaba.sdk.android.oss.common;

public final class OSSLog {
    private OSSLog() {
    }

    public static void enableLog() {
    }
}
