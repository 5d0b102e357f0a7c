/*
 * Drives a play room: it resolves the room's server and stream address, creates or adopts a
 * PlayRoom module, attaches a PlayEventListener to it, and forwards lifecycle and UI calls to it.
 * Playback starts along this path: a matching RoomListBean reaches setRoomType, which calls
 * playOrLoadRoom once. If a stream URL is already stored in roomIcon, playOrLoadRoom calls
 * initPlayModule directly. Otherwise it requests the pull address, whose FlvUrlBean reply is
 * handled by onEventPlayAddress, which stores the URL and calls initPlayModule. Follow state
 * arrives through the EventBus handlers, which all run on the main thread. Calls that forward to
 * the module do nothing while playModule is null.
 */
package com.eldanex.live.sdk.personal;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.log.core.TraceLog;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.FloatVideoManager;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.FlvUrlBean;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.bean.FollowState;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.bean.RoomListBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.bean.StickerInfo;
import com.eldanex.live.sdk.room.RoomServerManager;
import com.eldanex.live.sdk.room.controller.PlayRoom;
import com.eldanex.live.sdk.room.controller.RoomFactory;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.ui.RoomHostView;
import com.eldanex.live.testint.LiveApplication;
import com.eldanex.medialibrary.bean.CallData;
import com.eldanex.medialibrary.event.ConfigEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayRoomPresenter extends RoomBasePresenter {

	/**
	 * Stays null until initPlayModule runs, and can become null again when the view has no room
	 * config to hand over.
	 */
	protected PlayRoom playModule;
	/**
	 * Makes setRoomType set the source and start playback only once, until resetRoomTypeFlag
	 * clears it.
	 */
	private boolean roomTypeSet;
	
	/**
	 * Set from the follow events and cleared by resetRoomState; followUpdated records that a
	 * follow result was received.
	 */
	public boolean isFollowing;
	public boolean followUpdated = false;

	public PlayRoomPresenter(RoomHostView view) {
		super(view);
		initFlags();
	}

	private void initFlags() {
		roomLoaded = false;
	}

	/**
	 * 请求房间所在服务区的服务器地址
	 */
	public void requestRoomServerAddress() {
		TraceLog.log("PlayRoomPresenter", "getRoomServerAddress(). servers: "
				+ getRoomParams().servers);
		// Must run before the branch below, which reads csId, csPort and csHost from
		// defaultServer.
		ensureServerAddress();

		// With at least one server, the first entry is posted as the room server address and set
		// on RoomServerManager; PlayEventListener.onRoomServerAddress then compares it with the
		// default host. With a null or empty list, the room detail for the anchor is loaded
		// instead.
		if (getRoomParams().servers != null && getRoomParams().servers.size() > 0) {
			ServerAddressBean address = getRoomParams().servers.get(0);
			ServerAddressBean roomsp = getRoomParams().defaultServer;
			EventBusHelper.getInstance().post(
					new ConfigEvent.RoomServerAddressBro(address.host,
							address.port, roomsp.csId, roomsp.csPort,
							roomsp.csHost));
			RoomServerManager.getInstance().setRoomServerAddress(address.host,
					address.port);
		}else{
			loadRoomDetail(getRoomParams().anchorId);
		}
	}

	public void showMessage(String msg) {
		dataCache.findUser(msg, false);
	}

	public void loadRoomById() {
		dataCache.getPullStreamAddr(getRoomParams().roomId);
	}

	private void ensureServerAddress() {
		if (getRoomParams().defaultServer == null) {
			getRoomParams().defaultServer = new ServerAddressBean();
		}
	}

	/**
	 * 设置房间类型
	 */
	public void setRoomType(int type) {
		Logger2.info("PlayRoomPresenter", "setRoomType()");
		if (!roomTypeSet) {
			getRoomParams().source = type;
			playOrLoadRoom();
			roomTypeSet = true;
		}
		
		// The dialog is shown on every call, even when the room type was already set.
		view.showDialog(null,"https://www.baidu.com");
	}

	private void playOrLoadRoom() {
		// roomIcon holds the stream url set in onEventPlayAddress. Without it, the pull address is
		// requested, and its FlvUrlBean reply comes back here through initPlayModule.
		if (getRoomParams().roomIcon != null
				&& !TextUtils.isEmpty(getRoomParams().roomIcon)) {
			initPlayModule();
		} else {
			loadRoomById();
		}
	}

	public void loadUserProfile(long uid) {
		dataCache.getLabel(uid);
	}

	public void requestAllInfo() {
		TraceLog.log("PlayRoomPresenter", "reqAllInfo(),anchorId:" + getRoomParams().anchorId);
		// An anchorId of zero or below skips all three requests.
		if (getRoomParams().anchorId > 0) {
			dataCache.getUserInfo(getRoomParams().anchorId);
			dataCache.queryFollowState(getRoomParams().anchorId);
			dataCache.checkStranger(getRoomParams().anchorId);
		}
	}

	public void setAudioEnabled(boolean audioEnabled) {
		if (playModule != null) {
			playModule.setMuted(audioEnabled);
		}
	}

	public void setVideoEnabled(boolean videoEnabled) {
		if (playModule != null) {
			playModule.setCameraEnabled(videoEnabled);
		}
	}

	public void setStickerEnabled(boolean stickerEnabled) {
		if (playModule != null) {
			playModule.setStickerEnabled(stickerEnabled);
		}
	}

	public void clearPlayView() {
		if (playModule != null) {
			// The cast picks the connectUser overload that takes a RoomUserInfo, and passes null
			// to it.
			playModule.connectUser((RoomUserInfo) null);
		}
	}

	public void sendCallRequest(long anchorId) {
		// Does nothing when there is no module, or when anchorId is zero or below.
		if (playModule != null && anchorId > 0) {
			playModule.startCall(new CallData(2, String.valueOf(anchorId)));
		}
	}

	public void sendRoomMessage(long anchorId) {
		if (playModule != null && anchorId > 0) {
			playModule.stopPk(String.valueOf(anchorId));
		}
	}

	public void setOverlayViews(View... overlays) {
		if (playModule != null)
			playModule.setPkViews(overlays);
	}

	public void startPlay() {
		if (playModule != null)
			playModule.destroy();
	}

	public void stopPlay() {
		if (playModule != null)
			playModule.destroy();
	}

	public void initPlayModule() {

		TraceLog.log("PlayRoomPresenter", "initPlayModule(),roomId:" + getRoomParams().roomId);

		RoomHostView rv = (RoomHostView) view;
		// When the room is not active, a module is created if needed and configured with the
		// params, the play view and the source; source 1 also starts the connection. Otherwise,
		// the view's existing room config is adopted as the module.
		if (!rv.isRoomActive()) {
			if (playModule == null) {
				playModule = RoomFactory.createPlayRoom();
			}
			playModule.setRoomParams(getRoomParams());

			rv.checkConnection();

			playModule.setPlayView(rv.getRoomStatistics());
			playModule.disconnectUser(getRoomParams().source);
			if (getRoomParams().source == 1) {
				rv.onConnectStart();
			}
		} else {
			// This overwrites any module created earlier. If the view returns null, no parameters
			// are set and no listener is attached below.
			playModule = ((RoomHostView) view).getRoomConfig();
			if (playModule != null) {
				playModule.setRoomParams(getRoomParams());
				rv.onConnectEnd();
			}
		}

		// Called in both branches, whether or not a module is present.
		rv.onMicStart();

		// A new listener is attached on every call when a module is present.
		if (playModule != null) {
			playModule.setPlayEventCallBackListener(new PlayEventListener(this, rv));
		}
	}

	public void registerPlayModule() {
		FloatVideoManager.getInstance(LiveApplication.getInstance2()).setPlayModule(playModule);
	}

	/**
	 * Detaches the floating window's content first. It returns null if either side has no room
	 * params or the floating window has no parent view. For the same anchor, it moves the floating
	 * views into group and returns the floating module; for any other anchor, it returns null.
	 */
	public PlayRoom takeOverPlayModule(ViewGroup group) {
		PlayRoom playRoom = null;
		Context context = view.getViewContext().getApplicationContext();
		FloatVideoManager floatMgr = FloatVideoManager.getInstance(context);
		floatMgr.detachContent();
		if (floatMgr.getRoomParams() == null || getRoomParams() == null
				|| floatMgr.getParentView() == null) {
			return playRoom;
		}
		if (floatMgr.getRoomParams().anchorId == getRoomParams().anchorId) {
			ViewGroup parent = floatMgr.getParentView();
			// Always takes child 0, because each removal shifts the remaining children down; the
			// loop ends when the parent is empty.
			while (parent.getChildCount() != 0) {
				View v = parent.getChildAt(0);
				parent.removeView(v);
				group.addView(v);
			}
			playRoom = floatMgr.getPlayModule();
		}
		return playRoom;
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventGetSticker(StickerInfo event) {
		// A positive materialId shows the sticker. Zero or below is treated as no sticker.
		if (event.materialId > 0) {
			((RoomHostView) view).showSticker(event);
		} else {
			((RoomHostView) view).onMicEnd();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAnnounce(RoomEvents2.AnnounceEvent event) {
		((RoomHostView) view).setRoomListener(event);
		TraceLog.log("PlayRoomPresenter", event.content);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFollow(FollowBean event) {
		// On success the follow flag is updated. Failure code 200300 posts a LoginRequiredEvent,
		// and any other failure is ignored.
		if (event.isSuccess()) {
			isFollowing = event.isFollow;
			followUpdated = true;
		} else if (event.getCode() == 200300) {
			EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventIsFollow(FollowState event) {
		if (event.isSuccess()) {
			// Results for other users are ignored. If the user does not follow the anchor, the
			// room content is shown; if they do, followUpdated is set.
			if (event.uid == getRoomParams().anchorId) {
				isFollowing = event.isFollow;
				if (!isFollowing) {
					((RoomHostView) view).showRoomContent();
				} else {
					followUpdated = true;
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventHandlerRoomOpenWebView(BalanceRequests.BannerClickEvent event) {
		view.showToast(event.url);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventPlayAddress(FlvUrlBean address) {
		// An empty URL is ignored, so neither roomIcon nor the module is touched.
		if (!TextUtils.isEmpty(address.flvUrl)) {
			getRoomParams().roomIcon = address.flvUrl;

			if (LiveSdkManager.getInstance().roomTags != null) {
				ArrayList<RoomInfoBean> roomTags = LiveSdkManager
						.getInstance().roomTags;
				// The URL is copied into the room tags only when there is exactly one tag and it
				// is live.
				if (roomTags.size() == 1 && roomTags.get(0).isLive) {
					roomTags.get(0).video = address.flvUrl;
				}
			}

			// Each reply with a URL runs initPlayModule again, which attaches another listener to
			// the module.
			initPlayModule();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomNotExist(RoomEvents2.RoomNotExistEvent event) {
		TraceLog.log("PlayRoomPresenter", "RoomActivity.onEventRoomNotExist()");
		if (view != null) {
			((RoomHostView) view).onFirstFrame();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomLiveInfo(RoomListBean event) {
		// Events for other anchors are ignored, and setRoomType still acts only once.
		if (event.roomInfo.uid == getRoomParams().anchorId) {
			setRoomType(event.roomInfo.type);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventUpdateSticker(RoomEvents2.StickerUpdateEvent event) {
		// Sources other than 1 reload the anchor's label after a sticker update.
		if (getRoomParams().source != 1) {
			loadUserProfile(getRoomParams().anchorId);
		}
	}

	@Override
	public void onTotalUnread(int count) {
		if (view != null) {
			view.setGuardCount(count);
		}
	}
	
	/**
	 * Must be called before setRoomType can start playback again.
	 */
	public void resetRoomTypeFlag() {
		roomTypeSet = false;
	}

	/**
	 * Clears the follow state of the previous anchor when the room is switched; requestAllInfo
	 * then reads it again for the new anchor.
	 */
	public void resetRoomState() {
		isFollowing = false;
		followUpdated = false;
	}

	public void releasePlayModule() {
		if (playModule != null) {
			playModule.release();
		}
	}

	@Override
	public void onActivityCreate() {
		// This and the following lifecycle methods each pass the call on to the module, and do
		// nothing when there is no module.
		if (playModule != null) {
			playModule.onActivityCreate();
		}
	}

	@Override
	public void onActivityStart() {
		if (playModule != null) {
			playModule.onActivityStart();
		}
	}
	
	@Override
	public void onActivityResume() {
		if (playModule != null) {
			playModule.onActivityResume();
		}
	}
	
	@Override
	public void onActivityPause() {
		if (playModule != null) {
			playModule.onActivityPause();
		}
	}
	
	@Override
	public void onActivityStop() {
		if (playModule != null) {
			playModule.onActivityStop();
		}
	}


	@Override
	public void onActivityDestroy() {
		if (playModule != null) {
			playModule.onActivityDestroy();
		}
	}
	
	@Override
	public void onActivityHomeKeyPressed() {
		if (playModule != null) {
			playModule.onActivityHomeKeyPressed();
		}
	}

	/**
	 * This and the remaining callbacks have empty bodies and ignore their arguments.
	 */
	@Override
	public void onNotificationStatus(boolean enabled, long anchorId) {

	}

	@Override
	public void onTotalUnreadFailure() {

	}

	@Override
	public void onUnreadReset(long anchorId) {

	}

	@Override
	public void onUnreadCount(int count, long anchorId) {

	}

	@Override
	public void onUnreadCleared(long anchorId) {

	}

	@Override
	public void onLatestSummary(String title, long timestamp, long anchorId) {

	}

	@Override
	public void onConversationNotFound(long anchorId) {

	}

	@Override
	public void onLatestMessage(String content, long anchorId) {

	}
}
