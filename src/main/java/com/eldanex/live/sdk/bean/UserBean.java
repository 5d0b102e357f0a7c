/*
 * Holds a user's profile and guard data, filled either from JSON in its constructor or from a
 * PBUser message via updateFrom.
 */
package com.eldanex.live.sdk.bean;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.protocol.message.PBUser;

public class UserBean extends BaseResponse {
    public long userId;
    public String nickname = "";
    public int level;
    public String headImg = "";
    public long duration;
    public int guardLevel;
    /**
     * Never read from JSON; only updateFrom sets it.
     */
    public long richLevel;
    public long expireDate;
    public int gender;
    public boolean attention = false;

    public UserBean(JSONObject json) {
        Logger2.log("JSONObject", "userBean:" + json.toString());
        userId = getLong(json, "user_id");
        nickname = getString(json, "nickname");
        nickname = nickname.trim();
        gender = getInt(json, "gender");
        level = getInt(json, "level");
        headImg = getString(json, "headImgSmall");
        // duration is read as an int and widened to long.
        duration = (long) getInt(json, "duration");
        guardLevel = getInt(json, "guard_level");
        expireDate = getLong(json, "expire_date");
        attention = getBoolean(json, "attention");
    }

    public UserBean() {

    }

    /**
     * Copies every field except expireDate, which keeps its earlier value; the guard and rich
     * levels go through NetworkUtils.toInt.
     */
    public void updateFrom(PBUser mic) {
        // A null userId becomes 0.
        userId = mic.userId == null ? 0L : mic.userId.longValue();
        nickname = mic.nickname;
        level = mic.level;
        headImg = mic.headImg;
        gender = mic.gender;
        duration = mic.duration.intValue();
        guardLevel = NetworkUtils.toInt(mic.guardLevel);
        richLevel = NetworkUtils.toInt(mic.richLevel);
        attention = mic.attention;
    }

}
