/*
 * Runs a live-room screen: onCreate gets a presenter from the subclass through createRoomService,
 * lets initViews build the layout, then wires the views, dialogs, RoomLogicManager, a network
 * receiver and a background thread for fly-screen messages. The lifecycle callbacks are passed on
 * to RoomLogicManager and GiftShowContainer. The @Subscribe methods react to room events (chat,
 * gifts, danmu, entrances, admin actions, bans and the dice game) by updating the message panel,
 * queues and dialogs. Gift, entrance and fly messages each sit in their own queue and are shown
 * one at a time. The static mainHandler carries fly messages from the background thread to the
 * main thread, and closeRoom clears and nulls it.
 */
package com.eldanex.live.sdk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.ClickGuard;
import com.eldanex.live.lib.util.ErrorMessages;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.VerboseLogger;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.ActionSheet;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.protocol.message.DoLike;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.SensitiveWordFilter;
import com.eldanex.live.sdk.adapter.BeautyAdapter.BeautyClickListener;
import com.eldanex.live.sdk.adapter.BeautyEffectAdapter.BeautyEffectClickListener;
import com.eldanex.live.sdk.adapter.BeautyFilterAdapter.BeautyFilterClickListener;
import com.eldanex.live.sdk.bean.BeautyEffectItem;
import com.eldanex.live.sdk.bean.ControlListEvent;
import com.eldanex.live.sdk.bean.DefaultResponseBean;
import com.eldanex.live.sdk.bean.EnterAnimationItem;
import com.eldanex.live.sdk.bean.FlyScreenMessage;
import com.eldanex.live.sdk.bean.Gift;
import com.eldanex.live.sdk.bean.GiftQueueItem;
import com.eldanex.live.sdk.bean.JsonBean;
import com.eldanex.live.sdk.bean.ResultCodeBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.StickerBean;
import com.eldanex.live.sdk.bean.StickerInfo;
import com.eldanex.live.sdk.bean.StickerUtils;
import com.eldanex.live.sdk.bean.TotalAssetBean;
import com.eldanex.live.sdk.bean.UserInfo;
import com.eldanex.live.sdk.bean.UserInfoSnapshot;
import com.eldanex.live.sdk.event.EventToken;
import com.eldanex.live.sdk.event.IntEvents;
import com.eldanex.live.sdk.gift.LoginGatedDialog;
import com.eldanex.live.sdk.gift.PanelStub;
import com.eldanex.live.sdk.personal.RoomBasePresenter;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.BeautyConfig;
import com.eldanex.live.sdk.room.RoomLogicManager;
import com.eldanex.live.sdk.room.controller.LiveRoom;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.room.event.FloatEvents;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.room.game.DicePlaying;
import com.eldanex.live.sdk.room.game.DicePrepare;
import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.lib.util.LogUtil;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.sdk.storage.GiftCache;
import com.eldanex.live.sdk.ui.dialog.BeautyDialog;
import com.eldanex.live.sdk.ui.dialog.CharmRankDialog;
import com.eldanex.live.sdk.ui.dialog.ConversationSelectDialog;
import com.eldanex.live.sdk.ui.dialog.CustomBeautyDialog;
import com.eldanex.live.sdk.ui.dialog.CustomBeautyDialog.AdjustListener;
import com.eldanex.live.sdk.ui.dialog.EffectListDialog;
import com.eldanex.live.sdk.ui.dialog.RoomUserInfoDialog;
import com.eldanex.live.sdk.ui.game.FloatButton;
import com.eldanex.live.sdk.ui.gift.GiftShowContainer;
import com.eldanex.live.sdk.ui.gift.dialog.GiftDialog;
import com.eldanex.live.sdk.ui.gift.dialog.GuardBuyDialog;
import com.eldanex.live.sdk.ui.svga.GiftBannerLoader;
import com.eldanex.live.sdk.upload.DialogHelper;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.view.NoTouchEventRelativeLayout;
import com.eldanex.live.sdk.view.TextStickerView;
import com.eldanex.live.service.MusicService;
import com.eldanex.live.ui.share.ShareDialog;
import com.eldanex.medialibrary.streamer.beauty.BeautyBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyEffectBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyEffectCallback;
import com.eldanex.medialibrary.streamer.beauty.BeautyFilterBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyItemBean;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base for room screens. Subclasses supply initViews, which must set rootContainer to a
 * layout holding every id looked up in onCreate, and createRoomService. The activity passes itself
 * as the listener for its dialogs, beauty adapters, dice panels, the clear-screen layout and the
 * bottom bar.
 */
