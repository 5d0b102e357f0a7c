/*
 * Parses a page of users: after the base parse and a debug log of the raw JSON, each element of
 * "data" becomes a UserBean2 appended to userList, and page_count is read.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;
import com.eldanex.live.lib.util.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  新  周富豪bean
 */
public class RichWeekListBean2 extends BaseResponse {

	@Override
	public void parse(JSONObject jsonObject) throws Exception {
		super.parse(jsonObject);
		Logger2.debug("RichWeekListBean",jsonObject.toString());
		if (jsonObject == null) {
			return;
		}
		if (jsonObject.has("data")) {
			JSONArray jsonUserArray = jsonObject.getJSONArray("data");
			for (int i = 0; i < jsonUserArray.length(); i++) {
				JSONObject userObject = jsonUserArray.getJSONObject(i);
				UserBean2 userBean = new UserBean2(userObject);
				userList.add(userBean);
			}

			// pageCount is read only when "data" exists; otherwise it keeps its earlier value.
			// Users are appended, so repeated parses accumulate.
			pageCount = getInt(jsonObject,"page_count");
		}

	}

	public int pageCount;
	public List<UserBean2> userList = new ArrayList<UserBean2>();

}
