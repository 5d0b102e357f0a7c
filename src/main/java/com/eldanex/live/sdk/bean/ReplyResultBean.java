/*
 * Carries the reply id given at construction and, after the base parse, the int under "rs" as
 * resultCode.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

public class ReplyResultBean extends BaseResponse {

	public long replyId;
	public int resultCode;
	public ReplyResultBean(long replyId) {
		this.replyId = replyId;


	}

	@Override
	public void parse(JSONObject jsonObject) throws Exception {
		super.parse(jsonObject);
		resultCode = getInt(jsonObject,"rs");
	}
}
