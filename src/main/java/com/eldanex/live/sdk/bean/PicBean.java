/*
 * Reads one picture's URL, width and height from a JSON object after the base parse; PostInfo
 * builds one of these per entry of its picture array.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

public class PicBean extends BaseResponse {
    public int width;
    public int height;
    public String picUrl;

    @Override
    public void parse(JSONObject jsonObject) throws Exception {
        super.parse(jsonObject);
        picUrl=getString(jsonObject,"picUrl");
        width=getInt(jsonObject,"width");
        height=getInt(jsonObject,"height");
    }
}
