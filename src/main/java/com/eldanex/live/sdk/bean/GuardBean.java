/*
 * Reads the guard count from the top level, and the leading guard's user id and small head image
 * from the nested guard_mvp object.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

public class GuardBean extends BaseResponse {
    public int guardCount;
    public long guardUserId;
    public String guardHeadImg;
    public long anchorId;

    @Override
    public void parseJson(JSONObject json) throws Exception {
        guardCount = getInt(json, "guard_count");

        JSONObject guardMapSon = getJSONObject(json, "guard_mvp");
        guardUserId = getLong(guardMapSon, "user_id");
        guardHeadImg = getString(guardMapSon, "headImgSmall");
    }
}
