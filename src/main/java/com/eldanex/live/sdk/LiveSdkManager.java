/*
 * Holds the signed-in user's state for the live SDK in one eagerly built singleton, and offers
 * static helpers that open the room, Q&A room, create-room, personal page and conversation screens
 * through Intents. login and the setters fill userProfile, liveUserInfo and the token, coin and
 * device fields. getUid derives login state from userProfile, and the static helpers read it
 * through getInstance. liveUserInfo is passed to MessageNotifier.saveUserInfo after login, after
 * setRoomUserInfo and after a changed head image. Room screens get a RoomParams under the
 * "room_params" extra, and data requests go out as events on EventBusHelper instead of returning
 * results.
 */
package com.eldanex.live.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.http.HttpConfig;
import com.eldanex.live.lib.http.HttpManager;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.bean.TextInfoBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.VideoConfigBean;
import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.sdk.ui.CreateRoomActivity;
import com.eldanex.live.sdk.ui.PersonalMainActivity;
import com.eldanex.live.sdk.ui.RoomAQActivity;
import com.eldanex.live.sdk.ui.RoomActivity;
import com.eldanex.live.sdk.ui.im.ConversationActivity;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 房间SDK统一管理入口
 */
public class LiveSdkManager {

	private Application application;
	public String extraData;

	private String bean = "";

	private LiveSdkManager() {

	}

	/**
	 * 浮窗是否可用
	 */
	private boolean floatWindowEnabled;

	/**
	 * 麦克风是否开启
	 */
	private boolean micEnabled;

	public boolean isFloatWindowEnabled() {
		return floatWindowEnabled;
	}

	public boolean isMicEnabled() {
		return micEnabled;
	}

	/**
	 * A user is logged in once login or setUid has given a uid above 0.
	 */
	public boolean isLoggedIn() {
		return getUid() > 0;
	}

	public void setFloatWindowEnabled(boolean enabled) {
		floatWindowEnabled = enabled;
	}

	public void setMicEnabled(boolean micEnabledExternal) {
		micEnabled = micEnabledExternal;
	}

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public void setBean(String bean) {
		this.bean = bean;
	}

	public static LiveSdkManager getInstance() {
		return instance;
	}

	/**
	 * Builds a fresh LiveUserInfo and RoomUserInfo on every call, so an object taken earlier from
	 * getLiveUserInfo no longer reflects the session. currentUser mirrors the same data, with id
	 * as uid, title as nickname and subtitle as the head icon. The final save hands the new
	 * liveUserInfo to MessageNotifier.
	 */
	public void login(long uid, String headIcon, String nickName, String deviceId, String appSource) {
		liveUserInfo = new LiveUserInfo();
		userAvatar = headIcon;
		this.deviceId = deviceId;
		this.channelId = appSource;
		userProfile = new RoomUserInfo(uid);
		userProfile.nickname = nickName;

		if (liveUserInfo.uid != uid) {
			liveUserInfo.id = null;
		}
		liveUserInfo.uid = uid;
		liveUserInfo.userName = nickName;
		TextInfoBean currentUser = new TextInfoBean();
		currentUser.id = uid;
		currentUser.subtitle = headIcon;
		currentUser.title = nickName;
		this.currentUser = currentUser;

		MessageNotifier.getInstance().saveUserInfo(liveUserInfo, true);
	}

	/**
	 * Built eagerly during class initialization, so getInstance never returns null and needs no
	 * locking.
	 */
	private static final LiveSdkManager instance = new LiveSdkManager();

	/**
	 * 应用
	 */
	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public String getWebToken() {
		return webToken;
	}

	private RoomUserInfo userProfile;


	/**
	 * Replaces the profile, passes it to liveUserInfo.clone and then saves liveUserInfo, keeping
	 * the notifier's copy in step with the room profile.
	 */
	public void setRoomUserInfo(RoomUserInfo userInfo) {
		this.userProfile = userInfo;

		liveUserInfo.clone(userProfile);
		MessageNotifier.getInstance().saveUserInfo(liveUserInfo, true);
	}


