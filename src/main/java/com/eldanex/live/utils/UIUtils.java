/*
 * Static helpers for the UI layer. They cache the screen size, show and dismiss loading and
 * confirm dialogs, enter a live room, and start many activities through explicit Intents whose
 * extras those activities read. The screen size is measured once from the application's default
 * display and kept in static fields, so later orientation changes do not update it. The navigation
 * helpers only fill an Intent and call startActivity on the given context, and they hold no state
 * between calls.
 */
package com.eldanex.live.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.lib.widget.ui.ConfirmDialog.ConfirmButtonListener;
import com.eldanex.live.lib.widget.ui.ConfirmDialog.ConfirmDialogBuilder;
import com.eldanex.live.lib.widget.ui.LoadingDialog;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.model.Topic;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.bean.CirclesBean;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.ui.web.WebViewActivity;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.testint.LiveApplication;
import com.eldanex.live.ui.circle.CircleActivity;
import com.eldanex.live.ui.home.topic.PicCheckActivity;
import com.eldanex.live.ui.message.ChatActivity;
import com.eldanex.live.ui.message.ChatSelectActivity;
import com.eldanex.live.ui.message.FeaturedActivity;
import com.eldanex.live.ui.message.FeaturedListActivity;
import com.eldanex.live.ui.message.PraiseMeTopicActivity;
import com.eldanex.live.ui.message.ReplyMeTopicActivity;
import com.eldanex.live.ui.message.RewardListActivity;
import com.eldanex.live.ui.personal.AttentionFansActivity;
import com.eldanex.live.ui.personal.OtherGuardActivity;
import com.eldanex.live.ui.topic.TopicDetailActivity;
import com.eldanex.live.ui.topic.TopicRewardActivity;
import com.eldanex.live.wxapi.MyDiamondActivity;
import com.eldanex.live.wxapi.RechargeHistoryActivity;

import java.util.ArrayList;

import static com.eldanex.live.ui.home.topic.PicCheckActivity.EXTRA_BUNDLE;
import static com.eldanex.live.ui.home.topic.PicCheckActivity.EXTRA_PIC_URLS;
import static com.eldanex.live.ui.home.topic.PicCheckActivity.EXTRA_POSITION;
import static com.eldanex.live.ui.home.topic.PicCheckActivity.EXTRA_POST_USER_ID;


public class UIUtils {

	/**
	 * Cached pixel sizes, where 0 means "not measured yet". Both values are filled together by
	 * initScreenSize, so the first call to either getter initializes both.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;

	public static boolean flag=false;
	public static String pendingUrl=null;

	/**
	 * Returns the cached width and measures only while it is still 0, so the value reflects the
	 * orientation at the time of the first call.
	 */
	public static int getScreenWidth() {
		if (screenWidth == 0)
			initScreenSize();
		return screenWidth;
	}

	public static int getScreenHeight() {
		if (screenHeight == 0)
			initScreenSize();
		return screenHeight;
	}

