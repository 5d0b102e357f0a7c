/*
 * Builds one OkHttpClient when the class loads and shares it with every caller, so all calls share
 * its connection pool, dispatcher and timeouts of 15 seconds to connect and 20 to read or write.
 * The interceptor asks HttpManager for the config on every request, so a config set later applies
 * to calls sent after it.
 */
package com.eldanex.live.lib.http.client;

import com.eldanex.live.lib.http.HttpManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one OkHttpClient of the app. Every request sent through it goes to the address the current
 * HttpConfig gives for its URL.
 */
public class HttpClientHolder {
    private static final HttpClientHolder instance = new HttpClientHolder();

    private final OkHttpClient client;

    private HttpClientHolder() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new BaseAddressInterceptor())
                .build();
    }

    public static HttpClientHolder getInstance() {
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    private static class BaseAddressInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = HttpManager.getInstance().getHttpConfig().rewrite(request.url());
            // With no base address, rewrite returns the same URL, and the request passes on
            // untouched.
            if (!url.equals(request.url())) {
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
