/*
 * Parses one page of posts: each element of "list" becomes a PostInfo appended to items, and the
 * nested "page" object supplies the current and total page numbers. listId comes only from the
 * constructor.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帖子列表
 */
public class PostListBean extends BaseResponse {

	public long listId;//帖子列表的id
	public int curPage;  //当前页
	public int totalPage;//总页数
	public List<PostInfo> items  = new ArrayList<PostInfo>();

	public PostListBean(long listId) {
	 this.listId = listId;

	}

	@Override
	public void parse(JSONObject jsonObject) throws Exception {

		JSONArray jsonArray = JsonUtils.getJSONArray(jsonObject, "list");
		if(jsonArray != null){
           for (int i=0;i<jsonArray.length();i++){
	        	// Items are appended and never cleared, so parsing twice into the same bean keeps
	        	// both pages.
	        	JSONObject jsonObject1 = jsonArray.getJSONObject(i);
				PostInfo liveRoomItem = new PostInfo(jsonObject1);
				items.add(liveRoomItem);
           }
		}
		JSONObject pageObject  = getJSONObject(jsonObject, "page");
		// Without a "page" object, curPage and totalPage keep their earlier values, which are 0 on
		// a new bean.
		if(pageObject != null){
			curPage = getInt(pageObject,"curpage");
			totalPage = getInt(pageObject,"totalpage");
		}
	}
}