	public void setWebToken(String webToken) {
		Logger2.log("LiveSDKManager", "setWebToken()");
		this.webToken = webToken;
	}

	private String userAvatar;

	private String deviceId;

	private String channelId;

	private String coin = "";

	/**
	 * web token
	 */
	private String webToken;

	/**
	 * @return 用户的id
	 */
	public long getUid() {
		// Without a profile the uid is 0, which isLoggedIn treats as logged out.
		return null == userProfile ? 0 : userProfile.uid;
	}

	/**
	 * A profile is created only when none exists, while liveUserInfo receives the uid whenever it
	 * is present.
	 */
	public void setUid(long uid) {
		if (userProfile == null) {
			userProfile = new RoomUserInfo(uid);
		}
		if (liveUserInfo != null) {
			liveUserInfo.uid = uid;
		}
	}

	/**
	 * @return 用户的昵称
	 */
	public String getUserName() {
		return userProfile.nickname;
	}

	/**
	 * @return 用户头像
	 */
	public String getUserAvatar() {
		return userAvatar;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getChannelId() {
		return channelId;
	}


	/**
	 * @return 个性签名
	 */
	public String getUserSign() {
		// Falls back to an empty string when no profile is set; otherwise returns the profile's
		// place field.
		return null == userProfile ? "" : userProfile.place;
	}

	/**
	 * @return 用户的等级
	 */
	public int getUserLevel() {
		return null == userProfile ? -1 : userProfile.level;
	}

	/**
	 * 聊天敏感词过滤器
	 */
	private SensitiveWordFilter sensitiveWordFilter;

	/**
	 * @return 敏感词过滤器
	 */
	public SensitiveWordFilter getSensitiveWordFilter() {
		return sensitiveWordFilter;
	}

	public void setSensitivewordFilter(SensitiveWordFilter sensitiveWordFilter) {
		this.sensitiveWordFilter = sensitiveWordFilter;
	}

	public void setHttpConfig(HttpConfig config) {
		HttpManager.getInstance().setHttpConfig(config);
	}


	public static void enterRoom(Context context, RoomParams params) {

		// Checks connectivity first; when offline it shows the unreachable-network toast and opens
		// nothing.
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtils.showToast(context, R.string.li_room_network_unreachable, true);
			return;
		}
		startRoomActivity(context, params);
	}

