package com.eldanex.live.lib.http;

import com.eldanex.live.lib.http.core.HttpRequest;
import com.eldanex.live.lib.http.core.ResponseHandler;
import com.eldanex.live.lib.net.RequestParamsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * HttpClient for the API calls made as the user: each call also carries the common parameters of
 * RequestParamsManager, under keys the caller did not set itself. get sends the parameters
 * as the URL query; post and request as a POST form.
 */
public class AuthHttpClient extends HttpClient {

    public static int get(String url, Map<String, String> params, Map<String, String> headers, ResponseHandler handler) {
        return send(HttpRequest.Method.GET, url, withCommonParams(params), headers, handler);
    }

    public static int post(String url, Map<String, String> params, Map<String, String> headers, ResponseHandler handler) {
        return send(HttpRequest.Method.POST, url, withCommonParams(params), headers, handler);
    }

    public static int request(String url, Map<String, String> params, Map<String, String> headers, ResponseHandler handler) {
        return post(url, params, headers, handler);
    }

    private static Map<String, String> withCommonParams(Map<String, String> params) {
        Map<String, String> all = new HashMap<String, String>();
        Map<String, String> common = RequestParamsManager.getInstance().getParamsProvider().getParams();
        if (common != null) {
            all.putAll(common);
        }
        if (params != null) {
            all.putAll(params);
        }
        return all;
    }
}
