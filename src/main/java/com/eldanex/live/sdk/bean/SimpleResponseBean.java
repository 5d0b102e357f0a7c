/*
 * Its parse only logs the raw JSON under the runtime class's simple name and sets nothing, so a
 * subclass logs under its own name.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.Logger2;

import org.json.JSONObject;

/**
 * 简单请求返回bean
 */
public class SimpleResponseBean extends BaseResponse {

    @Override
    public void parse(JSONObject jsonObject) throws Exception {
        Logger2.debug(getClass().getSimpleName(), jsonObject.toString());

    }
}
