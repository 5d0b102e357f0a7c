package com.eldanex.live.lib.http;

/**
 * Holds the HttpConfig the app set at start. Until one is set, a config made on first use
 * applies.
 */
public class HttpManager {
    private static final HttpManager instance = new HttpManager();

    private volatile HttpConfig httpConfig;

    public static HttpManager getInstance() {
        return instance;
    }

    public void setHttpConfig(HttpConfig config) {
        this.httpConfig = config;
    }

    public HttpConfig getHttpConfig() {
        HttpConfig config = httpConfig;
        if (config == null) {
            synchronized (this) {
                if (httpConfig == null) {
                    httpConfig = new HttpConfig();
                }
                config = httpConfig;
            }
        }
        return config;
    }
}
