// Stand-in for com.ksyun.media.streamer.util.https.KsyHttpResponse of the KSYun live-streaming SDK (not served; no real streaming): a status code and body.
package com.ksyun.media.streamer.util.https;

public class KsyHttpResponse {

    private final int responseCode;
    private final String data;

    public KsyHttpResponse(int responseCode, String data) {
        this.responseCode = responseCode;
        this.data = data;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getData() {
        return data;
    }
}
