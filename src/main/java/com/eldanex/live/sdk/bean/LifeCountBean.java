/*
 * Reads a single int, lifeCount, from the response without running the base class parse.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

/**
 * 获取生命数
 * */
public class LifeCountBean extends BaseResponse {
    public int lifeCount;
    
    @Override
    public void parse(JSONObject jsonObject) throws Exception {
        lifeCount = getInt(jsonObject, "lifeCount");
    }

}
