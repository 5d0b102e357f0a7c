/*
 * General user record built from JSON in its constructor, used as the list element in UserPageBean
 * and RichWeekListBean2; the no-argument constructor leaves the defaults.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.Logger2;

import org.json.JSONObject;

/**
 * 通用的用户bean
 */
public class UserBean2 extends BaseResponse {
	
    public long uid;
    
    public String nickname = "";
    
    /** 头像URL */
    public String headImgMid = "";
    public int level;
	
	public int outAmount = 0;

	public boolean attention = false;


    public UserBean2() {
        
    }

	public UserBean2(JSONObject jsonObject) {
		Logger2.debug("JSONObject","userBean:"+jsonObject.toString());

		uid = getLong(jsonObject,"uid");
		nickname = getString(jsonObject, "nickname");
		// Whitespace around the nickname is trimmed before it is kept.
		nickname = nickname.trim();
		level = getInt(jsonObject, "level");

		headImgMid = getString(jsonObject, "headImgMid");
		outAmount = getInt(jsonObject,"out_amount");
		attention  = getBoolean(jsonObject,"attention");

	}
}
