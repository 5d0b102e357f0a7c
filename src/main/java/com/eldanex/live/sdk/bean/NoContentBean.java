/*
 * Its parse ignores the body entirely and does not call the base parse.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

public class NoContentBean extends BaseResponse {
    @Override
    public void parse(JSONObject jsonObject) throws Exception {

    }
}
