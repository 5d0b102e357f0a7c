/*
 * Reads uid and webToken from the response and also stores the token through PreferenceUtils under
 * the SDK application, so each parse overwrites the stored value.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.sdk.LiveSdkManager;

import org.json.JSONObject;

public class WebTokenBean extends BaseResponse {

	public long uid;
	public String webToken;

	@Override
	public void parse(JSONObject jsonObject) throws Exception {
		uid = getLong(jsonObject,"uid");
		webToken = getString(jsonObject,"webToken");
		PreferenceUtils.putString(LiveSdkManager.getInstance().getApplication(),"jufan","jufan_web_token",webToken);
	}
}
