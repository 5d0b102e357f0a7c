/*
 * Reads the boolean "rs" field from a JSON response.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class BooleanResult extends BaseResponse {
    public boolean rs;

    @Override
    public void parse(JSONObject obj) throws Exception {
        rs = getBoolean(obj, "rs");
    }

}
