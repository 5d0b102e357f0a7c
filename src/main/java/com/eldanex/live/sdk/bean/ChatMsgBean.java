/*
 * Parses a chat reply into uid, tid, an isBye flag and the msg text, letting the base class parse
 * the object before these keys are read.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import org.json.JSONObject;

/**
 * 服务器接收结果返回
 */
public class ChatMsgBean extends BaseResponse {
	public long uid;
	public long tid;
	public boolean isBye;
	public String msg;

	@Override
	public void parse(JSONObject jsonObject) throws Exception {
		super.parse(jsonObject);
		uid = getLong(jsonObject,"uid");
		tid =  getLong(jsonObject,"tid");
		isBye = getBoolean(jsonObject,"isBye");
		msg = getString(jsonObject,"msg");
	}
}
