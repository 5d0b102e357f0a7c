package com.eldanex.live.lib.net;

import java.util.HashMap;

/**
 * Supplies the common parameters sent with every authorised call (AuthHttpClient, the storage
 * token fetch): those of the provider the app's start sets (LiveApplication sets
 * CommonParamsProvider). Until one is set there are none.
 */
public class RequestParamsManager {
    private static final RequestParamsManager instance = new RequestParamsManager();

    public interface ParamsProvider {
        HashMap<String, String> getParams();
    }

    private volatile ParamsProvider paramsProvider = new EmptyParamsProvider();

    public static RequestParamsManager getInstance() {
        return instance;
    }

    public ParamsProvider getParamsProvider() {
        return paramsProvider;
    }

    public void setParamsProvider(ParamsProvider paramsProvider) {
        this.paramsProvider = paramsProvider == null ? new EmptyParamsProvider() : paramsProvider;
    }

    private static class EmptyParamsProvider implements ParamsProvider {
        @Override
        public HashMap<String, String> getParams() {
            return new HashMap<String, String>();
        }
    }
}
