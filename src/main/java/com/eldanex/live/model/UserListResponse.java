/*
 * Parses a list of users into RoomInfoBean objects. After base parsing it clears the list, then
 * reads id, nickname, description, gender, level and image for each element of "list".
 */
package com.eldanex.live.model;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.sdk.bean.RoomInfoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 用户列表 响应数据
 */
public class UserListResponse extends BaseResponse {
	// 用户列表
	public ArrayList<RoomInfoBean> users = new ArrayList<RoomInfoBean>();

	@Override
	public void fromJson(JSONObject json) throws Exception {
		super.fromJson(json);

		// Cleared on every call, so a response without "list" leaves the list empty.
		this.users.clear();
		// Only the presence of "list" is checked; org.json's getJSONArray, getLong and getString
		// throw on a missing or mistyped key, so one bad entry aborts the parse with the earlier
		// users already added.
		if (json.has("list")) {
			JSONArray player1 = json.getJSONArray("list");

			for(int i = 0; i < player1.length(); ++i) {
				JSONObject player = player1.getJSONObject(i);
				RoomInfoBean bean = new RoomInfoBean();
				bean.uid = player.getLong("id");
				bean.userName = player.getString("nickname");
				bean.description = player.getString("description");				
				// gender and level go through the three-argument getInt with 0, unlike the direct
				// org.json reads around them.
				bean.gender = this.getInt(player, "gender", 0);
				bean.level = this.getInt(player, "level", 0);
				bean.smallHeadImg = player.getString("img");
				users.add(bean);
			}
		}
	}
}
