// Stand-in for com.alibaba.sdk.android.oss.ClientConfiguration (object-storage client), under the
// member names the files call: the OSSClient sends through the app's HTTP client, so the settings
// are taken and not used.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    /** setMaxConcurrentRequest */
    public void a(int maxConcurrentRequest) {
    }

    /** setSocketTimeout */
    public void b(int socketTimeout) {
    }

    /** setConnectionTimeout */
    public void c(int connectionTimeout) {
    }

    /** setMaxErrorRetry */
    public void d(int maxErrorRetry) {
    }
}