	@SuppressWarnings("deprecation")
	private static void initScreenSize() {

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) LiveApplication.getInstance2().getSystemService(Activity.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		display.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		boolean isLargeScres = (LiveApplication.getInstance2().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

		Logger2.info("UIUtils", "screen width " + screenWidth + " height " + screenHeight +
				" " + isLargeScres);
		// on small screens keep portrait values: swap so that width <= height
		if (screenHeight < screenWidth && !isLargeScres) {
			// Swaps the two values with XOR and no temporary. For example, with h=720 and w=1280:
			// h becomes 720^1280, then w=1280^(720^1280)=720, then h=(720^1280)^720=1280.
			screenHeight ^= screenWidth;
			screenWidth ^= screenHeight;
			screenHeight ^= screenWidth;
		}
	}

	/**
	 * Builds a LoadingDialog with a progress indicator and shows it at once. It returns the dialog
	 * so the caller can later pass it to dismissLoadingDialog.
	 */
	public static Dialog showLoadingDialog(Context context, String title, boolean cancelable, boolean cancelOutSide) {
		LoadingDialog loadingDialog = new LoadingDialog(context).withCancelable(cancelable).withCancelOutside(cancelOutSide).withProgress(true);
		loadingDialog.show();
		Logger2.debug("UIUtils", "loadingDialog show" + " context = "
				+ context + ", dialog = " + loadingDialog);
		return loadingDialog;
	}

	/**
	 * Accepts null and dismisses only a dialog that is still showing, so repeated calls after the
	 * dialog has closed do nothing.
	 */
	public static void dismissLoadingDialog(Dialog dialog) {
		Logger2.debug("UIUtils", "loadingDialog dismiss" + " dialog = "
				+ dialog);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Builds and shows the dialog. Returns null if the builder throws.
	 */
	public static ConfirmDialog showConfirmDialog(Context context,
                                                  CharSequence title, CharSequence msg, CharSequence positiveString, CharSequence negativeString, DialogInterface.OnClickListener listener,
                                                  ConfirmButtonListener buttonListener, boolean negativeButton) {
		ConfirmDialog dialog = null;
		try {
			ConfirmDialogBuilder builder = new ConfirmDialogBuilder(context);
			// A null title leaves the builder's default title. Message and button texts are passed
			// through unchecked, even when null.
			if (title != null) {
				builder.setTitle(title);
			}
			builder.setMessage(msg);
			builder.setPositiveText(positiveString);
			builder.setNegativeText(negativeString);
			builder.setListener(listener);
			builder.setButtonListener(buttonListener);
			// When negativeButton is false the dialog shows only the positive button.
			builder.setShowNegativeButton(negativeButton);

			dialog = builder.show();

		} catch (Exception e) {
			Logger2.printException(e);
		}

		return dialog;

	}

	/**
	 * Checks the network before building anything. If it is unavailable, only a toast is shown and
	 * the SDK is not called. Otherwise the arguments, plus the logged-in user's uid and nick from
	 * LoginManager, are copied into a fresh RoomParams.
	 */
	public static void enterLiveRoom(Context ctx, int roomId,
			long anchorID, String anchorNick, String anchorHeadUrl,
			boolean isFollowed, int weight, String roomIconUrl, ArrayList<ServerAddressBean> serverList, ServerAddressBean defaultServer, int source) {
		boolean isNetSafe = NetworkUtils.isNetworkAvailable(ctx);
		if (isNetSafe) {
			RoomParams roomParams = new RoomParams();
			roomParams.roomId = roomId;
			roomParams.uid = LoginManager.getUid();
			roomParams.meck = LoginManager.getNick();
			roomParams.anchorId = anchorID;
			roomParams.anchorName = anchorNick;
			roomParams.anchorHead = anchorHeadUrl;
			roomParams.isFollowed = isFollowed;
			roomParams.roomIcon = roomIconUrl;
			roomParams.servers = serverList;
			roomParams.weight = weight;
            roomParams.source = source;
            roomParams.defaultServer = defaultServer;

			startLiveRoom(ctx, roomParams);
		} else{
			ToastUtils.showToast(ctx, R.string.li_room_network_unreachable, true);
		}
	}

	/**
	 * Single hand-off point to LiveSdkManager for entering a room.
	 */
	private static void startLiveRoom(Context ctx, RoomParams roomParams) {
		LiveSdkManager.enterRoom(ctx, roomParams);
	}

	/**
	 * The showLoadingProgress flag is sent under the key "show_title". The two variants below
	 * reuse the same "url" and "show_title" keys, so WebViewActivity reads all three launch paths
	 * the same way.
	 */
	public static void openWebView(Context ctx, String url,
								   boolean showLoadingProgress) {
		Intent intent = new Intent(ctx, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("show_title", showLoadingProgress);
		ctx.startActivity(intent);
	}
	public static void openWebViewWithTitle(Context ctx, String url,
										   boolean showLoadingProgress,String extra_title) {
		Intent intent = new Intent(ctx, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("show_title", showLoadingProgress);
		intent.putExtra("extra_title", extra_title);
		ctx.startActivity(intent);
	}
	public static void openWebViewWithShare(Context ctx, String url,
											String shareContent,String shareImageUrl,boolean showLoadingProgress,String extra_title) {
		Intent intent = new Intent(ctx, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("show_title", showLoadingProgress);
		// can_share is always true here, and the share text and image URL ride along as extras.
		intent.putExtra("can_share", true);
		intent.putExtra("share_content", shareContent);
		intent.putExtra("share_image_url", shareImageUrl);
		intent.putExtra("extra_title", extra_title);
		ctx.startActivity(intent);
	}

	public static void openChatSelect(Context ctx) {
		Intent intent = new Intent(ctx, ChatSelectActivity.class);
		// NEW_TASK lets this start from a non-Activity context such as the application. Helpers
		// that omit the flag expect ctx to be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}
	/**
	 * Starts ChatActivity with no extras and without NEW_TASK.
	 */
	public static void openChat(Context ctx, String id) {
		Intent intent = new Intent(ctx, ChatActivity.class);
		ctx.startActivity(intent);
	}

	public static void openCustomerService(Context ctx){
		openChat(ctx, "10086");
	}

	/**
	 * Logs the calling context through RoomLog before the launch.
	 */
	public static void showRewardList(Context ctx) {
		RoomLog.logMessage("UIUtils", "startRewardListActivity()," + "ctx:" + ctx);
		Intent intent = new Intent(ctx, RewardListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	public static void openReplyMeTopic(Context ctx){
		Intent intent = new Intent(ctx, ReplyMeTopicActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	public static void openPraiseMeTopic(Context ctx){
		Intent intent = new Intent(ctx, PraiseMeTopicActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}
	public static void openFeatured(Context ctx){
		Intent intent = new Intent(ctx, FeaturedActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}
	public static void openFeaturedList(Context ctx,Topic topic){
		Intent intent = new Intent(ctx, FeaturedListActivity.class);
		// Topic is stored as a single extra under "featured_info", so FeaturedListActivity must
		// read it back with the same key.
		intent.putExtra("featured_info", topic);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/**
	 * openFlag 0 selects the follow list and 1 the fans list. Both go through openFollowFansPage,
	 * which sends the flag as "open_flag" and the user as "userId".
	 */
	public static void openFollowList(Context ctx,long otherUserId){
		openFollowFansPage(ctx, otherUserId, 0);
	}

	public static void openFanList(Context ctx,long otherUserId){
		openFollowFansPage(ctx, otherUserId, 1);
	}

	public static void openFollowFansPage(Context ctx,long otherUserId,int openFlag){
		Intent intent = new Intent(ctx, AttentionFansActivity.class);
		intent.putExtra("open_flag", openFlag);
		intent.putExtra("userId", otherUserId);
		ctx.startActivity(intent);
	}


	public static void openOtherGuard(Context ctx,long otherUserId){
		Intent intent = new Intent(ctx,OtherGuardActivity.class);
		intent.putExtra("userId", otherUserId);
		ctx.startActivity(intent);
	}

	public static void openTopicDetail(Context ctx,long topicId, boolean isComments){
		Intent intent = new Intent(ctx, TopicDetailActivity.class);
		intent.putExtra("topic_id", topicId);
		intent.putExtra("is_comments", isComments);
		ctx.startActivity(intent);
	}
	public static void openCircle(Context ctx,CirclesBean.Circle circle){
		Intent intent = new Intent(ctx, CircleActivity.class);
		intent.putExtra("circle", circle);
		ctx.startActivity(intent);
	}


	/**
	 * Extras are packed into a Bundle nested under EXTRA_BUNDLE rather than set on the Intent
	 * directly. Most keys are PicCheckActivity's own constants, so they stay in step with the
	 * reader, but the post id uses the literal key "current_postId". index is the starting
	 * position within picurls.
	 */
	public static void openPicCheck(Context ctx,ArrayList<String> picurls,int index,long postid,long postUserId){
		Intent intent = new Intent(ctx,PicCheckActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong("current_postId", postid);
		bundle.putInt(EXTRA_POSITION, index);
		bundle.putStringArrayList(EXTRA_PIC_URLS, picurls);
		bundle.putLong(EXTRA_POST_USER_ID, postUserId);
		intent.putExtra(EXTRA_BUNDLE, bundle);
		ctx.startActivity(intent);
	}

	public static void openTopicReward(Context ctx,long topicId){
		Intent intent = new Intent(ctx,TopicRewardActivity.class);
		intent.putExtra("topicId", topicId);
		ctx.startActivity(intent);
	}

	public static void openMyDiamond(Context ctx) {
		Intent intent = new Intent(ctx, MyDiamondActivity.class);
		ctx.startActivity(intent);
	}

	/**
	 * Shows a short toast centered on screen with a custom view. The layout is inflated with a
	 * null root because a toast has no parent view. It must contain a TextView with id tv_message,
	 * otherwise findViewById returns null and setText throws.
	 */
	public static void showApplyErrorToast(Context ctx, String errString) {
		Toast toast = new Toast(ctx);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		View view = LayoutInflater.from(ctx).inflate(R.layout.toast_multimic_apply_error, null);
		TextView contentTextView = (TextView) view.findViewById(R.id.tv_message);
		contentTextView.setText(errString);
		toast.setView(view);
		toast.show();
	}

	/**
	 * rechargeType is passed through unchanged as the "recharge_type" extra.
	 */
	public static void openRechargeHistory(Context ctx,int rechargeType) {
		Intent intent = new Intent(ctx, RechargeHistoryActivity.class);
		intent.putExtra("recharge_type",rechargeType);
		ctx.startActivity(intent);
	}

}
