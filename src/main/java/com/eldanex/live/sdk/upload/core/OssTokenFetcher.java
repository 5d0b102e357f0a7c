/*
 * Credential provider for the OSS client. Each token request makes a blocking HTTP GET, sends the
 * shared request parameters as headers, and turns the content object of the JSON reply into an
 * OSSFederationToken. OssUploadManager installs it, and the OSS SDK calls getFederationToken
 * whenever it needs credentials.
 */
package com.eldanex.live.sdk.upload.core;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.eldanex.live.lib.net.RequestParamsManager;
import com.eldanex.live.lib.http.client.HttpClientHolder;
import com.eldanex.live.lib.util.Logger2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Requests fresh credentials over HTTP every time getFederationToken() is called.
 */
class OssTokenFetcher extends com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider {

    final OssUploadManager manager;

    OssTokenFetcher(OssUploadManager manager) {
        this.manager = manager;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        OSSFederationToken sessionModel = null;
        try {
            // The common request parameters travel as HTTP headers, not as query parameters.
            HashMap<String, String> requestParams = RequestParamsManager.getInstance().getParamsProvider().getParams();
            Request.Builder builder = new Request.Builder();
            builder.url("https://m.media-host.example/cgi/sns/getOssToken");
            builder.method("GET", null);
            if (requestParams != null) {
                for (Map.Entry<String, String> entry : requestParams.entrySet()) {
                    // Entries with an empty key or value are skipped rather than sent as blank
                    // headers.
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        builder.addHeader(entry.getKey(), entry.getValue());
                    }
                }
            }
            // execute() blocks the calling thread until the reply arrives, so this runs on
            // whichever thread the OSS SDK asks for credentials from.
            Response response = HttpClientHolder.getInstance().getClient().newCall(builder.build()).execute();
            if (response.isSuccessful()) {
                String responseStr = response.body().string();
                JSONObject object = new JSONObject(responseStr);
                // Each getJSONObject or getString throws if its field is missing, which ends in
                // the catch block below.
                JSONObject contentObject = object.getJSONObject("content");
                String cAKey = contentObject.getString("AccessKeyId");
                String cASecret = contentObject.getString("AccessKeySecret");
                String token = contentObject.getString("SecurityToken");
                String expiration = contentObject.getString("Expiration");
                sessionModel = new OSSFederationToken(cAKey, cASecret, token, expiration);
            } else {
                // The body is closed before throwing, since it is not read on this path.
                response.body().close();
                throw new IOException("request oss token failed!" + response);
            }
        } catch (Exception e) {
            // Every failure is only logged, and getFederationToken() then returns null, so the
            // client gets no credentials.
            Logger2.log("AliyunOssManager", e.getMessage());
        }
        return sessionModel;
    }

}
