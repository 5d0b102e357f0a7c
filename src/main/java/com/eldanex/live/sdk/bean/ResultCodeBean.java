/*
 * Runs the base parse, then stores the int under "result" in result.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

public class ResultCodeBean extends BaseResponse {

	public int result;

	@Override
	public void parse(JSONObject jsonObject) throws Exception {
		super.parse(jsonObject);

		result = getInt(jsonObject, "result");
	}
}
