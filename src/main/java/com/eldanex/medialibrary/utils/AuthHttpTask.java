package com.eldanex.medialibrary.utils;

import com.eldanex.live.lib.http.client.HttpClientHolder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the RTC auth server (KSYRtcUtils.RTC_AUTH_SERVER) about an auth string built by
 * KSYRtcUtils.getAuthString, in the background, and hands the answer to the listener: the HTTP
 * status and body, or -1 and null when no answer came.
 */
public class AuthHttpTask {

    public interface AuthListener {
        void onAuthResult(int status, String body);
    }

    private final AuthListener listener;
    private Call call;

    public AuthHttpTask(AuthListener listener) {
        this.listener = listener;
    }

    public void execute(String authString) {
        Request request = new Request.Builder().url(KSYRtcUtils.RTC_AUTH_SERVER + "?" + authString).get().build();
        call = HttpClientHolder.getInstance().getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                Logger.dPushStreamLog("AuthHttpTask", "auth failed: " + e);
                listener.onAuthResult(-1, null);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try {
                    listener.onAuthResult(response.code(), response.body() == null ? null : response.body().string());
                } finally {
                    response.close();
                }
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
