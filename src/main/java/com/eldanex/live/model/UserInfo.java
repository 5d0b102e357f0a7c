/*
 * A short user record (uid, level, nickname, image) built from JSON in the constructor. The
 * nickname is trimmed when present.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

public class UserInfo extends SimpleResponse {

    public long uid;
    public int level;
    public String nickname;
    public String img;

    public UserInfo() {
    }

    public UserInfo(JSONObject result) {
        this.uid = getLong(result, "uid");
        this.level = getInt(result, "level");
        this.nickname = getString(result, "nickname");
        if (nickname != null) {
            nickname = nickname.trim();
        }
        this.img = getString(result, "img");
    }
}
