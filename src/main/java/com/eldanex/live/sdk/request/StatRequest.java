package com.eldanex.live.sdk.request;

import android.text.TextUtils;

import com.eldanex.live.lib.http.client.HttpClientHolder;
import com.eldanex.live.lib.http.core.HttpRequest;
import com.eldanex.live.lib.http.util.NameValuePair;
import com.eldanex.live.lib.http.util.UrlQueryBuilder;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.upload.RoomLog;

import g.ae;
import g.af;
import g.t;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply buildCommonParams. Each report uses it twice: once as the base of the query
 * and once as the header set.
 */
public abstract class StatRequest {
    public static String TAG = "RecordRequest";

    public Map<String, String> defaultParams = new HashMap<String, String>();

    /**
     * Status codes for report: 0 gives v4 "success", 1 gives "fail", and 2 gives an empty v4.
     */
    public static final int UNKNOWN = 2;
    public static final int SUCESS = 0;
    public static final int FAILED = 1;

    public void report(String action, String value, int status) {
        // A fresh map is built per report, so keys put below never leak into the next one.
        Map<String, String> params = buildCommonParams();
        params.put("action", action);
        params.put("city", String.valueOf(LiveSdkManager.getInstance().getUserSign()));
        // num is always "1"; one call counts as one event.
        params.put("num", String.valueOf(1));
        params.put("v1", "");
        params.put("v2", "");

        // Concatenation turns a null value into the text "null", so v3 is never null.
        params.put("v3", value + "");

        // Any status other than the three constants leaves v4 out of the request entirely.
        if (status == SUCESS) {
            params.put("v4", "success");
        } else if (status == FAILED) {
            params.put("v4", "fail");
        } else if (status == UNKNOWN) {
            params.put("v4", "");
        }
        if (value != null) {
            RoomLog.logDefault(TAG, "V3:" + value);
        }
        RoomLog.logDefault(TAG, "params:" + params.toString());
        send(params);
    }


    private void send(Map<String, String> params) {
        List<NameValuePair> args = new ArrayList<NameValuePair>();

        // buildBody also fills args. With the GET used here, only args reach the request, as the
        // URL query.
        af body = buildBody(params, args);
        // Common params are built again for the headers, so they travel both in the query and as
        // headers.
        ae.a_2 builder = buildRequest(HttpRequest.Method.GET, "https://p.liveapp.example/p", body, args, buildCommonParams());
        // The outcome goes to EmptyCallback, so a failed report is neither retried nor logged.
        new g.aa(HttpClientHolder.getInstance().getClient()).a(builder.d()).a(new EmptyCallback(this));
    }


    private af buildBody(Map<String, String> params, List<NameValuePair> args) {
        t.a_2 builder = new t.a_2();
        for (String key : params.keySet()) {
            // Empty keys are dropped, and a null value is sent as the text "null".
            if (!TextUtils.isEmpty(key)) {
                String value = params.get(key) == null ? "null" : params.get(key);
                builder.a(key, value);
                args.add(new NameValuePair(key, value));
            }
        }
        return builder.a();
    }

    private ae.a_2 buildRequest(HttpRequest.Method method, String url, af body,
                                          List<NameValuePair> urlArgs, Map<String, String> headers) {
        ae.a_2 builder = new ae.a_2();
        if (method == HttpRequest.Method.POST) {
            builder.a(url);
            builder.a("POST", body);
        } else {
            builder.a(UrlQueryBuilder.appendQuery(url, urlArgs));
            builder.a("GET", (af) null);
        }
        // Headers follow the same rule: empty keys are skipped and null values become "null".
        for (String key : headers.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                String value = headers.get(key) == null ? "null" : headers.get(key);
                builder.a(key, value);
            }
        }
        return builder;
    }


    public abstract Map<String, String> buildCommonParams();
}
