/*
 * Lists the actions a page can trigger, one method per command type. LiveWebCmdParser calls them
 * with values from query parameters: a missing room id arrives as -1, missing room image and video
 * as null, and missing share, toast and dialog texts as empty strings. ActivityWebCmdHandler
 * implements them for an Activity.
 */
package com.eldanex.live.sdk.web;

import android.content.DialogInterface;
import android.content.Intent;

import com.eldanex.live.sdk.bean.ServerAddressBean;

import java.util.ArrayList;

public interface WebCmdHandler {
	void showUserInfo(long uid);

	void openRoom(long id, String share, String video, ArrayList<ServerAddressBean> servers);

	void openQuestionRoom(long id, String share, String video, ArrayList<ServerAddressBean> servers);

	void openCharge();

	void openUrl(String url);

	void openQuestionPage();

	void startActivity(Intent intent);

	void close();

	void reloadPage(String url);

	void showToast(String message);

	void showDialog(String title, String message, String positive, String negative, DialogInterface.OnClickListener listener);

	void shareTo(String channel, String image, String description, String shareurl);

	void showShareDialog(String imageUrl, String description, String shareurl);
}
