/*
 * Reads the time left on a countdown from a JSON object.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class CountdownInfo extends BaseResponse {
    public int timeLeft;

    @Override
    public void parse(JSONObject result) throws Exception {
        // Calls JSONObject.getInt directly, so a missing timeleft key throws a JSONException.
        timeLeft = result.getInt("timeleft");
    }
}
