/*
 * Parses a page of users: after the base parse, each element of "data" becomes a UserBean2
 * appended to userList, and page_count is read only in that case. Repeated parses accumulate
 * users.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.lib.net.BaseResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserPageBean extends BaseResponse {

	@Override
	public void parse(JSONObject jsonObject) throws Exception {
		super.parse(jsonObject);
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
			pageCount = getInt(jsonObject,"page_count");
		}


	}

	public int pageCount;
	public List<UserBean2> userList = new ArrayList<UserBean2>();


}