public abstract class RoomBaseActivity extends BaseFragmentActivity implements
		DialogInterface.OnDismissListener, DialogInterface.OnShowListener,
		Handler.Callback, View.OnClickListener, BeautyEffectClickListener,
		BeautyClickListener, BeautyFilterClickListener, DicePlaying.PlayingCallback,
		DicePrepare.DicePrepareCallback, ResizeAndScreenClearLayout.ClearScreenCallback,
		BottomBarClickListener, RoomBaseView, AdjustListener, BeautyEffectCallback {

	/**
	 * Set to true by handler message 2000000, which onCreate sends 3000 ms after start.
	 */
	private boolean delayFinished = false;

	protected boolean hasStarted = false;
	protected boolean hasStopped = false;
	/**
	 * Cleared in onResume and set in onPause. While it is true, entrance and level-up lines are
	 * dropped instead of queued.
	 */
	private boolean inBackground = false;
	/**
	 * Set at the end of closeRoom, once RoomLogicManager has been told to close.
	 */
	protected boolean roomFinished = false;

	/**
	 * Sent as text with the private-message click tracking in onChatClick.
	 */
	private boolean tipShown = false;

	/**
	 * Holds gifts of type 1 that wait for the full-screen SVGA player. playNextGift takes one item
	 * at a time, and only while giftPlaying is false.
	 */
	protected LinkedBlockingQueue<GiftQueueItem> giftQueue = new LinkedBlockingQueue<>();

	/**
	 * Filled by showDanmu. The key is the fly animation's toString(), so each entry is tied to one
	 * animation object and the view it moves.
	 */
	protected Map<String, FlyScreenView> animatingMessages = new HashMap<>();

	/**
	 * Entrance and level-up lines waiting for enterUpgradeContainer. showNextEnterItem takes them
	 * one by one.
	 */
	protected Queue<EnterAnimationItem> enterAnimationQueue = new LinkedList<>();

	protected LinkedBlockingQueue<Object> pendingQueue = new LinkedBlockingQueue<>();

	/**
	 * Admin list of this room. onEventControlList replaces it as a whole, and isControlledUser
	 * scans it.
	 */
	protected ArrayList<UserInfo> controlList = new ArrayList<>();// 当前房间被主播设置为房管的人员列表

	/**
	 * These three animations are cancelled in cancelAnimations when the activity pauses.
	 */
	Animation topAnimation;
	Animation bottomAnimation;
	AnimationSet animationSet;
	/**
	 * Presenter returned by createRoomService. It supplies RoomParams and a user-info map and
	 * registers with the event bus. When it is null, the activity finishes before any wiring is
	 * done.
	 */
	private RoomBasePresenter roomConfig;
	/**
	 * Registered in onCreate. It is unregistered in finish or onDestroy, whichever runs first,
	 * guarded by destroyed.
	 */
	private ConnectivityReceiver netReceiver;

	/**
	 * Must be assigned by initViews. All view lookups in onCreate go through it.
	 */
	protected FrameLayout rootContainer;
	protected LiveRoom roomState;
	protected BeautyEffectItem beautyEffectBean;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Bottom margins of the message panel in pixels, with and without the soft keyboard,
		// converted from dp for this screen's density.
		keyboardMargin = NetworkUtils.dip2px(this, 56);
		normalMargin = NetworkUtils.dip2px(this, 52);
		// The presenter is created and registered before super.onCreate. It is checked again after
		// initViews, so none of the wiring below runs without it.
		roomConfig = createRoomService();
		if (roomConfig == null)
			finish();
		else
			roomConfig.registerEventBus();
		super.onCreate(savedInstanceState);
		// requestFeature has to be called before any content view is set, so it comes ahead of
		// initViews.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		initViews();
		Logger2.info("RoomBaseActivity", "onCreate()");
		if (roomConfig == null)
			finish();
		else {
			// Broadcasts the standard music-service pause command so another player stops, then
			// starts this app's MusicService.
			Intent mIntent = new Intent("com.android.music.musicservicecommand.pause");
			mIntent.putExtra("command", "pause");
			sendBroadcast(mIntent);
			Intent intentMyService = new Intent(this, MusicService.class);
			startService(intentMyService);
			// RoomLogicManager is attached to the room's params here. onResume, onStart, onStop
			// and onPause call it without a null check, so it must exist before they run.
			roomLogicManager = new RoomLogicManager();
			roomLogicManager.attach(this, roomConfig.getRoomParams());
			// The handler uses this activity as its Handler.Callback, so handleMessage receives
			// message 100900 from the dispatch thread and the delayed message 2000000.
			mainHandler = new Handler(this);
			// Request helper: it fetches the gift list now, and the anchor's in/out totals and the
			// admin list below. No results are returned to this method.
			roomReporter = new PanelStub();
			roomReporter.getGiftList();
			cmsAddressView = (TextView) rootContainer.findViewById(R.id.tvCmsAdr);
			flyContainer = (FrameLayout) rootContainer
					.findViewById(R.id.li_room_fly_view);
			announcementContainer = (FrameLayout) rootContainer.findViewById(R.id.fl_announcement);
			enterUpgradeContainer = (FrameLayout) rootContainer.findViewById(R.id.li_room_enter_upgrade_view);
			freezeFrameView = rootContainer.findViewById(R.id.freeze_frame);
			// Inserted at index 0 so the room background draws under every other child of
			// rootContainer.
			backgroundLayout = new RelativeLayout(getApplicationContext());
			backgroundLayout.setBackgroundResource(R.drawable.li_room_bg);
			rootContainer.addView(backgroundLayout, 0, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			stickerContent = (NoTouchEventRelativeLayout) rootContainer.findViewById(R.id.stickerContent);
			bottomBar = (RelativeLayout) rootContainer
					.findViewById(R.id.layout_room_bottom_bar);
			closeContainer = rootContainer.findViewById(R.id.rl_close_container);
			closeContainer.setOnClickListener(this);
			// Only clicks on the close container go through the fast-repeat filter. onClick drops
			// a click when isFastClick reports it.
			touchFilter = new ClickGuard();
			touchFilter.setIds(new int[] { R.id.rl_close_container });

			// screen clear
			rootLayout = (ResizeAndScreenClearLayout) rootContainer.findViewById(R.id.room_root_layout);
			// Turns height changes of the root layout into onKeyboardShown and onKeyboardHidden
			// calls.
			resizeListener = new LayoutResizeListener();
			rootLayout.setOnResizeListener(resizeListener);
			rootLayout.setClearScreenCallback(this);
			rootLayout.setOnClickListener(this);


			bottomBgView = (ImageView) rootContainer.findViewById(R.id.iv_bottom_bg);
			praiseView = (PraiseView) rootContainer.findViewById(R.id.praise_view);
			giftShowContainer = (GiftShowContainer) rootContainer.findViewById(R.id.gift_show_container);
			svgaView = (SVGAImageView) rootContainer.findViewById(R.id.svga_view);

			inputView = (RoomInputView) rootContainer.findViewById(R.id.room_input_view);
			inputView.setAnchorId(getRoomInfo().anchorId);

			dicePrepare = (DicePrepare) rootContainer.findViewById(R.id.dice_prepare);
			dicePrepare.setCallback(this);
			dicePlaying = (DicePlaying) rootContainer.findViewById(R.id.dice_playing);
			dicePlaying.setCallback(this);

			// Each dialog reports show and dismiss to this activity: onShow hides the bottom
			// controls and onDismiss restores them. The beauty dialogs also send their item clicks
			// here.
			giftDialog = new com.eldanex.live.sdk.gift.GiftDialog(this, roomConfig.getRoomParams());
			giftDialog.setOnDismissListener(this);
			giftDialog.setOnShowListener(this);
			itemDialog = new BeautyDialog(this, BeautyConfig.getInstance()
					.getBeautyBeans());
			itemDialog.setOnDismissListener(this);
			itemDialog.setOnShowListener(this);
			itemDialog.setItemClickListener(this);
			effectDialog = new EffectListDialog(this, BeautyConfig
					.getInstance().getEffectItems());
			effectDialog.setOnDismissListener(this);
			effectDialog.setOnShowListener(this);
			effectDialog.setItemEffectClickListener(this);
			adjustDialog = new CustomBeautyDialog(this);
			adjustDialog.setOnDismissListener(this);
			adjustDialog.setOnShowListener(this);
			adjustDialog.setItemClickListener(this);
			adjustDialog.setAdjustListener(this);

			messagePanel = (MessagePanel) rootContainer.findViewById(R.id.layout_message_panel);
			messagePanel.setRecordInfo(getRoomInfo().anchorId, getRoomInfo().anchorName,
					getRoomInfo().weight);

			// The users view is added to rootLayout and gets the current hot index and guarder
			// flag. onEventRoomHotIndex and onEventOnlineGuarderStatus keep both updated later.
			roomHallView = new RoomUsersView(RoomBaseActivity.this,
					getRoomInfo(), roomLogicManager);
			rootLayout.addView(roomHallView);
			roomHallView.sethallHotIndex(hotIndex);
			roomHallView.setHasOnlineGuarder(hasOnlineGuarder);
			// The receiver holds the activity only through a WeakReference.
			netReceiver = new ConnectivityReceiver(RoomBaseActivity.this);
			registerReceiver(netReceiver, new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION));

			// Vertical offset of the second danmu lane. showDanmu alternates between 0 and this
			// value.
			marqueeOffset = NetworkUtils.dip2px(this, 40);
			roomReporter.getTotalInOut(getRoomInfo().anchorId);
			// Started here. addFlyMessage starts it again if the thread is not alive.
			dispatchThread = new MessageDispatchThread();
			dispatchThread.start();
			// 延迟显示结束
			mainHandler.sendEmptyMessageDelayed(2000000, 3000);
			finishing = false;
			guardRowHeight = 425;
			roomReporter.getRoomAdminList(getRoomInfo().roomId);
			View view = LayoutInflater.from(this).inflate(
					R.layout.li_room_open_guard_head, null);
			// Popup built from the guard header layout. It does not take focus or touches.
			guardPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, false);
			guardPopup.setTouchable(false);
			guardPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.li_alpha));
			guardTipDialog = new ConversationSelectDialog(this);
			// Runs 500 ms later on mainHandler. closeRoom removes every pending callback, so
			// leaving the room within that time drops this task.
			mainHandler.postDelayed(new RoomBaseShowTask(RoomBaseActivity.this), 500);
		}
	}


	/**
	 * At most one room dialog fragment is kept. showFragmentDialog replaces it and dismissDialogs
	 * clears it.
	 */
	protected RoomDialogFragment dialogFragment;


	protected RoomRequest roomReporter;


	/**
	 * 更新关闭面板触摸区域.
	 */
	public void updateCloseBounds() {
		if (closeContainer != null && rootContainer != null) {
			Rect rec = new Rect();
			closeContainer.getGlobalVisibleRect(rec);
			rootLayout.setRect(4, rec);
		}
	}

	/**
	 * Builds a RoomUserInfo for the anchor from the room params. It needs a non-null presenter.
	 */
	protected RoomUserInfo buildUserInfo() {
		RoomUserInfo userInfo = new RoomUserInfo();
		userInfo.uid = roomConfig.getRoomParams().anchorId;
		userInfo.nickname = roomConfig.getRoomParams().anchorName;
		userInfo.headImgMid = roomConfig.getRoomParams().anchorHead;
		return userInfo;
	}

	/**
	 * Returns null when there is no presenter. Most callers in this class use the result directly.
	 */
	protected RoomParams getRoomInfo() {
		return roomConfig == null ? null : roomConfig.getRoomParams();
	}

	/**
	 * surfaceView must be a RoomSurfaceView when it is set, or the cast throws ClassCastException.
	 */
	protected void releaseSurface() {
		if (surfaceView != null) {
			((RoomSurfaceView) surfaceView).release();
		}
	}

	@Override
	protected void onResume() {
		// Marks the activity as foreground again so entrance lines are queued.
		super.onResume();
		inBackground = false;
		roomLogicManager.onActivityResume();
	}

	@Override
	protected void onStart() {
		// Resumes gift animations that onStop paused.
		super.onStart();
		roomLogicManager.onActivityStart();
		giftShowContainer.resumeAll();
	}

	@Override
	protected void onStop() {
		// Pauses all gift animations while the activity is not visible.
		Logger2.info("RoomBaseActivity", "onStop()");
		super.onStop();
		roomLogicManager.onActivityStop();
		giftShowContainer.pauseAll();
	}

	@Override
	protected void onPause() {
		// The surface is released and animations are cancelled on every pause, and the background
		// flag blocks new entrance lines until onResume.
		super.onPause();
		releaseSurface();
		cancelAnimations();
		roomLogicManager.onActivityPause();
		inBackground = true;
	}

	/**
	 * 取消动画.
	 */
	protected void cancelAnimations() {
		if (topAnimation != null) {
			topAnimation.cancel();
		}
		if (bottomAnimation != null) {
			bottomAnimation.cancel();
		}
		if (animationSet != null) {
			animationSet.cancel();
		}
		if (floatingGuardView != null) {
			floatingGuardView.clearAnimation();
			rootLayout.removeView(floatingGuardView);
			floatingGuardView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		Logger2.info("RoomBaseActivity", "onDestroy");
		super.onDestroy();
		roomConfig.unregisterEventBus();
		roomLogicManager.onActivityDestroy();
		dispatchThread.interrupt();
		enterUpgradeContainer.removeAllViews();
		messageQueue.clear();
		announcementContainer.clearAnimation();
		if (!destroyed) {
			unregisterReceiver(netReceiver);
			EventBusHelper.getDefault().unregister(this);
		}
		destroyed = true;
		if (messagePanel != null) {
			messagePanel.release();
		}
	}

	@Override
	public void finish() {
		Logger2.info("RoomBaseActivity", "finish");
		LogUtil.record("RoomBaseActivity", this.getClass(), "finish", "房间finish");
		if (giftShowContainer != null)
			giftShowContainer.stopAll();
		super.finish();
		dismissDialogs();
		finishRoom();
		if (!destroyed) {
			unregisterReceiver(netReceiver);
			EventBusHelper.getDefault().unregister(this);
		}
		destroyed = true;
	}


	/**
	 * Passes new room params to the users view, if it exists.
	 */
	public void bindRoom(RoomParams params) {
		if (roomHallView != null) {
			roomHallView.bindRoom(params);
		}
	}


	@Override
	public void finishView() {
		if (messagePanel != null) {
			messagePanel.clearMessages();
		}
	}

	@Override
	public Context getViewContext() {
		return this;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}


	@Override
	public void onBackPressed() {
		Logger2.info("RoomBaseActivity", "onBackPressed(),Run...");
		ClickTracker.getInstance();
		ClickTracker.trackExitRoom(new ClickTracker.AnchorInfo(roomConfig.getRoomParams().anchorId, roomConfig.getRoomParams().weight, roomConfig.getRoomParams().anchorName));
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (touchFilter.isFastClick(id)) {
			return;
		}
		if (id == R.id.rl_close_container) {
			ClickTracker.getInstance();
			ClickTracker.trackExitRoom(new ClickTracker.AnchorInfo(roomConfig.getRoomParams().anchorId, roomConfig.getRoomParams().weight, roomConfig.getRoomParams().anchorName));
			onBackPressed();
		} else if (id == FloatButton.Companion.getFloatViewId()) {
			handleGameButton();
		}
	}

	/**
	 * Hides the float button and reopens the panel for the current gameState: 0 shows the prepare
	 * panel, and 1 shows the playing panel unless isDiceGameActive still reports the button as
	 * showing. With state 2 nothing opens.
	 */
	protected void handleGameButton() {
		gameEntryView.hide();
		switch (gameState) {
			case 0:
				dicePrepare.show(true, null);
				break;
			case 1:
				if (!isDiceGameActive()) {
					dicePlaying.show(true, null);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 关闭房间.
	 */
	protected void finishRoom() {
		Logger2.info("RoomBaseActivity", "RoomBaseActivity.finishRoom");
		closeRoom(true);
	}

	/**
	 * Stops RoomLogicManager and clears handler messages. Setting mainHandler to null makes
	 * onEventEtyou skip its post. It also empties gifts and the user cache, detaches the resize
	 * listener so keyboard callbacks stop, and closes the guard tip and charm dialogs. It does not
	 * finish the activity.
	 */
	protected void closeRoom(Boolean veritableClose) {
		Logger2.info("RoomBaseActivity", "RoomBaseActivity.finishRoom(). veritableClose = " + veritableClose);
		if (roomLogicManager != null) {
			roomLogicManager.closeRoom(veritableClose);// 关闭房间
		}
		if (mainHandler != null) {
			mainHandler.removeCallbacksAndMessages(null);
			mainHandler = null;
		}
		if (giftShowContainer != null)
			giftShowContainer.clearGifts();
		if (roomConfig != null && roomConfig.getUserInfos() != null) {
			roomConfig.getUserInfos().clear();
		}
		if (rootLayout != null) {
			rootLayout.setOnResizeListener(null);
			resizeListener = null;
		}
		if (guardTipDialog != null) {
			guardTipDialog.dismiss();
		}
		if (charmListDialog != null) {
			charmListDialog.dismiss();
		}
		LogUtil.record("RoomBaseActivity", this.getClass(), "finishRoom", "over");
		roomFinished = true;
		RoomLog.error("Room", "finish room");
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		Logger2.info("RoomBaseActivity", "onDismiss()");
		if (null == adjustDialog || !adjustDialog.isShowing()) {
			setBottomVisibility(View.VISIBLE);
			if (null != messagePanel) {
				messagePanel.setVisibility(View.VISIBLE);
				bottomBgView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Shows or hides the bottom bar and the close container together.
	 */
	protected void setBottomVisibility(int visibility) {
		if (bottomBar != null) {
			bottomBar.setVisibility(visibility);
		}
		if (closeContainer != null) {
			closeContainer.setVisibility(visibility);
		}
	}

	@Override
	public void onShow(DialogInterface dialog) {
		Logger2.info("RoomBaseActivity", "onShow()");
		if (dialog instanceof BeautyDialog || dialog instanceof CustomBeautyDialog
				|| dialog instanceof EffectListDialog) {
			bottomBar.setVisibility(View.GONE);
			messagePanel.setVisibility(View.GONE);
			bottomBgView.setVisibility(View.INVISIBLE);
		} else {
			setBottomVisibility(View.GONE);
			if (null != messagePanel) {
				messagePanel.setVisibility(View.GONE);
				bottomBgView.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if (hideInputOnTouch(event)) {
					return true;
				}
				break;
		}
		return super.dispatchTouchEvent(event);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventCloseRoom(BalanceRequests.CloseEvent event) {
		Logger2.info("RoomBaseActivity", "RoomBaseActivity.onEventCloseRoom()");
		onBackPressed();
	}

	/** The end screens' "Go home" leaves the room as its close button does. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventGoHome(BalanceRequests.GoHomeEvent event) {
		onBackPressed();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMutiDeviceLogin(IntEvents.PongEvent event) {
		Logger2.info("RoomBaseActivity", "RoomBaseActivity.onEventMutiDeviceLogin()");
		onBackPressed();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventHandleCloseBaseRoom(BalanceRequests.CloseBaseRoomEvent event) {
		Logger2.info("RoomBaseActivity", "RoomBaseActivity.onEventHandleCloseBaseRoom()");
		finishRoom();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventUserInOut(TotalAssetBean event) {
		if (event.isSuccess() && event.userId == getRoomInfo().anchorId) {
			roomHallView.showIncome(event.totalBean);

		}
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventRoomUserInfo(RoomUserInfo info) {
		Logger2.debug("RoomBaseActivity", "onEventRoomUserInfo, name = " + info.nickname);
		if (info.isSuccess()) {
			roomConfig.getUserInfos().put(info.uid, info);
			LiveUserInfo ui = new LiveUserInfo();
			ui.clone(info);
			MessageNotifier.getInstance().saveUserInfo(ui, true);
		}
	}

	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void onEventBanClientOperation(DefaultResponseBean event) {
		Logger2.info("RoomBaseActivity", "RoomBaseActivity" + event.getCode() + "------------");
		if (event.getCode() == 0) {
			ToastUtils.showToast(RoomBaseActivity.this,
					getString(R.string.li_room_set_success));
		} else {
			if (event.hasMessage()) {
				ToastUtils.showToast(RoomBaseActivity.this, event.getMessage());
			} else {
				ToastUtils.showToast(RoomBaseActivity.this,
						getString(R.string.li_room_set_fail));
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAdminOperation(JsonBean event) {
		if (event.getCode() == 0) {
			switch ((int) event.getTag()) {
				case 0:
					ToastUtils.showToast(RoomBaseActivity.this,
							getString(R.string.li_room_be_get_out));
					break;
				case 1:
					ToastUtils.showToast(RoomBaseActivity.this,
							getString(R.string.li_room_be_silence));
					break;
				default:
					break;
			}
		} else {
			if (event.hasMessage()) {
				ToastUtils.showToast(RoomBaseActivity.this, event.getMessage());
			} else if (200200 < event.getCode() && event.getCode() < 200500) {
				ToastUtils.showToast(RoomBaseActivity.this, event.getMessage());
			} else {

				switch ((int) event.getTag()) {
					case 0:
						ToastUtils.showToast(RoomBaseActivity.this,
								getString(R.string.li_room_be_get_out_fail));
						break;
					case 1:
						ToastUtils.showToast(RoomBaseActivity.this,
								getString(R.string.li_room_be_silence_fail));
						break;
					default:
						break;
				}
			}
		}
		Logger2.info("RoomBaseActivity", "code()+" + event.getCode() + "  message="
				+ ErrorMessages.getMessage(event.getCode()));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventUserManage(BalanceRequests.RoomMember member) {
		ActionSheet.ActionSheetBuilder menu = new ActionSheet.ActionSheetBuilder(
				RoomBaseActivity.this);
		if (roomLogicManager.isSuperManager()) {
			menu.addItem(getString(R.string.li_room_be_out),
					4, null, new ShowBanOptionsListener(
							RoomBaseActivity.this, member));
		}
		if (roomLogicManager.isRoomManager() ){
			menu.addItem(getString(R.string.li_room_be_out_num),
					4, null,
					new ReportUserListener(RoomBaseActivity.this,member));
		}
		if (roomLogicManager.isRoomManager() || roomLogicManager.isOwnRoom() || isControlledUser(roomLogicManager.getSelfId())|| roomLogicManager.isSuperManager()) {
			menu.addItem(getString(R.string.li_room_get_out_person),
					4, null,
					new SilenceDurationListener(RoomBaseActivity.this, member));
			menu.addItem(getString(R.string.li_room_silence),
					4, null,
					new ToggleSilenceListener(RoomBaseActivity.this, member));
		}
		if (roomLogicManager.isOwnRoom()) {
			boolean isSet = isControlledUser(member.userId);
			menu.addItem(isSet ? getString(R.string.li_room_cancel_control)
					: getString(R.string.li_room_set_control),
					4, null, new RoomControlToggleListener(
							RoomBaseActivity.this, isSet, member));
			menu.addItem(getString(R.string.li_room_control_list),
					4, null, new OpenRoomControlListener(
							RoomBaseActivity.this));
		}
		menu.show();
	}

	/**
	 * Whether uid counts as a live anchor of this room: the anchor or one of the admins in
	 * controlList.
	 */
	boolean isLiveAnchor(long uid) {
		// Needs the room params; an empty controlList leaves only the anchor check.
		return uid == getRoomInfo().anchorId || isControlledUser(uid);
	}

	/**
	 * Linear scan of controlList by userId. An empty list returns false.
	 */
	private boolean isControlledUser(long uid) {
		boolean isSet = false;
		if (controlList.size() > 0) {
			for (int i = 0; i < controlList.size(); i++) {
				if (controlList.get(i).userId == uid) {
					isSet = true;
				}
			}
		}
		return isSet;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventIsSetControl(ResultCodeBean event) {
		int status = (int) event.getTag();
		if (event.isSuccess()) {
			if (event.result == 1) {
				ToastUtils.showToast(
						this,
						status == 0
								? getString(R.string.li_room_set_control_success)
								: getString(R.string.li_room_cancel_control_success));
				roomReporter.getRoomAdminList(getRoomInfo().roomId);
			} else if (event.result == 0) {
				ToastUtils.showToast(
						this,
						status == 0
								? getString(R.string.li_room_set_fail)
								: getString(R.string.li_room_cancle_fail));
			} else if (event.result == 2) {
				if (status == 0) {
					ConfirmDialog.ConfirmDialogBuilder buider = new ConfirmDialog.ConfirmDialogBuilder(
							this);
					buider.setTitle("");
					buider.setMessage(getString(R.string.li_room_control_max_num));
					buider.setPositiveText(getString(R.string.li_room_tip_know));
					buider.setListener(new NoOpClickListener(this));
					buider.show();
				}
			} else if (event.result == 3) {
				if (status == 0) {
					ToastUtils.showToast(this, getString(R.string.li_room_not_repeat));
				}
			}
			Logger2.info("RoomBaseActivity", "CLASS onEventIsSetControl" + "status.tag:" + event.getTag()
					+ " result+" + event.result);
		} else {
			Logger2.info("RoomBaseActivity", "CLASS onEventIsSetControl" + "请求失败");
			ToastUtils.showToast(this, getString(R.string.li_room_set_fail));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventControlList(ControlListEvent event) {
		if (event.isSuccess()) {
			if (event.list != null && event.list.size() > 0) {
				controlList.clear();
				controlList.addAll(event.list);
			} else {
				controlList.clear();
			}
			Logger2.info("RoomBaseActivity", "controlList.size+" + controlList.size());
		} else {
			Logger2.info("RoomBaseActivity", "CLASS onEventControlList" + "请求controlList失败");

		}
	}

	/**
	 * Static class holding a WeakReference, so a registered receiver does not keep the activity
	 * alive.
	 */
	private static class ConnectivityReceiver extends BroadcastReceiver {

		private WeakReference<RoomBaseActivity> activityRef;
		private boolean firstReceive = true;
		private int lastNetworkType = -1;

		ConnectivityReceiver(RoomBaseActivity activity) {
			activityRef = new WeakReference<RoomBaseActivity>(activity);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (activityRef.get() != null && intent != null) {
				// 忽略广播开始的第一次回调。
				if (firstReceive) {
					firstReceive = false;
				} else {
					final String action = intent.getAction();
					if (TextUtils.isEmpty(action))
						return;
					Logger2.info("RoomBaseActivity", "NetChangeReceiver: is Connected "
							+ NetworkUtils.isNetworkConnected(activityRef.get().getApplicationContext())
							+ " isNetworkAvailable: "
							+ NetworkUtils.isNetworkConnected(activityRef.get().getApplicationContext()));
					if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
						ConnectivityManager connectivityManager = (ConnectivityManager) activityRef.get()
								.getSystemService(Context.CONNECTIVITY_SERVICE);
						NetworkInfo activeNetInfo = connectivityManager
								.getActiveNetworkInfo();
						if (activeNetInfo != null) {
							// lastNetworkType is -1 while there is no network. A type is compared
							// only once a previous one is known.
							int networkType = activeNetInfo.getType();
							if (lastNetworkType >= 0 && lastNetworkType != networkType) {
								// 网络类型切换.
							}
							lastNetworkType = networkType;
						} else {
							// Losing the active network resets the stored type and shows the
							// network-error toast.
							lastNetworkType = -1;
							ToastUtils.showToast(activityRef.get()
									.getApplicationContext(), R.string.li_room_net_error);
						}
					}
				}
			}
		}
	}

	/**
	 * Plays one queued SVGA gift at a time. Items without a gift are polled and dropped, and later
	 * gifts wait in the queue until giftPlaying is false again.
	 */
	public void playNextGift() {
		if (!giftPlaying) {
			GiftQueueItem item = giftQueue.poll();
			if (item != null && item.gift != null) {
				giftPlaying = true;
				GiftBannerLoader.loadGiftAnimation(getViewContext(), svgaView, item, new ResetStateCallback(this));
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventEtyou(EventToken event) {
		if (null != messagePanel && event != null && mainHandler != null)
			mainHandler.postDelayed(new RoomBaseInputTask(RoomBaseActivity.this, event), 500);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventGuardBuyConfirm(BalanceRequests.GuardBuyConfirmEvent event) {
		if (giftDialog != null && giftDialog.isShowing()) {
			giftDialog.dismiss();
		}
		if (guardDialog == null) {
			guardDialog = new GuardBuyDialog(this, event.guardItem);
		} else {
			guardDialog.setGuardItem(event.guardItem);
		}
		guardDialog.show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFragmentDialog(BalanceRequests.FragmentDialogEvent event) {
		onFragmentDialogPre();
		showFragmentDialog(event.type, event.data);
	}

	protected void onFragmentDialogPre() {
		//子类重写
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventLoginForbiden(RoomEvents2.LoginForbiddenEvent event) {
		finishRoom();
		int mins = (int) ((event.endTime - System.currentTimeMillis() / 1000) / 60);
		if (mins <= 60) {
			showFragmentDialog(9, getString(R.string.li_room_kick_enter_live,
					((mins == 5 || mins == 60 ? mins : mins + 1) + getString(R.string.li_room_time_min))));
		} else if (mins / 60 <= 24) {
			showFragmentDialog(9, getString(R.string.li_room_kick_enter_live, mins / 60
					+ getString(R.string.li_room_time_hour)));
		} else {
			showFragmentDialog(9, getString(R.string.li_room_live_forbidden));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventLiveForbidden(RoomEvents2.LiveForbiddenEvent event) {
		finishRoom();
		int mins = (int) ((event.endTime - System.currentTimeMillis() / 1000) / 60);
		if (mins <= 60) {
			showFragmentDialog(9, getString(R.string.li_room_kick_open_live,
					(mins == 5 || mins == 60 ? mins : mins + 1) + getString(R.string.li_room_time_min)));
		} else if (mins / 60 <= 24) {
			showFragmentDialog(9, getString(R.string.li_room_kick_open_live, mins / 60
					+ getString(R.string.li_room_time_hour)));
		} else {
			showFragmentDialog(9, getString(R.string.li_room_live_live_forbidden));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventLogigValidateError(RoomEvents2.LogicValidateEvent event) {
		finishRoom();
		showFragmentDialog(9, getString(R.string.li_room_live_vilidate_error));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomSendPublicChatWithTagBro(FloatEvents.PublicChatWithTagEvent event) {
		RoomEvents2.ChatEvent data = event.data;
		SensitiveWordFilter filter = LiveSdkManager.getInstance().getSensitiveWordFilter();
		if ((filter == null || !filter.check(data.content)) && messagePanel != null) {
			if (data.type != 5 && data.type != 1 && data.type != 8 && data.type != 9) {
				if (data.type != 6 || !roomLogicManager.isOwnRoom()) {
					if (data.type == 6 && !roomLogicManager.isOwnRoom()) {
						addSystemMessage(data.content, data.type);
					} else {
						addMessage(data.user, data.content, event.tag,
								data.type);
						Logger2.info("room_chat_message", data.user.toString() + " content:" + data.content + " head: "
								+ data.user.headImgSmall);
						if (LiveSdkManager.getInstance().getUid() == data.user.uid) {
							ClickTracker.getInstance();
							ClickTracker.trackRoomSendMessage(new ClickTracker.AnchorInfo(roomConfig.getRoomParams().anchorId, roomConfig.getRoomParams().weight, roomConfig.getRoomParams().anchorName),
									0, data.content);
						}
					}
				}
			} else {
				RoomUserInfo userInfo = data.user;
				addChatMessage(userInfo.nickname, userInfo.uid, userInfo.level, data.content, userInfo.guardLevel, event.tag, data.type);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomSystemMessageBro(RoomEvents2.SystemMessageEvent event) {
		int len = event.messages.size();
		for (int i = 0; i < len; i++) {
			if (event.type == 0) {
				addWarning(event.messages.get(i));
			} else if (event.type == 1) {
				String json = event.messages.get(i);
				JSONObject obj;
				String content = "";
				try {
					obj = new JSONObject(json);
					obj = (JSONObject) obj.get("date");
					content = (String) obj.get("msg");
					Logger2.info("RoomBaseActivity",
							"RoomBaseActivity" + "content = " + event.messages.get(i)
									+ "------------");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				finishRoom();
				showFragmentDialog(9, content);
				EventBusHelper.getDefault().post(new BalanceRequests.LoginRequiredEvent());
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomPrise(RoomEvents2.PraiseEvent event) {
		List<DoLike> likes = event.likes;
		if (likes == null || likes.size() == 0) {
			return;
		}
		int praises = 0;
		for (int i = 0; i < likes.size(); i++) {
			praises += likes.get(i).num.intValue();
		}
		if (praiseView != null) {
			praiseView.startAnimation();
		}
		praiseView.addPraises(praises);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomSendGiftBro(RoomEvents2.SendGiftEvent event) {
		handleSendGift(event);
	}

	/**
	 * A null gift id skips even the income update. An id of exactly five characters starting with
	 * "6", such as "61234", is special. "6123" and "71234" are room gifts.
	 */
	public void handleSendGift(RoomEvents2.SendGiftEvent event) {
		String giftId = event.giftInfo.giftId;
		if (giftId != null) {
			if (roomHallView != null) {
				roomHallView.showIncome(event.income);
			}
			//以6开头的五位ID为特殊礼物， 否则就是房间内礼物
			if (giftId.startsWith("6") && giftId.length() == 5) {
				handleSpecialGift(event);
			} else {
				handleRoomGift(event);
			}

		}
	}

	/**
	 * 房间内礼物，播放礼物动画
	 */
	private void handleRoomGift(RoomEvents2.SendGiftEvent event) {
		Gift gift = GiftCache.getInstance()
				.findGift(event.giftInfo.giftId);
		RoomLog.info("RoomBaseActivity", "onEventRoomSendGiftBro(),gift == null:" + gift);
		RoomUserInfo userInfo = event.sender;
		if (gift != null) {
			RoomLog.info("RoomBaseActivity", "onEventRoomSendGiftBro(),gift.name:" + gift.name);
			if (gift.type == 1) {
				if (event.sender.uid == LiveSdkManager.getInstance().getUid()) {// 送礼物成功
					showGiftToast(getString(R.string.li_room_send_gift_success));
					giftDialog.dismiss();
				}
				messagePanel.addSendGiftMessage(userInfo, gift.name,
						gift.imageUrl, event.giftInfo.count);
				if (giftQueue != null) {
					try {
						RoomLog.info("RoomBaseActivity",
								"onEventRoomSendGiftBro(),将礼物加入队列，uid:"
										+ userInfo.uid);
						// put on this unbounded queue does not wait. playNextGift then starts the
						// item unless another gift is playing.
						giftQueue.put(new GiftQueueItem(gift,
								userInfo.uid, userInfo.nickname, getRoomInfo()
								.anchorName, userInfo.headImgSmall));
						playNextGift();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				giftShowContainer.showGift(event.sender, gift, event.giftInfo.count, event.combo);
			}
		} else {
			messagePanel.addGiftTip(event.sender.uid,
					event.sender.nickname, event.sender.level);
		}
	}

	/**
	 * 处理特殊礼物
	 */
	private void handleSpecialGift(RoomEvents2.SendGiftEvent event) {
		Gift gift = GiftCache.getInstance().findVipGift(event.giftInfo.giftId);
		RoomUserInfo userInfo = event.sender;
		if (gift != null) {
			if (event.sender.uid == LiveSdkManager.getInstance().getUid()) {// 送礼物成功
				showGiftToast(getString(R.string.li_room_send_gift_success));
			}
			messagePanel.addSendGiftMessage(userInfo, gift.name,
					gift.imageUrl, event.giftInfo.count);
			onSpecialGiftShown(gift);
		} else {
			messagePanel.addGiftTip(event.sender.uid, event.sender.nickname,
					event.sender.level);
		}
	}

	protected void onSpecialGiftShown(Gift gift) {
		// do nothing.由子类实现
	}

	/**
	 * Toast at the bottom center, raised by 300 dp.
	 */
	private void showGiftToast(String msg) {
		Toast mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, NetworkUtils.dip2px(getApplicationContext(), 300f));
		mToast.show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomSendGiftCallBack(RoomEvents2.SendGiftResultEvent event) {
		if (event.code == 0) {
			roomConfig.clearDataCache();
		} else if (event.code == 401) {//金钻不足,引导充值
			DialogHelper
					.showDefaultRechargeDialog(this);
		} else {
			ToastUtils.showToast(RoomBaseActivity.this,
					getString(R.string.li_room_chat_gift_send_fail));
		}
	}

	public void addTaggedMessage(RoomUserInfo userInfo, String content,
								 String tag, int level) {
		// Passes the arguments in the same order to messagePanel.addSendGiftMessage. It does
		// nothing when there is no panel.
		if (messagePanel != null)
			messagePanel.addSendGiftMessage(userInfo, content, tag, level);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomSendDanMuCallBack(RoomEvents2.DanmuCallbackEvent event) {
		if (event.code == 0) {
			roomConfig.clearDataCache();
		} else if (event.code == 401) {//金钻不足,引导充值
			DialogHelper
					.showDefaultRechargeDialog(this);
		} else {
			ToastUtils.showToast(RoomBaseActivity.this,
					getString(R.string.li_room_chat_danmu_send_fail));
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomSendDanMuWithTagBro(FloatEvents.DanMuWithTagEvent event) {
		RoomEvents2.DanmuBroadcastEvent danMu = event.danMu;
		addFlyMessage(danMu.user.uid, danMu.user.headImgSmall, danMu.user.nickname,
				danMu.user.level, danMu.text);
		if (roomHallView != null) {
			roomHallView.showIncome(danMu.income);
		}
		addUserMessage(danMu.user, danMu.text, event.tag);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomHotIndex(RoomEvents2.RoomHotIndexEvent event) {
		// Cached so the users view gets the latest value when it is created.
		hotIndex = event.hotIndex;
		if (roomHallView != null) {
			roomHallView.sethallHotIndex(hotIndex);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventOnlineGuarderStatus(RoomEvents2.OnlineGuarderEvent event) {
		// Any nonzero status counts as a guarder being online.
		hasOnlineGuarder = event.status != 0;
		if (roomHallView != null) {
			roomHallView.setHasOnlineGuarder(hasOnlineGuarder);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomGuardBuyCallback(RoomEvents2.GuardBuyResponse event) {
		// 401 opens the recharge dialog, and other nonzero codes show the guard-failure toast.
		if (event.code == 401) {
			DialogHelper.showDefaultRechargeDialog(this);
		} else if (event.code != 0) {
			ToastUtils.showToast(this, getString(R.string.li_room_guard_open_fail));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomGuardBroadcast(RoomEvents2.GuardBroadcastEvent event) {
		RoomLog.debug("RoomBaseActivity", "onEventRoomGuardBroadcast(),openGuardLevel:"
				+ event.openGuardLevel);
		addUserMessage(event.user, event.content, event.openGuardLevel);
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEventHandleSendPublicChat(BalanceRequests.SendPublicChatEvent event) {
		roomLogicManager.sendChatWithType(event.content, event.type);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventNetWorkError(BalanceRequests.NetWorkErrorEvent event) {
		ToastUtils.showToast(getApplicationContext(), R.string.li_room_net_error);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomUserComeBro(FloatEvents.UserComeEvent event) {
		logEvent(getClass(), "onEventRoomUserComein",
				event.user.toString() + "来啦~");
		handleUserCome(event);
	}

	/**
	 * Every arrival adds a chat line, but only users above level 20 get an entrance line. A type
	 * of -1 with a guard level becomes guardLevel + 1, so guard level 2 gives type 3.
	 */
	public void handleUserCome(FloatEvents.UserComeEvent event) {
		RoomUserInfo user = event.user;
		addChatMessage(user.nickname, user.uid, user.level,
				getString(R.string.li_room_tip_come), user.guardLevel, event.type);
		int level = event.user.level;
		if (level > 20) {
			VerboseLogger.log(
					"RoomBaseActivity",
					"onEventRoomUserComein:" + LiveSdkManager.getInstance().getUid() + ",name:"
							+ event.user.nickname + ",level:" + event.user.level
							+ ",type:" + event.type);
			Logger2.info("ERoomAnim", level + "---" + event.user.nickname);
			int type = event.type;
			if (type == -1 && user.guardLevel > 0) {
				type = user.guardLevel + 1;
			}
			if (!inBackground) {
				enterAnimationQueue.add(new EnterAnimationItem(event.user.nickname, level,
						0, type));
				showNextEnterItem();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomUserLevelUp(FloatEvents.UserLevelUpEvent event) {
		VerboseLogger.log(
				"RoomBaseActivity",
				"onEventRoomUserComeBro(),升级userid:"
						+ LiveSdkManager.getInstance().getUid() + ",name:" + event.user.nickname
						+ ",level:" + event.user.level + ",type:"
						+ event.type);
		handleUserLevelUp(event);

	}

	/**
	 * Queues a level-up line (action 1) while the activity is in the foreground.
	 */
	public void handleUserLevelUp(FloatEvents.UserLevelUpEvent event) {
		if (!inBackground) {
			enterAnimationQueue.add(new EnterAnimationItem(event.user.nickname, event.user.level,
					1, event.type));
			showNextEnterItem();
		}
	}

	/**
	 * When no entry or level-up line is showing, shows the next queued one in
	 * enterUpgradeContainer, takes it away 3 s later and shows the one after.
	 */
	private void showNextEnterItem() {
		// A non-empty container means a line is already showing, so nothing is taken from the
		// queue.
		EnterAnimationItem item = enterUpgradeContainer.getChildCount() == 0
				? enterAnimationQueue.poll() : null;
		if (item == null) {
			return;
		}
		final TextView line = new TextView(this);
		line.setText(item.action == EnterAnimationItem.ACTION_LEVEL_UP
				? getString(R.string.room_level_up, item.nickname, item.level)
				: getString(R.string.room_enter_level, item.nickname, item.level,
						getString(R.string.li_room_tip_come)));
		line.setTextColor(Color.WHITE);
		line.setBackgroundResource(R.color.P80_BLACK);
		int padding = NetworkUtils.dip2px(this, 6);
		line.setPadding(padding, padding, padding, padding);
		enterUpgradeContainer.addView(line, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The delayed removal calls this method again, which moves the queue forward every 3 s
		// until it is empty.
		line.postDelayed(new Runnable() {
			@Override
			public void run() {
				enterUpgradeContainer.removeView(line);
				showNextEnterItem();
			}
		}, 3000);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventHandleRoomUserInfoDialog(BalanceRequests.UserInfoClickEvent event) {
		roomReporter.getRoomAdminList(getRoomInfo().roomId);
		RoomUserInfoDialog dialog = new LoginGatedDialog(this);
		dialog.setUserId(event.userId);
		dialog.setRoomLogicManager(roomLogicManager);
		dialog.setButtonsVisible(roomLogicManager.getSelfId() == event.userId);
		if (roomLogicManager.getSelfId() == event.userId) {
			dialog.setRoomUserInfo(event.userInfo);
		}
		if (roomLogicManager.isRoomManager() || roomLogicManager.isOwnRoom() || isControlledUser(roomLogicManager.getSelfId()) || roomLogicManager.isSuperManager()) {
			if (roomLogicManager.getSelfId() != event.userId) {
				dialog.setManageVisible(true);
			}
		}
		dialog.show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventOpenPersonalMainPage(final BalanceRequests.OpenUserHome event) {
		LiveSdkManager.openPersonalPageFrom(this,event.userId,event.source);
	}

	/**
	 * Compares raw screen coordinates with the input view's on-screen rectangle. Returns true only
	 * when the keyboard was hidden, and also shows the bottom bar again if it was gone.
	 */
	protected boolean hideInputOnTouch(MotionEvent event) {
		boolean hidden = false;
		Logger2.info("RoomBaseActivity", "CLASS RoomBaseActivity,FUNC hideInputView(),Run...");
		if (inputView.getVisibility() == View.VISIBLE
				&& !isPointInInput((int) event.getRawX(), (int) event.getRawY())) {
			Logger2.info("RoomBaseActivity", "CLASS RoomBaseActivity,FUNC hideInputView()," + "isClickInputlayout:false");
			inputView.setSoftKeyboardVisible(false);
			if (bottomBar.getVisibility() == View.GONE) {
				// 如果点击范围不在聊天面板的范围上，则要隐藏聊天面板，显示底部按钮
				setBottomVisibility(View.VISIBLE);
			}
			hidden = true;
		}
		return hidden;
	}

	/**
	 * x and y are screen coordinates, which matches the rectangle from getGlobalVisibleRect.
	 */
	public boolean isPointInInput(int x, int y) {
		Rect rect = new Rect();
		inputView.getGlobalVisibleRect(rect);
		return rect.contains(x, y);
	}


	@Override
	public void onClearScreenChanged(boolean cleared) {
		if (cleared) {
			giftShowContainer.setVisibility(View.INVISIBLE);
			flyContainer.setVisibility(View.INVISIBLE);
			enterUpgradeContainer.setVisibility(View.INVISIBLE);
		} else {
			giftShowContainer.setVisibility(View.VISIBLE);
			flyContainer.setVisibility(View.VISIBLE);
			enterUpgradeContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBeautySelected(BeautyBean item) {
		if (item != null) {
			if (R.string.li_room_beauty_custom == item.nameRes) {
				// 自定义美颜
				if (adjustDialog != null && !adjustDialog.isShowing()) {
					adjustDialog.show();
				}
				if (itemDialog != null) {
					itemDialog.dismiss();
				}
			}
			onBeautyChanged(item);
			roomLogicManager.switchCameraBeauty(item);
		}

	}

	protected void onBeautyChanged(BeautyBean item) {
		// 子类重写
	}

	@Override
	public void onFilterSelected(BeautyFilterBean item) {
		BeautyBean beautyBean = BeautyConfig.getInstance().getCurrentBeauty();
		if (item != null && beautyBean != null) {
			beautyBean.filterIndex = item.index;
			BeautyConfig.getInstance().saveCustomBeauty();
			roomLogicManager.switchCameraBeauty(beautyBean);
		}

	}

	@Override
	public void onItemAdjusted(BeautyItemBean item) {
		BeautyBean beautyBean = BeautyConfig.getInstance().getCurrentBeauty();
		if (item != null && beautyBean != null) {
			if (item.nameRes == R.string.li_room_beauty_adjust_meibai) {
				beautyBean.beautyColorP = item.percent / 100f;
			}
			if (item.nameRes == R.string.li_room_beauty_adjust_mopi) {
				beautyBean.beautyBlurP = item.percent / 100f;
			}
			if (item.nameRes == R.string.li_room_beauty_filter_hongrun) {
				beautyBean.redP = item.percent / 100f;
			}
			if (item.nameRes == R.string.li_room_beauty_adjust_shoulian) {
				beautyBean.cheeckThinP = item.percent / 100f;
			}
			if (item.nameRes == R.string.li_room_beauty_adjust_yankuang) {
				beautyBean.largeeyeP = item.percent / 100f;
			}
			if (item.nameRes == R.string.li_room_beauty_adjust_yanqiu) {
				beautyBean.chenduP = item.percent / 100f;
			}
			BeautyConfig.getInstance().saveCustomBeauty();
			roomLogicManager.switchCameraBeauty(beautyBean);
		}

	}

	@Override
	public void onAdjustReset() {
		// 重置美颜
		BeautyConfig.getInstance().loadCustomBeauty().resetDefault();
		BeautyConfig.getInstance().saveCustomBeauty();
	}

	@Override
	public void onEffectClick(BeautyEffectItem item) {
		if (roomLogicManager != null && item != null && item.effect != null) {
			roomLogicManager.switchBeautyEffect(item.effect.effectId);
			beautyEffectBean = item;
		}
	}

	@Override
	public void onEffectItemCreateEnd(BeautyEffectBean beautyEffectBean) {
		Logger2.info("RoomBaseActivity", "onEffectItemCreateEnd:" + beautyEffectBean.toString());
	}


	protected RelativeLayout backgroundLayout;
	protected GiftDialog giftDialog;
	protected CustomBeautyDialog adjustDialog;
	protected EffectListDialog effectDialog;
	protected int marqueeOffset;
	protected FrameLayout flyContainer;
	protected FrameLayout announcementContainer;
	protected FrameLayout enterUpgradeContainer;
	protected RoomInputView inputView;
	protected ShareDialog webDialog;
	protected BeautyDialog itemDialog;
	protected View freezeFrameView;
	protected MessagePanel messagePanel;
	protected boolean finishing;
	protected DicePrepare dicePrepare;
	protected DicePlaying dicePlaying;
	protected GuardBuyDialog guardDialog;
	protected ImageView bottomBgView;
	protected TextView cmsAddressView;

	/**
	 * Changes under 150 px and the first layout (old height 0) are ignored. For example, 1800 to
	 * 1100 reports a keyboard of 700, 1100 to 1800 reports it hidden, and 1800 to 1760 does
	 * nothing.
	 */
	private class LayoutResizeListener implements RectChangeListener {
		@Override
		public void onRectChanged(final int w, final int h, final int oldw, final int oldh) {
			Logger2.info("RootLayoutSize", "RoomActivity LayoutResizeListener");
			Logger2.debug("RootLayoutSize", "onResize() [w = " + w + ", h = " + h + ", oldw = " + oldw + ", oldh = " + oldh + "]");
			if (oldh > 0 && Math.abs(h - oldh) >= 150) {
				if (oldh < h) {
					// 软键盘被隐藏
					onKeyboardHidden(h - oldh);
				} else {
					// 软键盘出现
					onKeyboardShown(oldh - h);
				}
			}
		}
	}

	protected ResizeAndScreenClearLayout rootLayout;

	protected RoomLogicManager roomLogicManager;
	protected LayoutResizeListener resizeListener;

	protected PraiseView praiseView;

	protected SurfaceView surfaceView;

	protected GiftShowContainer giftShowContainer;


	private View closeContainer;

	private ClickGuard touchFilter;

	public void onUserInfoSnapshot(UserInfoSnapshot infoSnapshot) {

	}


	/**
	 * With the SDK enabled, recharge is requested through the bus. Otherwise the configured
	 * activity class is started in this app's package. An empty name does nothing.
	 */
	protected void openRecharge() {
		if (SdkConfig.getInstance().isEnabled()) {
			EventBusHelper.getDefault().post(
					new BalanceRequests.OpenRechargeEvent());
		} else {
			String action = SdkConfig.getInstance().getRechargeClassName();
			if (!TextUtils.isEmpty(action)) {
				Intent intent = new Intent();
				intent.setClassName(this, action);
				startActivity(intent);
			}
		}
	}


	/**
	 * Positions are fractions of the screen, so left 0.25 on a 1080 px screen gives x = 270. The
	 * image size is read without decoding pixels. The matrix scales and rotates about the image
	 * center and is then translated. Entries 2 and 5 (the translation) are overwritten with x and
	 * y. Any earlier sticker is removed, and the new view does not react to touch.
	 */
	public void showSticker(RelativeLayout rl_sticker_content, StickerInfo info) {
		if (info != null && rl_sticker_content != null) {
			Matrix matrix = new Matrix();
			float[] matrixValue = new float[9];
			float x = info.left;
			float y = info.top;
			x = Math.round(x * NetworkUtils.getScreenWidth());
			y = Math.round(y * NetworkUtils.getScreenHeight());
			float scale = info.zoom;
			float rotate = info.angle;
			StickerBean stickerBean = StickerUtils.findSticker(rl_sticker_content.getContext(), info.materialId);
			stickerBean.setText(info.title);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(rl_sticker_content.getResources(), stickerBean.imageRes, options);
			int hight = options.outHeight;
			int width = options.outWidth;
			float center_x = width / 2 + x;
			float center_y = hight / 2 + y;
			float positionX = info.cLeft;
			float positionY = info.cTop;
			positionX = positionX * NetworkUtils.getScreenWidth();
			positionY = positionY * NetworkUtils.getScreenHeight();
			matrix.postScale(scale, scale, width / 2, hight / 2);
			matrix.postRotate(rotate, width / 2, hight / 2);
			matrix.postTranslate(x, y);
			matrix.getValues(matrixValue);
			matrixValue[2] = x;
			matrixValue[5] = y;
			matrix.setValues(matrixValue);
			stickerView = new TextStickerView(
					rl_sticker_content.getContext(), -1, info.materialId);
			stickerView.setMatrix(matrix);
			stickerView.setImageResource(stickerBean.imageRes);
			stickerView.setText(info.title);
			stickerView.setShowBorder(false);
			stickerView.setEnabled(false);
			stickerView.setFocusable(false);
			stickerView.setTouchable(false);
			stickerView.applyPropertyModel(stickerView.getmBubblePropertyModel());
			rl_sticker_content.removeAllViews();
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			rl_sticker_content.addView(stickerView, layoutParams);
		}
	}


	/**
	 * Clears the container only when a sticker was shown, and forgets the view.
	 */
	public void clearSticker(RelativeLayout rl_sticker_content) {
		if (stickerView != null && rl_sticker_content != null) {
			rl_sticker_content.removeAllViews();
			stickerView = null;
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventRoomRecharge(
			BalanceRequests.GuardRechargeRequest event) {
		openRecharge();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventOpenCharmList(BalanceRequests.OpenCharmListEvent event) {
		charmListDialog = new CharmRankDialog(RoomBaseActivity.this);
		charmListDialog.setAnchorId(getRoomInfo().roomId);
		charmListDialog.show();
	}


	protected RoomUsersView roomHallView;


	private UserAvatarView floatingGuardView;


	protected NoTouchEventRelativeLayout stickerContent;

	protected TextStickerView stickerView;


	/**
	 * The old fragment is marked with setFinishOnDismiss(false) before dismissDialogs removes it.
	 * Exceptions are caught, for example the IllegalStateException a commit throws after the state
	 * has been saved.
	 */
	public void showFragmentDialog(int roomType, String roomCountryFlagUri) {
		Logger2.info("RoomBaseActivity", "showFragmentDialog:" + roomCountryFlagUri);
		try {
			if (dialogFragment != null) {
				dialogFragment.setFinishOnDismiss(false);
			}
			dismissDialogs();
			dialogFragment = RoomDialogFragment.newInstance(
					roomType, roomCountryFlagUri);
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			dialogFragment.show(ft, "dialog");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private SVGAImageView svgaView;
	private PopupWindow guardPopup;
	private float guardRowHeight;
	private MessageDispatchThread dispatchThread;
	private int hotIndex;
	private boolean hasOnlineGuarder;
	private ConversationSelectDialog guardTipDialog;
	private CharmRankDialog charmListDialog;
	boolean giftPlaying;

	@Override
	public void onUserLeaveHint() {
		dismissDialogs();
		inputView.setSoftKeyboardVisible(false);
	}

	/**
	 * Shared by finish and onDestroy so the receiver and the bus are released once.
	 */
	protected boolean destroyed = false;

	public static void logEvent(Class clazz, String event, String infomation) {
		LogUtil.record("RoomBaseActivity", clazz, event, infomation);
	}

	@Override
	public void onKeyboardClick() {
		if (messagePanel != null) {
			setInputVisible(true);
		}
	}

	@Override
	public void onGiftClick() {

	}

	@Override
	public void onChatClick() {
		ClickTracker.getInstance();
		ClickTracker.trackRoomPrivateMessage(new ClickTracker.AnchorInfo(roomConfig.getRoomParams().anchorId, roomConfig.getRoomParams().weight, roomConfig.getRoomParams().anchorName),
				String.valueOf(tipShown));
		if (guardTipDialog != null && !guardTipDialog.isShowing()) {
			guardTipDialog.show();
		}
	}

	@Override
	public void onShareClick() {
		if (webDialog == null) {
			webDialog = new ShareDialog(RoomBaseActivity.this, "https://play.google.com/store/apps/details?id=YOUR_APP_ID",
					getString(R.string.li_room_live_live_tip_gofun, LiveSdkManager.getInstance().getUserName(), roomConfig.getRoomParams().anchorName),
					getRoomInfo().anchorHead);
		}
		if (!webDialog.isShowing())
			webDialog.show();
		ClickTracker.getInstance();
		ClickTracker.trackRoomShare(new ClickTracker.AnchorInfo(roomConfig.getRoomParams().anchorId, roomConfig.getRoomParams().weight, roomConfig.getRoomParams().anchorName));
	}

	@Override
	public void onShareMenuClick() {

	}

	@Override
	public void onRoomMenuOpen() {

	}

	@Override
	public void onProfileClick() {

	}

	@Override
	public void onFansClick() {

	}

	@Override
	public void onGiftBoxClick() {

	}

	@Override
	public void onAttentionClick() {

	}

	@Override
	public void onMultimicClick() {
	}

	protected boolean softInputVisible;

	/**
	 * Adds a user line with message_from set to 0.
	 */
	public void addUserMessage(RoomUserInfo user, String content,
							   int openGuardLevel) {
		int message_from = 0;
		addMessage(user, content, openGuardLevel, message_from);
	}

	public void addWarning(String content) {
		int warnType = 1;
		addWarningMessage(content, warnType);
	}

	/**
	 * Short form that sets the message type to 0.
	 */
	public void addChatMessage(String userName, long uid, int level,
							   String content, int accountType, int tag) {
		int messageType = 0;
		addChatMessage(userName, uid, level, content, accountType, tag, messageType);
	}

	public void addSystemTip(String content) {
		int msgType = 1;
		addSystemMessage(content, msgType);
	}

	/**
	 * These helpers forward to messagePanel, which must exist.
	 */
	public void addMessage(RoomUserInfo user, String content,
						   int openGuardLevel, int message_from) {
		messagePanel.addMessage(user, content, openGuardLevel, message_from);
	}

	public void addWarningMessage(String content, int warnType) {
		messagePanel.addWarningMessage(content, warnType);
	}

	public void addChatMessage(String userName, long uid, int level,
							   String content, int accountType, int tag,
							   int messageType) {
		messagePanel.addChatMessage(userName, uid, level, content,
				accountType, tag, messageType);
	}

	public void addSystemMessage(String content, int msgType) {
		messagePanel.addSystemMessage(content, msgType);
	}

	public void setInputVisible(boolean visible) {
		inputView.setSoftKeyboardVisible(visible);
	}

	@Override
	public void onMinimizeClicked() {
		dicePrepare.hide(true, new RoomBaseGameResetListener(this));
	}

	/**
	 * After the prepare or playing panel is minimized, the game stays reachable through the
	 * floating button.
	 */
	void showFreezeUi() {
		showGameEntry();
	}

	/**
	 * After the playing panel is closed, the round is cleared as if it had been closed collapsed.
	 */
	void showDicePlayingUi() {
		resetDiceGame();
	}

	/**
	 * The float button is created once, placed at the measured height / 1.8 (1800 gives 1000) and
	 * 76 dp from the right edge, and routes clicks to onClick. rootContainer has to be measured by
	 * then.
	 */
	private void showGameEntry() {
		if (gameEntryView == null) {
			gameEntryView = new FloatButton(this);
			gameEntryView.addToLayout(rootLayout,
					(int) (rootContainer.getMeasuredHeight() / 1.8),
					rootContainer.getMeasuredWidth() - NetworkUtils.dip2px(this, 76));
			gameEntryView.setOnClickListener(this);
		}
		gameEntryView.show();
	}

	@Override
	public void onExitConfirmed() {
		roomLogicManager.setStreamMode(2);
		gameState = 2;
		dicePrepare.hide(true,
				new RoomBaseDicePrepareListener(this));
	}

	@Override
	public void onGameStart() {
		roomLogicManager.setStreamMode(1);
	}

	@Override
	public void onJoinClicked() {
		roomLogicManager.stopStreaming();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventExitGameDiceResult(RoomEvents2.ExitGameDiceEvent event) {
		// 确保当前处于等待中的状态
		if (gameState == 0) {
			dicePrepare.removePlayer(event.player);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventJoinGameDicePlayer(RoomEvents2.JoinGameDiceEvent event) {
		if (gameState == 0) {
			dicePrepare.addPlayer(event.player);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventGameDiceResult(RoomEvents2.GameDiceResultEvent event) {
		gameState = 1;
		dicePlaying.setVisibility(View.VISIBLE);
		// 主动关闭计时框
		dicePrepare.stopCountdown();
		dicePlaying.setResult(event.anchorResult,
				event.playerResult, event.winnerId);

		if (isDiceGameActive()) {
			dicePlaying.hide(false, null);
			dicePlaying.showResult();
		} else {
			dicePrepare.hide(false, null);
			dicePlaying.show(true,
					new RoomBaseDicePlayingListener(this));
		}
	}

	@Override
	public void onPlayingMinimized() {
		dicePlaying.hide(true, new RoomBaseGameRestartListener(this));
	}

	/**
	 * A finished round closes the playing panel the same way the close button does.
	 */
	@Override
	public void onRoundFinished() {
		onPlayingClosed();
	}

	@Override
	public void onPlayingClosed() {
		if (dicePlaying.isExpanded()) {
			dicePlaying.hide(true,
					new RoomBaseGameEndListener(this));
		} else {
			resetDiceGame();
		}
	}

	/**
	 * The result is always cleared, but only the anchor goes back to stream mode 0 and state 0.
	 * When minimized, the prepare panel stays hidden and only its countdown and players are reset.
	 */
	private void resetDiceGame() {
		dicePlaying.clearResult();
		if (LiveSdkManager.getInstance().getUid() == roomConfig.getRoomParams().anchorId) {
			roomLogicManager.setStreamMode(0);
			if (!isDiceGameActive()) {
				dicePrepare.show(true,
						new RoomBaseDicePrepareResetListener(this));
			} else {
				dicePrepare.stopCountdown();
				dicePrepare.resetPlayers();
			}
			gameState = 0;
		}
	}

	// game state
	protected int gameState = 2;


	/**
	 * True while the float button is showing, which is when the game is minimized.
	 */
	protected boolean isDiceGameActive() {
		return gameEntryView != null && gameEntryView.isShowing();
	}

	// 游戏主播公告
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventGameAnnouncement(RoomEvents2.GameAnnouncementEvent event) {
		addSystemTip(getResources().getString(R.string.li_room_game_announcement, event.content));
	}

	protected FloatButton gameEntryView;

	/**
	 * Fed by addFlyMessage and drained by MessageDispatchThread. onDestroy clears it.
	 */
	private LinkedBlockingQueue<FlyScreenMessage> messageQueue = new LinkedBlockingQueue<>();
	/**
	 * showDanmu reuses the first view in this pool when there is one, and creates a new view
	 * otherwise.
	 */
	ArrayList<FlyScreenView> messageViewPool = new ArrayList<>();

	/**
	 * Sleeps 3 s and then waits on the queue, so fly messages reach the main thread at least 3 s
	 * apart. An interrupt in either call ends the loop.
	 */
	public class MessageDispatchThread extends Thread{
		public boolean running = true;
		@Override
		public void run() {
			while(running){
				try {

					Thread.sleep(3000);
					FlyScreenMessage msg = messageQueue.take();
					// 飞屏消息
					Message message = mainHandler.obtainMessage(
							100900, msg);
					mainHandler.sendMessage(message);
				} catch (InterruptedException e) {
					e.printStackTrace();
					running = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		public void setRunning(boolean running) {
			this.running = running;
		}
	}

	/**
	 * Flipped on each danmu so lanes alternate between the marquee offset and 0.
	 */
	private int lineToggle = 0;

	/**
	 * Queues the message and makes sure a dispatch thread exists and is running.
	 */
	public void addFlyMessage(long uid, String headImgMid, String userName,
							  int openGuardLevel, String danmuText) {
		FlyScreenMessage message = new FlyScreenMessage(uid, headImgMid, userName, openGuardLevel, danmuText);
		messageQueue.add(message);
		if (dispatchThread == null) {
			dispatchThread = new MessageDispatchThread();
		}
		if (!dispatchThread.isAlive()) {
			dispatchThread.setRunning(true);
			dispatchThread.start();
		}

	}


	/**
	 * The first call flips lineToggle to 1 and uses the offset lane, the next uses lane 0. The
	 * view is screen width + 400 px wide. It moves linearly for 15 s from the display width to
	 * -1.5 times that width, so on a 1080 px display it goes from 1080 to -1620.
	 */
	public void showDanmu(FlyScreenMessage message) {
		if (message != null) {
			FlyScreenView fView = null;
			if (messageViewPool.size() > 0) {
				fView = messageViewPool.remove(0);
			} else {
				fView = new FlyScreenView(this);

			}
			fView.setHeadUriString(message.headImgMid);// 设置用户头像
			fView.setName(message.userName);
			fView.setMsg(message.danmuText);
			fView.setLevel(message.openGuardLevel);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int startPoint = (lineToggle ^= 1) == 0 ? 0 : marqueeOffset;
			Animation flyAnimation = new TranslateAnimation(NetworkUtils.getDisplayWidth(this),
					0 - 1.5f * NetworkUtils.getDisplayWidth(this), startPoint,
					startPoint);

			layoutParams.width = NetworkUtils.getScreenWidth() + 400;
			fView.setLayoutParams(layoutParams);
			flyContainer.addView(fView);
			fView.adjustWidthLater();
			animatingMessages.put(flyAnimation.toString(), fView);
			flyAnimation
					.setAnimationListener(new RoomBaseAnimationListener(this));
			flyAnimation.setDuration(15000);
			flyAnimation.setInterpolator(new LinearInterpolator());
			fView.startAnimation(flyAnimation);

		}
	}

	protected int keyboardMargin;
	protected int normalMargin;

	protected RelativeLayout bottomBar;

	private boolean hasAnnced = false;



	/**
	 * 软键盘键出时处理.
	 *
	 * @param offset 软键盘高度.
	 */
	public void onKeyboardShown(int offset) {
		Logger2.info("RootLayoutSize", "RoomActivity LayoutResizeListener softInputVisible = true");
		softInputVisible = true;
		final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) messagePanel.getLayoutParams();
		lp.bottomMargin = keyboardMargin;//修改消息面板距离底部距离
		messagePanel.setLayoutParams(lp);
		setBottomVisibility(View.GONE);
		roomHallView.setVisibility(View.GONE);
		adjustGiftPosition(true, offset);
		EventBusHelper.getDefault().post(new BalanceRequests.SoftInputEvent(true));
	}

	/**
	 * 软键盘消失时处理.
	 *
	 * @param offset 键盘高度.
	 */
	public void onKeyboardHidden(int offset) {
		Logger2.info("RootLayoutSize", "RoomActivity LayoutResizeListener softInputVisible = false");
		softInputVisible = false;
		final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) messagePanel.getLayoutParams();
		lp.bottomMargin = normalMargin;//恢复消息面板距离底部距离
		messagePanel.setLayoutParams(lp);
		setInputVisible(false);
		setBottomVisibility(View.VISIBLE);
		roomHallView.setVisibility(View.VISIBLE);
		adjustGiftPosition(false, 0);
		EventBusHelper.getDefault().post(new BalanceRequests.SoftInputEvent(false));
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 100900:
				// 飞屏消息
				showDanmu((FlyScreenMessage) msg.obj);
				break;
			case 2000000:
				// 延迟显示结束
				delayFinished = true;
				break;
			default:
				return false;
		}
		return true;
	}

	/**
	 * 取消弹出对话框.
	 */
	protected void dismissDialogs() {
		if (dialogFragment != null) {
			dialogFragment.dismissAllowingStateLoss();
			dialogFragment = null;
		}
		if (itemDialog != null && itemDialog.isShowing()) {
			itemDialog.dismiss();
		}
		if (adjustDialog != null && adjustDialog.isShowing()) {
			adjustDialog.dismiss();
		}
		if (effectDialog != null) {
			effectDialog.dismiss();
		}
	}

	/**
	 * 根据键盘高度调整礼物显示位置.
	 *
	 * @param show        是否键盘显示.
	 * @param actualOffset 键盘实际高度.
	 */
	protected void adjustGiftPosition(boolean show, int actualOffset) {
		Logger2.info("RootLayoutSize", "setGiftBottom() called. deltaH = " + actualOffset);
		RelativeLayout.LayoutParams lp;

		if (show) {
			lp = (RelativeLayout.LayoutParams) giftShowContainer.getLayoutParams();
			int offset = NetworkUtils.dip2px(this, 203) - actualOffset;
			lp.setMargins(NetworkUtils.dip2px(this, 10), offset, 0, 0);
			giftShowContainer.setLayoutParams(lp);
		} else {
			lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.setMargins(NetworkUtils.dip2px(this, 10), NetworkUtils.dip2px(this, 150), 0, 0);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			giftShowContainer.setLayoutParams(lp);
		}

		lp = (RelativeLayout.LayoutParams) flyContainer.getLayoutParams();
		lp.setMargins(0, NetworkUtils.dip2px(this, 300) - actualOffset, 0, 0);
		flyContainer.setLayoutParams(lp);
	}

	/**
	 * Must set the content view and rootContainer before onCreate continues.
	 */
	public abstract void initViews();

	/**
	 * Returning null finishes the activity.
	 */
	protected abstract RoomBasePresenter createRoomService();

	/**
	 * Static, so it is shared by every room activity instance. closeRoom sets it to null.
	 */
	protected static Handler mainHandler;

}
