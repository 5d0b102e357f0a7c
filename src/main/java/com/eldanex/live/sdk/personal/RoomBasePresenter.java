package com.eldanex.live.sdk.personal;

import android.content.SharedPreferences;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.ErrorMessages;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.bean.MediaConfigBean;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.bean.UidHolder;
import com.eldanex.live.sdk.event.IntEvents;
import com.eldanex.live.sdk.message.ConversationCallback;
import com.eldanex.live.sdk.message.MessageListCallback;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.RoomServerManager;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.room.green.MSG;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.sdk.ui.RoomBaseView;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.medialibrary.event.ConfigEvent;
import com.eldanex.medialibrary.ijklive.IActivityLiftCycle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CyclicBarrier;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shared room presenter state: params, the request helper, the user info map and the media list
 * snapshot.
 */
public abstract class RoomBasePresenter implements ConversationCallback,
		IActivityLiftCycle {

	public boolean roomLoaded = false;

	/**
	 * Refilled by getMediaList. findUserIndex and onEventRoomInfo read this copy, not roomTags.
	 */
	private ArrayList<RoomInfoBean> mediaList = new ArrayList<RoomInfoBean>();

	protected RoomRequest dataCache = new RoomRequest();
	public RoomBaseView view;
	protected RoomParams roomParams;
	
	private ArrayMap<Long, RoomUserInfo> userInfoMap;
	private final CyclicBarrier configBarrier;
	
	public RoomBasePresenter(RoomBaseView view) {
		this.view = view;
		userInfoMap = new ArrayMap<Long, RoomUserInfo>();
		// With one party, every await trips the barrier at once, runs BarrierAction on the
		// awaiting thread and resets. So onRefresh runs once per media config.
		configBarrier = new CyclicBarrier(1, new BarrierAction(this));
	}
	
	public ArrayList<RoomInfoBean> getMediaList() {
		// Rebuilt on every call, and roomTags must be non-null or addAll throws.
		mediaList.clear();
		mediaList.addAll(LiveSdkManager.getInstance().roomTags);
		// For a lone placeholder, the anchor info is fetched, and onEventRoomInfo fills its name,
		// avatar and signature.
		if (mediaList.size() == 1) {
			if (TextUtils.isEmpty(mediaList.get(0).userName)) {
				dataCache.getUserInfo(mediaList.get(0).roomId);
			}
		}
		return mediaList;
	}

	public void unregisterMsgListener() {
		MessageNotifier.getInstance().getUnreadCount(this);
	}

	public void registerEventBus() {
		EventBusHelper.getInstance().register(this);
	}
	
	public void unregisterEventBus() {
		EventBusHelper.getInstance().unregister(this);
	}

	/**
	 * Returns 0 both for an empty list and for no match, the same as a match at index 0.
	 */
	public int findUserIndex(long userId) {
		if (mediaList == null || mediaList.size() <= 0) {
			return 0;
		}
		for (int i = 0; i < mediaList.size(); i++) {
			if (mediaList.get(i).uid == userId) {
				return i;
			}
		}
		return 0;
	}

	public void setRoomParams(RoomParams roomParams) {
		this.roomParams = roomParams;
	}

	public RoomParams getRoomParams() {
		return roomParams;
	}
	
	public void setUserInfos(ArrayMap<Long, RoomUserInfo> mods) {
		this.userInfoMap = mods;
	}
	
	public ArrayMap<Long, RoomUserInfo> getUserInfos() {
		return userInfoMap;
	}

	public void clearDataCache() {
		RoomRequest.getAccountBalance();
	}

	public void clearUserCache(long anchorId) {
		RoomRequest.follow(anchorId);
	}

	public void loadRoomDetail(long anchorId) {
		dataCache.getRoomServer(anchorId);
	}

	/**
	 * Runs on a background thread and writes into the shared list entries.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEventRoomInfo(RoomUserInfo info) {
		// 更新房间主信息
		if (mediaList != null && mediaList.size() == 1) {
			if (TextUtils.isEmpty(mediaList.get(0).userName)) {
				mediaList.get(0).userName = info.nickname;
				mediaList.get(0).midHeadImg = info.headImgMid;
				mediaList.get(0).description = info.idiograph;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRecvNewMsg(IntEvents.CountEvent event) {
		MessageNotifier.getInstance().getUnreadCount(this);
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEventRoomServerAddress(ServerAddressBean address) {
		
		Logger2.info("RoomBasePresenter", "RoomBasePresenter.onEventRoomServerAddress");
		// Success with a non-empty host sets and broadcasts the address. Anything else posts
		// RoomNotExistEvent.
		if (address.isSuccess() && !TextUtils.isEmpty(address.host)) {
			RoomServerManager.getInstance().setRoomServerAddress(address.host,
					address.port);
			EventBusHelper.getInstance().post(
					new ConfigEvent.RoomServerAddressBro(address.host, address.port, address.csId,
							address.csPort, address.csHost));
		} else {
			RoomLog.logRoomServer("RoomBasePresenter",
					"onEventRoomServerAddress,获取房间服务器地址失败："
							+ ErrorMessages.getMessage(address.getErrorCode()));
			EventBusHelper.getInstance().post(new RoomEvents2.RoomNotExistEvent());
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventSendPrivateMsg(IntEvents.PingEvent event) {
		Logger2.info("RoomBasePresenter", "onEventSendPrivateMsg()");
		checkRoomOnline();
	}

	/**
	 * Runs on an async thread, so the blocking commit stays off the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventMediaConfig(MediaConfigBean config) {		
		SharedPreferences.Editor edit = PreferenceUtils.getPreferences(view.getViewContext()).edit();
		edit.putString("videoUp", config.upVersion);// 连麦地址		
		edit.putInt("connectable", config.connect);// 是否可连麦
		edit.putInt("mediaCapture", config.captureType);
		edit.putInt("audioCodeType", config.audioCodeType);
		edit.putInt("audioSampleRate", config.sampleRate);
		edit.putInt("audioChannels", config.channels);
		edit.putInt("audioBitsPerSample", config.bitsPerSample);
		edit.putInt("audioBandWidth", config.bandWidth);
		edit.putInt("audioPerPackTimes", config.packTimes);
		edit.putInt("videoFramesPerSecond", config.fps);
		edit.putInt("videoCodeType", config.videoCodeType);
		edit.putInt("videoColorSpace", config.colorSpace);
		edit.putInt("videoQuality", config.quality);
		edit.putBoolean("ksyAudioChannel", config.doubleChannel);
		edit.putInt("ksyAudioSample", config.samplingRate);
		edit.putInt("ksyAudioBitrate", config.codingRate);
		edit.putInt("ksyPreviewFrame", config.collectionFps);
		edit.putInt("ksyVideoFrame", config.captureFrameRate);
		edit.putInt("ksyPreviewResolution", config.reservedValue);
		edit.putInt("ksyTargetResolution", config.spareValue);
		edit.putInt("ksyInitBitrate", config.bitrateInit);
		edit.putInt("ksyMaxBitrate", config.bitrateMax);
		edit.putInt("ksyMinBitrate", config.bitrateMin);
		// The commit finishes before await, so onRefresh sees the saved values.
		edit.commit();		
		
		try {
			configBarrier.await();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void checkRoomOnline() {
		MessageNotifier.getInstance().getConversations(new RoomStatusCallback(this));
	}
	
	public static class RoomStatusCallback implements MessageListCallback {

		WeakReference<RoomBasePresenter> presenterRef;
		
		RoomStatusCallback(RoomBasePresenter pres){
			presenterRef = new WeakReference<RoomBasePresenter>(pres);
		}

		@Override
		public void onConversations(List<UidHolder> result) {
			// If the presenter has been collected, the result is dropped.
			if(presenterRef.get() == null) {
				return;
			}
			// A null or empty result sets the loading state to false.
			if (result != null && result.size() > 0) {
				presenterRef.get().view.setLoadingState(true);
			} else {
				presenterRef.get().view.setLoadingState(false);
			}
		}

		@Override
		public void onHistory(long anchorId, List<MSG> result) {
			
		}

		@Override
		public void onFailure() {

		}
	}
}
