/*
 * Response type whose parse reads nothing, for calls whose reply content is not used.
 */
package com.eldanex.live.sdk.bean;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class EmptyResponse extends BaseResponse {
    @Override
    public void parse(JSONObject jsonObj) throws Exception {

    }
}
