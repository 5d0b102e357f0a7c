/*
 * Builds a user profile from JSON and cleans the text fields on the way; the no-argument
 * constructor leaves nickname, avatarUrl and description empty.
 */
package com.eldanex.live.sdk.bean;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.Logger2;

public class UserInfo extends BaseResponse {

    public long userId;
    public String nickname = "";
    public int level;
    public int gender;
    public String avatarUrl = "";
    public String description = "";

    public UserInfo() {

    }

    public UserInfo(JSONObject jsonObj) {
        Logger2.debug("JSONObject", "userBean:" + jsonObj.toString());
        userId = getLong(jsonObj, "id");
        nickname = getString(jsonObj, "nickname");
        // The check runs before trim, so "null" becomes empty but " null " is kept as "null" after
        // trimming.
        if (nickname.equals("null")) {
            nickname = "";
        }

        nickname = nickname.trim();
        level = getInt(jsonObj, "level");
        gender = getInt(jsonObj, "gender");

        avatarUrl = getString(jsonObj, "headImgSmall");
        description = getString(jsonObj, "description");
        // description is trimmed but not checked for the text "null".
        description = description.trim();

    }

}
