/*
 * A banner entry parsed from a JSON object: link, id, comment, image address, type, share title
 * and picture, plus show and share flags. The two flags come from integer fields, where exactly 1
 * means true and any other value false. The whole JSON is logged when it is parsed.
 */
package com.eldanex.live.model;

import org.json.JSONObject;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.LiveLog;

/**
 * Instances made with the no-argument constructor keep the field defaults: shown and not
 * shareable.
 */
public class Banner extends BaseResponse {
	/**
	 * 加载的url
	 */
	public String url;
	/**
	 * id
	 */
	public int id;
	/**
	 * 备注
	 */
	public String comment;
	/**
	 * 图片url
	 */
	public String img;
	/**
	 * 加载类型
	 */
	public int type;
	/**
	 * 是否显示
	 */
	public boolean show = true;
	/***
	 * 是否允许分享
	 */
	public boolean share = false;

	public String shareTitle;
	public String sharePic;

	public Banner(JSONObject o) {
		this.url = getString(o, "url");
		this.id = getInt(o, "id");
		this.comment = getString(o, "comment");
		this.img = getString(o, "img");
		this.type = getInt(o, "type");

		// The flags arrive as integers and are turned into booleans below.
		int show = getInt(o, "isShow");
		int share = getInt(o, "isShare");

		shareTitle = getString(o, "shareTitle");
		sharePic = getString(o, "sharePic");

		LiveLog.log("LiveAct", o.toString());

		if (show == 1) {
			this.show = true;
		} else {
			this.show = false;
		}
		if (share == 1) {
			this.share = true;
		} else {
			this.share = false;
		}
	}

	public Banner() {
		super();
	}
}