	private static void startRoomActivity(Context context, RoomParams params) {

		Intent it = new Intent(context, RoomActivity.class);
		it.putExtra("room_params", params);
		// Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
		// context such as the Application, otherwise startActivity throws.
		if (!(context instanceof Activity)) {
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(it);
	}

	public static void enterAqRoom(Context context, RoomParams params) {

		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtils.showToast(context, R.string.li_room_network_unreachable, true);
			return;
		}
		Intent it = new Intent(context, RoomAQActivity.class);
		it.putExtra("room_params", params);
		if (!(context instanceof Activity)) {
			it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(it);
	}
	public static void createRoom(Context context, String roomDesc, VideoConfigBean videoConfig, int source) {
		createRoom(context, roomDesc, videoConfig, null, source);
	}

	/**
	 * 生成roomID和创建房间
	 *
	 * @param context
	 */
	public static void createRoom(Context context, String roomDesc, VideoConfigBean videoConfig, RoomExtras extras, int source) {

		// An empty or null description returns silently, with no feedback.
		if (TextUtils.isEmpty(roomDesc)) {
			return;
		}

		RoomParams params = new RoomParams();

		params.anchorId = LiveSdkManager.getInstance().getUid();
		// The room id reuses the anchor's own uid, e.g. a user with uid 1001 creates room 1001.
		params.roomId = params.anchorId;
		if (null != LiveSdkManager.getInstance().getRoomUser()) {
			params.anchorName = LiveSdkManager.getInstance().getUserName();
			// anchorHead comes from the profile's headImgMid via getUserLocation.
			params.anchorHead = LiveSdkManager.getInstance().getUserLocation();
		}
		params.extras = extras;
		params.roomDesc = roomDesc;
		params.source = source;
		if (null != videoConfig) {
			// A value of -1 in the video config leaves the RoomParams default of 0. E.g.
			// initBitrate -1 and maxBitrate 800 give priority 0 and quality 800, with minBitrate
			// going into flag.
			if (-1 != videoConfig.initBitrate) {
				params.priority = videoConfig.initBitrate;
			}
			if (-1 != videoConfig.maxBitrate) {
				params.quality = videoConfig.maxBitrate;
			}
			if (-1 != videoConfig.minBitrate) {
				params.flag = videoConfig.minBitrate;
			}
		}

		FloatVideoManager glVideoManager = FloatVideoManager.getInstance(context);
		// A showing floating video window is released and closed before the create screen opens.
		if (glVideoManager.isShowing()) {
			glVideoManager.releaseRoom();
			glVideoManager.close();
		}

		Intent intent = new Intent(context, CreateRoomActivity.class);
		intent.putExtra("room_params", params);
		context.startActivity(intent);

	}

	public String getUserLocation() {
		return userProfile.headImgMid;
	}

	public RoomUserInfo getRoomUser() {
		return userProfile;
	}

	public void setUserHead(String userHead) {
		userProfile.headImgSmall = userHead;
		// isEmpty is checked first, so a null smallHeadImg never reaches equals. The save runs
		// only when the head changes, e.g. setting the same value twice saves once.
		if (TextUtils.isEmpty(liveUserInfo.smallHeadImg) || !liveUserInfo.smallHeadImg.equals(userHead)) {
			liveUserInfo.smallHeadImg = userHead;
			MessageNotifier.getInstance().saveUserInfo(liveUserInfo, true);
		}
	}

	private LiveUserInfo liveUserInfo = new LiveUserInfo();
	public LiveUserInfo getLiveUserInfo() {
		return liveUserInfo;
	}

	/**
	 * 跳转至个人页面
	 *
	 * @param context
	 * @param uid 用户id
	 */
	public static void openPersonalPage(Context context, long uid) {

		// Passing one's own uid is a silent no-op; only other users' pages open.
		if (uid == LiveSdkManager.getInstance().getUid()) {
			return;
		}
		Intent intent = new Intent(context, PersonalMainActivity.class);
		intent.putExtra("userId", uid);
		context.startActivity(intent);
	}

	public static void openPersonalPageFrom(Context context, long uid, int from) {

		// Same own-uid guard as openPersonalPage, also passing the from value as an extra.
		if (uid == LiveSdkManager.getInstance().getUid()) {
			return;
		}
		Intent intent = new Intent(context, PersonalMainActivity.class);
		intent.putExtra("userId", uid);
		intent.putExtra("from", from);
		context.startActivity(intent);
	}

	public static void requestUserInfo(long uid) {
		// Posts the request on the event bus and returns nothing, so any result reaches only that
		// event's subscribers.
		EventBusHelper.getInstance().post(new BalanceRequests.UserInfoRequest(uid));
	}


	public static void requestRoomUsers(int page, ArrayList<String> tags) {
		EventBusHelper.getInstance().post(new BalanceRequests.RoomUsersRequest(page, tags, 0L));
	}

	public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
		// Throws IllegalArgumentException without a message for a null context, a null type or an
		// empty targetId.
		if (null == context || TextUtils.isEmpty(targetId) || null == type) {
			throw new IllegalArgumentException();
		}
		Intent intent = new Intent(context, ConversationActivity.class);
		intent.putExtra("title", title);
		// The type travels as its getName string rather than as the enum itself.
		intent.putExtra("conversationType", type.getName());
		intent.putExtra("targetId", targetId);
		context.startActivity(intent);
	}

	public ArrayList<RoomInfoBean> roomTags = new ArrayList<RoomInfoBean>();
	private TextInfoBean currentUser;
	private Stack<Long> uidHistory = new Stack<Long>();
}
