/*
 * Pairs a Gift request and a caller-supplied requestId with the int "code" read from the response
 * after the base parse.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

public class ResponseWrapperBean extends BaseResponse{

	public Gift request;
	public int code;
	public int requestId;

	public ResponseWrapperBean(Gift request, int requestId) {
		this.request = request;
		this.requestId = requestId;
	}

	@Override
	public void parse(JSONObject jsonObject) throws Exception {
		super.parse(jsonObject);
		code= getInt(jsonObject,"code");
	}
}
