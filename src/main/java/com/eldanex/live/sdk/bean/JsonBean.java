/*
 * Adds no fields and leaves parsing to BaseResponse.parseJson.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

public class JsonBean extends BaseResponse {

    @Override
    public void parseJson(JSONObject json) throws Exception {
        super.parseJson(json);
    }
}
