/*
 * Carries out decoded web-page commands against one Activity. Room commands fill a RoomParams and
 * reset the LiveSdkManager singleton's roomTags list to a single RoomInfoBean before entering the
 * room. Navigation commands start activities or finish the host, and UI commands show toasts,
 * confirm dialogs and share sheets. LiveWebCmdParser.dispatch calls these methods with values
 * taken from the command URL's query parameters. Apart from the activity, the handler keeps no
 * state of its own.
 */
package com.eldanex.live.sdk.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.ui.AQWebViewActivity;
import com.eldanex.live.sdk.ui.dialog.DialogFactory;
import com.eldanex.live.sdk.ui.web.WebViewActivity;
import com.eldanex.live.ui.share.ShareDialog;
import com.eldanex.live.ui.share.ShareUtils;
import com.eldanex.live.utils.UIUtils;

import java.util.ArrayList;

public class ActivityWebCmdHandler implements WebCmdHandler {
	/**
	 * Every method uses this activity as its context, and only close checks it for null.
	 */
	protected Activity activity;

	public ActivityWebCmdHandler(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void showUserInfo(long uid) {
		LiveSdkManager.getInstance().openPersonalPage(activity, uid);
	}

	@Override
	public void openRoom(long id, String share, String video, ArrayList<ServerAddressBean> servers) {
		RoomParams param = new RoomParams();
		param.anchorId = id;
		param.anchorHead = share;
		param.anchorName = "";
		param.meck = LiveSdkManager.getInstance().getUserAvatar();
		param.roomId = id;
		param.uid = LiveSdkManager.getInstance().getUid();
		param.roomIcon = video;
		param.servers = servers;
		// This chat-server entry gets a fixed host, port and id, not values from the command, and
		// it is attached only to the RoomInfoBean.
		ServerAddressBean csServer = new ServerAddressBean();
		csServer.csHost = "203.0.113.10";
		csServer.csPort = 9222;
		csServer.csId = 0;

		RoomInfoBean room = new RoomInfoBean();
		room.roomId = (int) id;
		room.midHeadImg = share;
		room.video = video;
		room.servers = servers;
		room.csServer = csServer;
		// The list is cleared first so that it holds only this room when enterRoom runs, whatever
		// an earlier command left in it.
		LiveSdkManager.getInstance().roomTags.clear();
		LiveSdkManager.getInstance().roomTags.add(room);
		LiveSdkManager.getInstance().enterRoom(activity, param);
	}

	@Override
	public void openUrl(String url) {
		// Without a network it shows a toast and returns, so no WebViewActivity is started for an
		// unreachable page.
		if (!NetworkUtils.isNetworkAvailable(activity)) {
			ToastUtils.showToast(activity, R.string.li_room_network_cut_error, true);
			return;
		}

		Intent intent = new Intent(activity, WebViewActivity.class);
		intent.putExtra("url", url);
		activity.startActivity(intent);
	}

	@Override
	public void startActivity(Intent intent) {
		activity.startActivity(intent);
	}

	@Override
	public void close() {
		if (activity != null) {
			activity.finish();
		}
	}

	@Override
	public void openQuestionRoom(long id, String share, String video, ArrayList<ServerAddressBean> servers) {
		RoomParams param = new RoomParams();
		param.anchorId = id;
		param.anchorHead = share;
		param.anchorName = "";
		param.meck = LiveSdkManager.getInstance().getUserAvatar();
		param.roomId = id;
		param.uid = LiveSdkManager.getInstance().getUid();
		param.roomIcon = video;
		param.servers = servers;
		ServerAddressBean csServer = new ServerAddressBean();
		csServer.csHost = "203.0.113.10";
		csServer.csPort = 9222;
		csServer.csId = 0;

		RoomInfoBean room = new RoomInfoBean();
		room.roomId = (int) id;
		room.midHeadImg = share;
		room.video = video;
		room.servers = servers;
		room.csServer = csServer;
		LiveSdkManager.getInstance().roomTags.clear();
		LiveSdkManager.getInstance().roomTags.add(room);
		LiveSdkManager.getInstance().enterAqRoom(activity, param);
	}

	@Override
	public void shareTo(String channel, String image, String description, String shareurl) {
		// Channel names match without regard to case, and each test is a separate if. Since the
		// names differ, at most one share runs, and an unknown channel does nothing.
		if ("facebook".equalsIgnoreCase(channel)) {
			ShareUtils.shareToFacebook(activity, shareurl);
		}
		if ("line".equalsIgnoreCase(channel)) {
			ShareUtils.shareToLine(activity, description, shareurl);
		}
		if ("twitter".equalsIgnoreCase(channel)) {
			ShareUtils.shareToTwitter(activity, description, shareurl, image);
		}
	}

	@Override
	public void showShareDialog(String image, String description, String shareurl) {
		ShareDialog shareDialog = new ShareDialog(activity, shareurl, description, image);
		shareDialog.show();
	}

	@Override
	public void openQuestionPage() {
		// Opens the answer page at a fixed URL with the title bar hidden through the show_title
		// extra.
		Intent intent = new Intent(activity, AQWebViewActivity.class);
		intent.putExtra("show_title", false);
		intent.putExtra("url", "https://h.quiz.example/jf/i/answer/index.html");
		activity.startActivity(intent);
	}

	@Override
	public void showToast(String message) {
		ToastUtils.showToast(activity, message);
	}

	@Override
	public void showDialog(String title, String message, String positive, String negative, DialogInterface.OnClickListener listener) {
		DialogFactory.showConfirmDialogWithTitle(activity, title, message, positive, negative, listener);
	}

	@Override
	public void openCharge() {
		UIUtils.openMyDiamond(activity);
	}

	@Override
	public void reloadPage(String url) {

	}
}
