// Stand-in for com.ksyun.media.streamer.util.https.HttpResponseListener of the KSYun live-streaming SDK (not served; no real streaming).
package com.ksyun.media.streamer.util.https;

public interface HttpResponseListener {
    void onHttpResponse(KsyHttpResponse response);
}
