// Stand-in for com.alibaba.sdk.android.oss.ClientConfiguration (object-storage client): the
// OSSClient sends through the app's HTTP client, so the settings are taken and not used.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
    }

    public void setSocketTimeout(int socketTimeout) {
    }

    public void setConnectionTimeout(int connectionTimeout) {
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
    }
}
