/*
 * Parses a server reply whose boolean "result" field becomes isSuccess, the only value this
 * response carries.
 */
package com.eldanex.live.sdk.bean;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class BooleanResult extends BaseResponse {
    public boolean isSuccess;

    @Override
    public void parse(JSONObject jsonObj) throws Exception {
        isSuccess = getBoolean(jsonObj, "result");
    }
}
