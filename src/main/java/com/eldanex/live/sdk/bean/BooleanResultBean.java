/*
 * Parses a response whose payload is one boolean under "result", after the base class parse has
 * run on the same object.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

/**
 * boolean型结果返回bean
 */
public class BooleanResultBean extends BaseResponse {
	public boolean result;
	public boolean checked;
	@Override
	public void parse(JSONObject jsonObject) throws Exception{
		super.parse(jsonObject);
		result = getBoolean(jsonObject, "result");
	}
}
