// Stand-in for com.ksyun.media.streamer.util.https.KsyHttpConnection of the KSYun live-streaming SDK (not served; no real streaming). The RTC authentication
// and query servers are not reachable from here: a request is not sent and gets no response.
package com.ksyun.media.streamer.util.https;

public class KsyHttpConnection {

    public void setListener(HttpResponseListener listener) {
    }

    public void setTimeout(int timeoutMs) {
    }

    public void setConnectTimeout(int timeoutMs) {
    }

    public void performHttpsRequest(String url) {
    }

    public void cancelHttpRequest() {
    }
}
