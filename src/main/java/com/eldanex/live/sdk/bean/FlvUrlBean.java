/*
 * Reads the "flv" string into flvUrl; org.json getString throws when the key is absent, so flvUrl
 * then keeps "".
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

public class FlvUrlBean extends BaseResponse {


	public String flvUrl = "";

	@Override
	public void parse(JSONObject jsonObject) throws Exception {
		flvUrl = jsonObject.getString("flv");
	}
}
