/*
 * Sends circle posting requests: publishing a new post and replying to one. Both methods put the
 * caller's fields into a string map, add the user id and a web token from LiveSdkManager, and pass
 * the map to the inherited request call with the given handler. The client is a lazily created
 * singleton.
 */
package com.eldanex.live.sdk.request;

import android.text.TextUtils;

import com.eldanex.live.lib.http.AuthHttpClient;
import com.eldanex.live.lib.http.core.ResponseHandler;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.sdk.LiveSdkManager;

import java.util.HashMap;
import java.util.Map;

public class CircleApi extends AuthHttpClient {

    private volatile static CircleApi instance = null;

    private CircleApi() {
    }

    public static CircleApi getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (CircleApi.class) {
                if (instance == null) {
                    instance = new CircleApi();
                }
            }
        }
        return instance;
    }

    /*
     * 发帖
     *
     */
    public void publishPost(String title, String content, String audioUrl, long duration, String picUrls, String position, double posLng, double posLat, int circleId, String circleName, ResponseHandler handler) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("title", title);
        hashMap.put("content", content);
        hashMap.put("audioUrl", audioUrl);
        hashMap.put("duration", "" + duration);
        hashMap.put("picUrls", picUrls);
        hashMap.put("position", position);
        hashMap.put("Lng", "" + posLng);
        hashMap.put("Lat", "" + posLat);
        hashMap.put("circleId", "" + circleId);
        // Concatenation turns a null circleName into the text "null", while the other string
        // fields are put as given.
        hashMap.put("circleName", "" + circleName);

        String webToken = LiveSdkManager.getInstance().getWebToken();
        // Falls back to the token saved in preferences and copies it into LiveSdkManager, so later
        // calls find it in memory; the stored value is sent as is.
        if (TextUtils.isEmpty(webToken)) {
            webToken = PreferenceUtils.getString(LiveSdkManager.getInstance().getApplication(), "jufan",
                    "jufan_web_token");
            LiveSdkManager.getInstance().setWebToken(webToken);
        }

        hashMap.put("user_id", "" + LiveSdkManager.getInstance().getUid());
        hashMap.put("web_token", webToken);
        request("https://m.liveapp.example/cgi/sns/post", hashMap, null, handler);
    }

    /*
     *回帖
     *
     */
    public void reply(Map<String, String> params, ResponseHandler handler) {

        String webToken = LiveSdkManager.getInstance().getWebToken();
        if (TextUtils.isEmpty(webToken)) {
            webToken = PreferenceUtils.getString(LiveSdkManager.getInstance().getApplication(), "jufan",
                    "jufan_web_token");
            LiveSdkManager.getInstance().setWebToken(webToken);
        }

        // Writes user_id and web_token into the caller's map, so the map must be mutable and keeps
        // these keys after the call.
        params.put("user_id", "" + LiveSdkManager.getInstance().getUid());
        params.put("web_token", webToken);
        request("https://m.liveapp.example/cgi/sns/reply", params, null, handler);
    }

}
