/*
 * Sends a statistics event as a GET request whose query holds the event fields. report builds the
 * field map from the subclass's common params plus the action, value and status, then logs it.
 * send turns the map into a query string and enqueues the call on the shared OkHttp client without
 * waiting for a result.
 */
package com.eldanex.live.sdk.request;

import android.text.TextUtils;

import com.eldanex.live.lib.http.client.HttpClientHolder;
import com.eldanex.live.lib.http.core.HttpRequest;
import com.eldanex.live.lib.http.util.NameValuePair;
import com.eldanex.live.lib.http.util.UrlQueryBuilder;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.upload.RoomLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class StatRequest {
    public static String TAG = "RecordRequest";

    public Map<String, String> defaultParams = new HashMap<String, String>();

    /**
     * Status codes for report: SUCESS gives v4 "success", FAILED gives "fail" and UNKNOWN gives an
     * empty v4.
     */
    public static final int UNKNOWN = 2;
    public static final int SUCESS = 0;
    public static final int FAILED = 1;

    public void report(String action, String value, int status) {
        Map<String, String> params = buildCommonParams();
        params.put("action", action);
        params.put("city", String.valueOf(LiveSdkManager.getInstance().getUserSign()));
        params.put("num", String.valueOf(1));
        params.put("v1", "");
        params.put("v2", "");

        // A null value is sent as the text "null", since concatenation converts it.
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

        // Builds the form body and fills args with the same pairs; on the GET path only args is
        // used, as the query.
        RequestBody body = buildBody(params, args);
        // buildCommonParams runs a second time here to supply headers, so the common fields go out
        // both in the query and as headers.
        Request.Builder builder = buildRequest(HttpRequest.Method.GET, "https://p.liveapp.example/p", body, args, buildCommonParams());
        HttpClientHolder.getInstance().getClient().newCall(builder.build()).enqueue(new EmptyCallback(this));
    }


    private RequestBody buildBody(Map<String, String> params, List<NameValuePair> args) {
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                // Null values become the text "null", and entries with empty keys are skipped.
                String value = params.get(key) == null ? "null" : params.get(key);
                builder.add(key, value);
                args.add(new NameValuePair(key, value));
            }
        }
        return builder.build();
    }

    private Request.Builder buildRequest(HttpRequest.Method method, String url, RequestBody body,
                                          List<NameValuePair> urlArgs, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder();
        if (method == HttpRequest.Method.POST) {
            builder.url(url);
            builder.method("POST", body);
        } else {
            builder.url(UrlQueryBuilder.appendQuery(url, urlArgs));
            // GET carries no body, so the body argument is ignored on this path.
            builder.method("GET", null);
        }
        for (String key : headers.keySet()) {
            if (!TextUtils.isEmpty(key)) {
                String value = headers.get(key) == null ? "null" : headers.get(key);
                // header replaces any earlier value with the same name.
                builder.header(key, value);
            }
        }
        return builder;
    }


    public abstract Map<String, String> buildCommonParams();
}
