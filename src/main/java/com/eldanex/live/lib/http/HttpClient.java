/*
 * Each call is numbered, built and queued on the shared OkHttpClient, and OkHttp's callback turns
 * the outcome into a result from the call's own handler. A connection failure re-queues the call
 * while canRetry allows it. An error status, a bad URL or an unreadable body becomes the handler's
 * onFailure. Any other reply becomes its onResponse. The id counter is shared by all calls, and
 * the debug flag is read again on every send and every reply.
 */
package com.eldanex.live.lib.http;

import android.util.Log;

import com.eldanex.live.lib.http.client.HttpClientHolder;
import com.eldanex.live.lib.http.core.HttpRequest;
import com.eldanex.live.lib.http.core.ResponseHandler;
import com.eldanex.live.lib.http.handler.ApiErrors;
import com.eldanex.live.request.RequestDispatcher;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a call in the background and hands what its handler makes of the outcome, success or
 * failure, to RequestDispatcher (from there the screens get it on the event bus).
 */
public class HttpClient {
    private static final String TAG = "HttpClient";

    /**
     * Switch of the debug screen ("Recharge debug"); while on, every call and its reply are
     * logged.
     */
    public static boolean debugRecharge = false;

    /**
     * Starts at 0, so the first call gets id 1 and the second id 2, with no id repeated across
     * threads.
     */
    private static final AtomicInteger sequence = new AtomicInteger();

    /**
     * Sends the parameters as a POST form. Returns the id of the call.
     */
    public static int request(String url, Map<String, String> params, Map<String, String> headers, ResponseHandler handler) {
        return send(HttpRequest.Method.POST, url, params, headers, handler);
    }

    protected static int send(HttpRequest.Method method, String url, Map<String, String> params,
                              Map<String, String> headers, ResponseHandler handler) {
        // The id is fixed before queuing, so the value returned matches the one in the log lines.
        HttpRequest request = new HttpRequest(sequence.incrementAndGet(), method, url, params, headers, handler);
        enqueue(request);
        return request.id;
    }

    private static void enqueue(final HttpRequest request) {
        final Request call;
        try {
            // build throws IllegalArgumentException for a URL OkHttp cannot parse. The handler
            // then gets the NETWORK failure on the caller's thread, before send returns.
            call = request.build();
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "bad url " + request.url, e);
            deliver(request, ApiErrors.NETWORK);
            return;
        }
        if (debugRecharge) {
            Log.d(TAG, "#" + request.id + " " + request.method + " " + call.url() + " " + request.params);
        }
        HttpClientHolder.getInstance().getClient().newCall(call).enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Cancelled calls are never retried. build raises attempts on each pass, so the
                // first failure (attempts 1) sends the call again and the second (attempts 2) is
                // delivered.
                if (!c.isCanceled() && request.canRetry()) {
                    enqueue(request);
                    return;
                }
                Log.w(TAG, "#" + request.id + " " + request.url + " failed: " + e);
                deliver(request, ApiErrors.NETWORK);
            }

            @Override
            public void onResponse(Call c, Response response) {
                String body;
                try {
                    // A failed body read is treated like a connection failure, so it may re-send
                    // the whole call.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(c, e);
                    return;
                } finally {
                    // Runs on every path, including the early return, so the connection is
                    // released whatever happens to the body.
                    response.close();
                }
                if (debugRecharge) {
                    Log.d(TAG, "#" + request.id + " " + response.code() + " " + body);
                }
                // A non-2xx status such as 404 becomes the handler's error code as it is and is
                // never retried.
                if (!response.isSuccessful()) {
                    Log.w(TAG, "#" + request.id + " " + request.url + " answered " + response.code());
                    deliver(request, response.code());
                    return;
                }
                // A call without a handler reports nothing, on success or, through deliver, on
                // failure.
                if (request.handler == null) {
                    return;
                }
                Object result;
                try {
                    // A handler that throws, for instance on a body that is not JSON, gets a
                    // BAD_REPLY failure instead. That result is handed on just like a success.
                    result = request.handler.onResponse(body);
                } catch (Exception e) {
                    Log.w(TAG, "#" + request.id + " " + request.url + " unreadable reply", e);
                    result = request.handler.onFailure(ApiErrors.BAD_REPLY, null);
                }
                RequestDispatcher.getInstance().onResult(result);
            }
        });
    }

    /**
     * Failures carry no message, so a JsonResponseHandler records an error with the code alone.
     */
    private static void deliver(HttpRequest request, int errorCode) {
        if (request.handler != null) {
            RequestDispatcher.getInstance().onResult(request.handler.onFailure(errorCode, null));
        }
    }
}
