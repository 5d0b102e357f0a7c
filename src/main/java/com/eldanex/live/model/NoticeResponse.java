/*
 * Reads an integer id and the notice text after the base parsing.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

public class NoticeResponse extends SimpleResponse {
	
	public int id;
	
	/** 公告 */
	public String notice;

	/** 通过json填充对象 */
	@Override
	public void fromJson(JSONObject json) throws Exception {
		super.fromJson(json);
		id = getInt(json, "id");
		notice = getString(json, "notice");
	}
}
