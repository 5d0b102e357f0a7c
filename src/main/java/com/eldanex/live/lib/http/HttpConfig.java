package com.eldanex.live.lib.http;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.HttpUrl;

/**
 * Settings of the HTTP layer. One setting, the base address, is read once when the config is
 * made, from the system property live.api.base (for example http://127.0.0.1:8080): when set,
 * every request keeps its path and query but goes to that scheme, host and port instead of the
 * ones written in the request URL. Unset, requests go where the URLs say.
 */
public class HttpConfig {
    public static final String BASE_PROPERTY = "live.api.base";

    private final HttpUrl baseUrl;

    public HttpConfig() {
        String base = System.getProperty(BASE_PROPERTY);
        HttpUrl url = TextUtils.isEmpty(base) ? null : HttpUrl.parse(base);
        if (!TextUtils.isEmpty(base) && url == null) {
            Log.w("HttpConfig", "ignoring " + BASE_PROPERTY + "=" + base + ": not an http(s) address");
        }
        baseUrl = url;
    }

    /** The base address, or null when requests go where their URLs say. */
    public HttpUrl getBaseUrl() {
        return baseUrl;
    }

    /**
     * The URL a request is actually sent to.
     */
    public HttpUrl rewrite(HttpUrl url) {
        if (baseUrl == null) {
            return url;
        }
        return url.newBuilder()
                .scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .build();
    }
}
