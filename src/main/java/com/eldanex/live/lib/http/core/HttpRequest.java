package com.eldanex.live.lib.http.core;

import com.eldanex.live.lib.http.util.NameValuePair;
import com.eldanex.live.lib.http.util.UrlQueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * One call as a caller asked for it: method, URL as written, parameters, headers and handler.
 * GET sends the parameters as the URL query, POST as a form body.
 */
public class HttpRequest {

    public enum Method {
        GET, POST
    }

    public final int id;
    public final Method method;
    public final String url;
    public final Map<String, String> params;
    public final Map<String, String> headers;
    public final ResponseHandler<?> handler;
    private int attempts;

    public HttpRequest(int id, Method method, String url, Map<String, String> params,
                       Map<String, String> headers, ResponseHandler<?> handler) {
        this.id = id;
        this.method = method;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.handler = handler;
    }

    /**
     * Builds the next attempt. Keys that are null are left out; a null value is sent empty.
     */
    public Request build() {
        attempts++;
        Request.Builder builder = new Request.Builder();
        if (method == Method.POST) {
            FormBody.Builder body = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null) {
                        body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                }
            }
            builder.url(url).post(body.build());
        } else {
            List<NameValuePair> args = new ArrayList<NameValuePair>();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null) {
                        args.add(new NameValuePair(entry.getKey(), entry.getValue()));
                    }
                }
            }
            builder.url(args.isEmpty() ? url : UrlQueryBuilder.appendQuery(url, args)).get();
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        return builder.build();
    }

    /**
     * A call is sent at most twice, and only when its handler allows it.
     */
    public boolean canRetry() {
        return attempts < 2 && (handler == null || handler.isRetryable());
    }
}
