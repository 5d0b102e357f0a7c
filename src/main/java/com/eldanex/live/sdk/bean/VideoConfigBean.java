/*
 * Reads the upstream version and the initial, maximum and minimum video bitrates from top-level
 * keys whose dots are part of the key names.
 */
package com.eldanex.live.sdk.bean;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;

public class VideoConfigBean extends BaseResponse {
    public String upVersion = "";
    public int initBitrate;
    public int maxBitrate;
    public int minBitrate;

    @Override
    public void parseJson(JSONObject json) throws Exception {
        upVersion = getString(json, "video.up");
        initBitrate = getInt(json, "video.bitrate.init");
        maxBitrate = getInt(json, "video.bitrate.max");
        minBitrate = getInt(json, "video.bitrate.min");
    }
}
