/*
 * Adds no fields; its parse only hands the object to the base class parse.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

public class DefaultResponseBean extends BaseResponse {


	@Override
	public void parse(JSONObject jsonObject) throws Exception {
		super.parse(jsonObject);
	}
}
