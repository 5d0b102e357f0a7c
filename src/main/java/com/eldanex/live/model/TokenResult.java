/*
 * Reads only a token string from the JSON object, without base parsing.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class TokenResult extends BaseResponse {
    public String token;

    @Override
    public void parse(JSONObject result) throws Exception {
        token = getString(result, "token");
    }
}
