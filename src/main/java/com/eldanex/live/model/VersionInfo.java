/*
 * Reads update-check information: id, version string, update flag, platform from "pf", url and
 * info text. super.fromJson is not called, so no base parsing runs.
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

/** 检测更新返回信息*/
public class VersionInfo extends BaseResponse {
    public int id;
    public String version;
    public int update;
    public String platform;
    public String url;
    public String info;

    @Override
    public void fromJson(JSONObject json) throws Exception {
        id = getInt(json, "id");
        version = getString(json, "version");
        update = getInt(json, "update");
        // The short server key "pf" fills the platform field.
        platform = getString(json, "pf");
        url = getString(json, "url");
        info = getString(json, "info");
    }
}
