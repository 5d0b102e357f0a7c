/*
 * Sends three sign-in requests through AuthHttpClient, each with a fresh model object that
 * receives the parsed reply; nothing is returned to the caller.
 */
package com.eldanex.live.request;

import com.eldanex.live.lib.http.AuthHttpClient;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.GiftItem;
import com.eldanex.live.model.MyPackageGiftsResponse;
import com.eldanex.live.model.SignInInfo;
import com.eldanex.live.sdk.LiveSdkManager;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class SignApi {
    public static void requestSignIn() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(LoginManager.getUid()));
        TimeZone tz = TimeZone.getDefault();
        // With daylight false and style 0 (TimeZone.SHORT), this is the short standard-time name
        // of the default zone, not its ID, and it stays the standard name even during daylight
        // saving.
        String timeZoneId = tz.getDisplayName(false, 0);
        maps.put("timezone", timeZoneId);
        AuthHttpClient.request("https://m.service.example/cgi/userSign/getUserSignIn", maps, null, new SignInInfo());
    }

    public static void requestAddSignIn() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("uid", String.valueOf(LoginManager.getUid()));
        AuthHttpClient.request("https://m.service.example/cgi/userSign/addUserSignIn", maps, null, new GiftItem());
    }

    public static void requestPackageList() {
        Map<String, String> maps = new HashMap<>();
        // This request takes the uid from LiveSdkManager and sends it as "userid", unlike the
        // sign-in calls.
        maps.put("userid", String.valueOf(LiveSdkManager.getInstance().getUid()));
        AuthHttpClient.request("https://vasapi.service.example/cgi/userPackage/list", maps, null, new MyPackageGiftsResponse());
    }

}
