/*
 * Parses a ranking for the room given at construction: after the base parse, each element of
 * "list" becomes a RankItem. Keys differ from field names, since "no" fills rank and "nick" fills
 * nickname.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankListBean extends BaseResponse {

	public long roomId;
	public ArrayList<RankItem> rankItems  = new ArrayList<RankItem>();

	/**
	 * An inner, non-static class, so each RankItem is tied to the RankListBean that creates it in
	 * parse.
	 */
	public class RankItem extends BaseResponse{
		public int rank;
		public long userId;
		public String nickname;
		public String headImgSmall;
		public int level;
		public long amount;
		public int upOrDown;
		public int gender;

	}


	public RankListBean(long roomId) {
		this.roomId = roomId;
	}

	@Override
	public void parse(JSONObject jsonObject) throws Exception {
		super.parse(jsonObject);

		if(jsonObject.has("list")){
			// The list is cleared only when "list" is present, so a response without it leaves the
			// previous items in place.
			rankItems.clear();
			JSONArray array = jsonObject.getJSONArray("list");
			for(int i=0;i<array.length();i++){
				JSONObject object = array.getJSONObject(i);
				RankItem item = new RankItem();
				item.rank = getInt(object,"no");
				item.userId = getLong(object,"userId");
				item.nickname = getString(object,"nick");
				item.headImgSmall = getString(object,"headImgSmall");
				item.level = getInt(object,"level");
				item.amount = getLong(object,"amount");
				item.upOrDown  = getInt(object,"upOrDown");
				item.gender = getInt(object,"gender");
				rankItems.add(item);
			}
		}

	}
}
