/*
 * Reads a single boolean from "result" after base parsing and exposes it as the public field
 * result.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

/**
 * 只有一个简单返回
 */
public class ResultResponse  extends BaseResponse{
    public boolean result;

    @Override
    public void fromJson(JSONObject json) throws Exception {
        super.fromJson(json);
        result = getBoolean(json, "result");
    }
}
