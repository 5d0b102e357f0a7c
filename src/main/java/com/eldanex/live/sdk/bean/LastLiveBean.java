/*
 * Holds one user's last-live summary. The id comes from the constructor, and parseJson fills hit,
 * income and the last mic time from top-level keys after logging the raw JSON.
 */
package com.eldanex.live.sdk.bean;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.Logger2;

public class LastLiveBean extends BaseResponse {
    //user_id
    public long userId;
    public String hit;
    //历史流水
    public long income;
    //最后一次上麦时间
    public int lastMicTime;

    public LastLiveBean(long userId) {
        this.userId = userId;
    }

    @Override
    public void parseJson(JSONObject json) throws Exception {
        getJSONObject(json, "user");
        Logger2.log("LastLiveInfo", "lastInfo=" + json.toString());
        if (json != null) {
            hit = getString(json, "hit");
            income = getLong(json, "income");
            lastMicTime = getInt(json, "lastMicTime");


        }
    }

}
