/*
 * A logged-in user parsed from JSON, keeping the raw JSON text beside its fields. Integer fields
 * for isnp and isNovice become true when above zero, and isAdmin defaults to 0 when absent. When a
 * web token is present, the token and uid are written to preferences, and on every parse the uid
 * and nickname are passed to ZegoApiManager.
 */
package com.eldanex.live.model;

import android.text.TextUtils;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.testint.LiveApplication;
import com.eldanex.medialibrary.zg.ZegoApiManager;

import org.json.JSONObject;

public class UserInfo2 extends BaseResponse {
    public long uid;
    public String meck;
    public String nickname;
    public int isAdmin;
    public boolean isNp;
    public String webToken;
    public boolean isNovice;
    public String json;
    public String label;

    public UserInfo2(String label) {
        this.label = label;
    }

    @Override
    public void parse(JSONObject obj) throws Exception {
        json = obj.toString();
        uid = getLong(obj, "uid");
        meck = getString(obj, "meck");
        nickname = getString(obj, "nickname");
        isNp = getInt(obj, "isnp") > 0;
        isNovice = (getInt(obj, "isNovice") > 0);
        webToken = getString(obj, "webToken");
        isAdmin = optInt(obj, "isAdmin", 0);

        // The uid text comes from a long and is never empty, so only the token decides whether the
        // two values are stored.
        if (!TextUtils.isEmpty(webToken) && !TextUtils.isEmpty(uid + "")) {
            PreferenceUtils.putString(LiveApplication.getInstance2(),"jufan","jufan_web_token",webToken);
            PreferenceUtils.putString(LiveApplication.getInstance2(),"jufan","jufan_uid",uid+"");
        }

        // This runs on every parse, even when no token was stored.
        ZegoApiManager.getInstance().initUserInfo(uid+"",nickname);
    }


}
