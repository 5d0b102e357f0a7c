/*
 * Runs the viewer side of a live room: onCreate reads RoomParams from the intent, builds the
 * presenter, sets up a pager of anchor pages and starts the room requests, while EventBus
 * subscribers react to mic-link, audio-seat, PK, dice-game, gift and danmu events. The state of
 * multimicApplyDialog is the shared mic-link state. Value 1 is handled as a pending application,
 * cancelled through onCancelApply, and value 2 as an active link, ended through onBreakMultimic.
 * Through setRoomState that state locks paging and drives what back, home and phone-call events
 * do. Leaving while playing may move backgroundLayout into the FloatVideoManager window, and the
 * pause, stop and destroy hooks then skip the presenter. transSwitchRoom rebuilds the room
 * parameters and views when the user pages to another anchor.
 */
package com.eldanex.live.sdk.ui;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.DebugLogger;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.SharedUtil;
import com.eldanex.live.lib.widget.RoomViewPager;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.permissionlibrary.permission.PermissionCallback;
import com.eldanex.live.permissionlibrary.helper.PermissionHelper;
import com.eldanex.live.sdk.FloatVideoManager;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.adapter.RoomAnchorAdapter;
import com.eldanex.live.sdk.bean.EmptyBean;
import com.eldanex.live.sdk.bean.ReplyResultBean;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.bean.StickerInfo;
import com.eldanex.live.sdk.bean.UserInfoSnapshot;
import com.eldanex.live.sdk.bean.VoiceRoomUserInfo;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.storage.TimingMonitor;
import com.eldanex.live.sdk.personal.PlayRoomPresenter;
import com.eldanex.live.sdk.room.RoomServerManager;
import com.eldanex.live.sdk.room.controller.PlayViewImpl;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.room.event.RoomEvents.SendDanmuEvent;
import com.eldanex.live.sdk.room.event.RoomEvents.SendGiftEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.room.event.RoomEvents2.AnchorMultimicResponseEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.AnnounceEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.AudioRoomAnchorsBroadcastEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.AudioRoomAnchorsListEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.GameDiceActionEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.GameTeamInfo;
import com.eldanex.live.sdk.room.event.RoomEvents2.JoinGameResultEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.PkCloseEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.PkStartEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.SocketReconnectPkCloseEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.UserMultimicApplyResponseEvent;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.ui.audio.AnchorActionListener;
import com.eldanex.live.sdk.ui.audio.RoomAudioView;
import com.eldanex.live.sdk.ui.pk.MultiMicOverlay;
import com.eldanex.live.sdk.ui.multimic.apply.MultimicApplyDialog;
import com.eldanex.live.testint.LiveApplication;
import com.eldanex.live.utils.PermissionUtils;
import com.eldanex.live.utils.UIUtils;
import com.eldanex.medialibrary.event.ConfigEvent;
import com.eldanex.medialibrary.event.PlayControllerEvent;
import com.eldanex.medialibrary.mic.inter.PhoneStateCallBack;
import com.eldanex.medialibrary.mic.receiver.PhoneReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides being the room screen, the activity is the click listener, the permission callback, the
 * RoomHostView the presenter drives, the listener for audio-seat actions and the mic-link dialog,
 * and the phone-state receiver callback.
 */
public class RoomActivity extends RoomBaseActivity implements View.OnClickListener,
		PermissionCallback, RoomHostView,
		AnchorActionListener, MultimicApplyDialog.ActionListener,
		PhoneStateCallBack {
	/**
	 * Set true in onCreate and false in finish, and volatile so other threads see the latest value
	 * without locking.
	 */
	public static volatile boolean isRunning;
	private TextView logView;
	/**
	 * A RoomRefreshRunnable built in onCreate and run directly by onFirstFrame.
	 */
	private Runnable delayedRetryRunnable;
	/**
	 * Assigned before super.onCreate, so createRoomService and initViews can hand out and use it
	 * during base setup.
	 */
	com.eldanex.live.sdk.personal.PlayRoomPresenter roomPresenter;

	private RoomLoadingView loadingView;
	/**
	 * Created in initFloatingViews and added to rootContainer only later, by releaseRoomViews.
	 */
	private RoomFinishedView floatRoomView;
	com.eldanex.live.sdk.ui.audio.RoomAudioView audioRoomView;
	MultimicApplyDialog multimicApplyDialog;
	private ConfirmDialog multimicTipsDialog;
	/**
	 * Either reused from FloatVideoManager by restorePlayState or built lazily by
	 * initMultimicView, then handed back to FloatVideoManager when the float window opens.
	 */
	private MultiMicOverlay multimicAnchorHelper;
	
	private UserRoomBottomBar bottomBar2;

	/**
	 * Stays null until checkConnection first runs, so getRoomStatistics can return null before
	 * then.
	 */
	com.eldanex.live.sdk.room.controller.PlayView roomPlayer;// 视频组件的接口
	
	/**
	 * Holds the anchor list from the presenter's media list and backs viewPager.
	 */
	public RoomAnchorAdapter anchorAdapter;
	protected RoomViewPager viewPager;
	/**
	 * Set together with initialPage in setupPager.
	 */
	int currentPageIndex;
	/**
	 * Starts at -1, meaning no page has been recorded yet.
	 */
	int lastPageIndex = -1;
	protected int initialPage;
	protected int targetPage;
	/**
	 * The reference page for adjustPageIndex; setupPager seeds it with initialPage.
	 */
	protected int lastPosition;
	/**
	 * Seeded with initialPage in setupPager; -1 until then.
	 */
	int pendingPageIndex = -1;
	/**
	 * The index that handleRoomLost uses in anchorAdapter.getAnchors() to hide the lost anchor.
	 */
	protected int multimicPosition = -1;
	/**
	 * Set by showFragmentDialog; once true, onFirstFrame no longer runs the retry runnable.
	 */
	protected boolean hasError;
	/**
	 * Read by handleRoomLost; while false a lost room is closed with the no-longer-live dialog.
	 */
	protected boolean hasRoomInfo;
	private AnnouncementView danmuView;
	private SimpleDraweeView floatFollowingImage;
	View floatFollowingView;
	
	/**
	 * Removed and then sent again by transSwitchRoom, so at most one reset is queued per switch.
	 */
	private final int MSG_RESET = 0;
	/**
	 * Re-armed by showRoomContent to fire HEARTBEAT_INTERVAL_MS later, and cancelled by
	 * transSwitchRoom.
	 */
	private final int MSG_CHECK_TIMEOUT = 1;
	private final int MSG_HEARTBEAT = 2;
	/**
	 * 60 * 1000 gives 60000 ms, one minute.
	 */
	private final int HEARTBEAT_INTERVAL_MS = 60 * 1000;
	private final int DELAY_MS = 3 * 1000;

	/**
	 * Set by restorePlayState when a playing module was taken over and cleared by onMicStart;
	 * onCreate and isRoomActive read it.
	 */
	private boolean isMultimicPlaying = false;
	/**
	 * True only after restorePlayState, so the next transSwitchRoom keeps the restored parameters
	 * instead of rebuilding them, then clears the flag.
	 */
	private boolean isSwitchingRoom = false;
	/**
	 * Set when tryShowFloatWindow shows the window; onPause, onStop and onDestroy then skip the
	 * presenter's lifecycle calls.
	 */
	private boolean isInFloatWindow = false;

	/**
	 * Created near the end of onCreate; layoutAudioRoomView, showRoomContent, transSwitchRoom and
	 * onDestroy all use it, so none of them may run before that point.
	 */
	com.eldanex.live.lib.util.SafeHandler<RoomActivity> uiHandler;
	
	/**
	 * Holds the play status as an int.
	 */
	protected int playStatus;
	protected int layoutMode = 1;

	public boolean isDanmuShowing = false;// 弹幕是否正在滚动
	protected boolean isPlaying;
	/**
	 * The first startAudioRoom call attaches the audio view; later calls only add the anchor to
	 * it.
	 */
	private boolean isAudioRoomInited = false;

	/**
	 * Set to null in onDestroy, which is why processDanmuQueue checks it for null before polling.
	 */
	private LinkedBlockingQueue<UserInfoSnapshot> pendingDanmuQueue = new LinkedBlockingQueue<>();

	/**
	 * Set by join results and dice actions. It decides whether cancelGameJoin resumes streaming
	 * and whether the float window closes the room on hide.
	 */
	private boolean isGameJoined = false;

	/**
	 * Without room_params the activity finishes at once and skips super.onCreate and every setup
	 * step.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		TimingMonitor.logTiming("RoomActivity::onCreate");
		isRunning = true;
		RoomParams roomParams = (RoomParams) getIntent().getSerializableExtra(
				"room_params");
		if (roomParams != null) {

			// The presenter is built before super.onCreate, because initViews() and
			// createRoomService() both dereference roomPresenter.
			roomPresenter = new PlayRoomPresenter(this);
			roomPresenter.setRoomParams(roomParams);
			
			RoomLog.logTransRoom("RoomActivity", "onCreate(),roomId:" + roomParams.roomId);
			super.onCreate(savedInstanceState);
			// restorePlayState must run before the branch below, because it sets the
			// isMultimicPlaying flag that chooses between setRoomType and showMessage.
			this.restorePlayState();
			rootLayout.setOnClickListener(this);
			// Registering here lets the @Subscribe handlers receive room events.
			EventBusHelper.getInstance().register(this);
			
			// initFloatingViews creates multimicApplyDialog, bottomBar2 and audioRoomView, which
			// many later handlers dereference without null checks.
			this.initFloatingViews();
			// A taken-over playback keeps its room type from the room info; a fresh entry instead
			// passes the anchor id to showMessage.
			if (isMultimicPlaying) {
				roomPresenter.setRoomType(this.getRoomInfo().source);
			} else {
				roomPresenter.showMessage(String.valueOf(this.getRoomInfo().anchorId));
			}

			// The presenter asks for the server address, is told the activity was created, and
			// then requests the room data, before the logic manager enters the room.
			roomPresenter.requestRoomServerAddress();
			roomPresenter.onActivityCreate();
			roomPresenter.requestAllInfo();
			this.roomLogicManager.enterLiveRoom();

			delayedRetryRunnable = new RoomRefreshRunnable(this);
			// The handler and the retry runnable are created only after the room requests above.
			uiHandler = new RoomMessageHandler(this, this);
			roomPresenter.checkRoomOnline();
		} else {
			finish();
		}

	}

	/**
	 * A non-null result from takeOverPlayModule(backgroundLayout) switches to the resumed path:
	 * both flags are set, playback counts as running and the float window no longer counts as
	 * shown. If FloatVideoManager holds an overlay helper, it is reused and taken out of
	 * full-screen mode. A RoomHideTask is posted one second later on the base mainHandler, when it
	 * exists.
	 */
	private void restorePlayState() {
		FloatVideoManager floatManager = FloatVideoManager.getInstance(getApplicationContext());

		if(this.roomPresenter.takeOverPlayModule(this.backgroundLayout) != null){
			this.isMultimicPlaying = true;
			this.isSwitchingRoom = true;
			Logger2.log("guagua", "checkPlayState mPlaying ："
					+ isPlaying);
			isPlaying = true;
			this.isInFloatWindow = false;

			if (floatManager.getMultimicAnchorHelper() != null) {
				multimicAnchorHelper = floatManager.getMultimicAnchorHelper();
				multimicAnchorHelper.setFullScreen(false);
			}
			if (RoomActivity.mainHandler != null) {
				mainHandler.postDelayed(new RoomHideTask(this), 1000);
			}

		}

	}

	/**
	 * Inflates rootContainer from li_activity_room but sets li_activity_vertical_room as the
	 * content view, then builds the adapter from the presenter's media list and wires the pager.
	 */
	@Override
	public void initViews() {
		this.rootContainer = (FrameLayout) 
				LayoutInflater.from(this).inflate(R.layout.li_activity_room, null);
		this.lightStatusBar = false;
		this.surfaceView = new GuardHeadSurfaceView(this);
		
		// A one-element array, so the page-change listener and the page transformer share one
		// mutable offset value.
		float[] offset = new float[] { -1.0f };
		// 初始化布局
		setContentView(R.layout.li_activity_vertical_room);
		localizationDelegate.onCreate((Bundle) null);
		
		ArrayList<RoomInfoBean> list = this.roomPresenter.getMediaList();
		this.viewPager = (RoomViewPager) this.findViewById(R.id.view_pager);
		anchorAdapter = new RoomAnchorAdapter(list, this);
		this.setupPager(offset);
		// Unregisters the presenter's message listener once the pager is wired.
		if(this.roomPresenter != null){
			this.roomPresenter.unregisterMsgListener();
		}
	}
	
	/**
	 * Always returns true here. As a result, handleRoomLost ends the room only on its listed
	 * cases, and initFloatingViews and setPlayLoadingVisible never add or toggle loadingView.
	 * Subclasses can override it.
	 */
	protected boolean resetDiceGame() {
		return true;
	}

	/**
	 * Moves the index one step further in the direction it lies from lastPosition, as long as it
	 * is within 0..getCount(). For example, with lastPosition 40 and a count of 100, page 41
	 * becomes 42 and page 39 becomes 38. An index equal to lastPosition, or one out of range, is
	 * returned unchanged.
	 */
	protected int adjustPageIndex(int pageIndex) {
		int pageCount = anchorAdapter.getCount();
		if (pageIndex > lastPosition && pageIndex >= 0 && pageIndex <= pageCount) {
			pageIndex++;
		} else if (pageIndex < lastPosition && pageIndex >= 0
				&& pageIndex <= pageCount) {
			pageIndex--;
		}
		return pageIndex;
	}

	private void setupPager(float[] offset) {
		if (this.viewPager != null) {
			// Finds the entered room's position in the anchor list, then offsets by 40 full rounds
			// of anchors. For example, with 5 anchors and position 2: firstPage is 10, and
			// initialPage is 10 + 2 + 200 = 212.
			int position = roomPresenter.findUserIndex(roomPresenter.getRoomParams().roomId);
			
			int firstPage = position * anchorAdapter.getAnchorCount();
			initialPage = currentPageIndex = firstPage + position
					+ anchorAdapter.getAnchorCount() * 40;
			viewPager.setAdapter(anchorAdapter);
			// lastPosition, currentPageIndex and pendingPageIndex all start at the same initial
			// page.
			lastPosition = initialPage;
			viewPager.setCurrentItem(initialPage);
			pendingPageIndex = initialPage;
		}

		// These calls sit outside the null check, so a layout without view_pager would fail here.
		viewPager.setOnPageChangeListener(new RoomPageChangeListener(this, offset));
		viewPager.applyPageTransformer(false, new RoomPageTransformer(this, offset));
	}

	protected void resetPlayView() {
		this.praiseView.reset();
	}

	/**
	 * With resetDiceGame returning true, the room closes with dialog 9 when room info never
	 * arrived or there is only one anchor. Otherwise, if the network check passes and the room is
	 * not finished, the lost anchor is hidden and the pager jumps to targetPage without animation.
	 * If resetDiceGame returns false, the room always closes.
	 */
	final void handleRoomLost() {
		Logger2.log("RoomActivity", "RoomActivity.doNotExit()");
		if (resetDiceGame()) {
			if (!this.hasRoomInfo) {
				finishRoom();
				showFragmentDialog(9, getString(R.string.li_room_live_no_exist));
			} else if (anchorAdapter.isSingleAnchor()) {
				finishRoom();
				showFragmentDialog(9, getString(R.string.li_room_live_no_exist));
			} else if (this.checkNetwork() && !roomFinished) {
				anchorAdapter.getAnchors().get(multimicPosition).isVisible = false;
				viewPager.scrollToPage(targetPage, false);
			}
		} else {
			finishRoom();
			showFragmentDialog(9, getString(R.string.li_room_live_no_exist));
		}

	}

	/**
	 * Starts showing the stream despite its name: it hides the loading view and the freeze frame,
	 * shows backgroundLayout and marks playback running. Source 1 goes to the audio-seat layout;
	 * any other source builds the overlay and refreshes it.
	 */
	@Override
	public void destroyRoom() {
		Logger2.log("RoomActivity", "startPlay(). roomType = " + this.getRoomInfo().source);
		this.setPlayLoadingVisible(false);
		this.freezeFrameView.setVisibility(View.GONE);
		this.backgroundLayout.setVisibility(View.VISIBLE);
		Logger2.log("guagua", "startPlay mPlaying ："
				+ isPlaying);
		isPlaying = true;
		if (1 == this.getRoomInfo().source) {
			startAudioRoom();
		} else {
			this.initMultimicView();
			refreshAudioPlayback();
		}

	}

	/**
	 * initMultimicView runs first in destroyRoom, so multimicAnchorHelper is never null here on
	 * that path. Source 2 shows every overlay; other sources show only the main view.
	 */
	private void refreshAudioPlayback() {
		if (this.audioRoomView != null) {
			audioRoomView.detach();
		}

		if (this.getRoomInfo().source == 2) {
			multimicAnchorHelper.show();
		} else {
			multimicAnchorHelper.showMain();
		}
	}


	@Override
	public void onRefresh() {
	}

	/**
	 * Hands the string to UIUtils.openWebView.
	 */
	@Override
	public void showToast(String message) {
		UIUtils.openWebView(this, message, true);
	}

	/**
	 * INVISIBLE keeps the message button's layout space, so the bar does not reflow when it is
	 * hidden.
	 */
	@Override
	public void setLoadingState(boolean isShow) {
		if (isShow) {
			bottomBar2.setMsgBtnVisible(View.VISIBLE);
		} else {
			bottomBar2.setMsgBtnVisible(View.INVISIBLE);
		}
	}

	@Override
	public void setGuardCount(int guardCount) {
		// bottomBar2 exists only after initBottomBar has run in initFloatingViews.
		if (this.bottomBar2 != null)
			bottomBar2.setMessageUnreadNumber(guardCount);
	}


	/**
	 * Clears the mic-link state the same way setRoomState(0) does, then asks for confirmation. The
	 * answer is handled by RoomBackOffClickListener; showEmptyView differs only in its listener.
	 */
	@Override
	public void onRetry() {
		viewPager.setPagingLocked(false);
		multimicApplyDialog.setState(0);
		bottomBar2.setMultimicStateVisible(false);
		ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(this);
		dialogBuilder
				.setMessage(getString(R.string.li_room_mic_connect_disconect_confirm));
		dialogBuilder.setPositiveText(getString(R.string.li_sdk_btn_ok));
		dialogBuilder.setNegativeText(getString(R.string.li_sdk_btn_cancel));
		dialogBuilder.setListener(new RoomBackOffClickListener(this));
		dialogBuilder.show();
	}


	@Override
	public void showEmptyView() {
		viewPager.setPagingLocked(false);
		multimicApplyDialog.setState(0);
		bottomBar2.setMultimicStateVisible(false);
		ConfirmDialog.ConfirmDialogBuilder dialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(
				this);
		dialogBuilder
				.setMessage(getString(R.string.li_room_mic_connect_disconect_confirm));
		dialogBuilder.setPositiveText(getString(R.string.li_sdk_btn_ok));
		dialogBuilder.setNegativeText(getString(R.string.li_sdk_btn_cancel));
		dialogBuilder
				.setListener(new RoomBackOnClickListener(this));
		dialogBuilder.show();
	}



	/**
	 * Shows error dialog 10002 with the camera-permission text. Through showFragmentDialog this
	 * also sets hasError.
	 */
	@Override
	public void hideEmptyView() {
		final RoomActivity activity = this;
		activity.showFragmentDialog(
				10002,
				activity.getString(R.string.li_room_allow_camera,
						getString(R.string.li_sdk_app_name)));
	}

	/**
	 * Same as hideEmptyView, but with the microphone-permission text.
	 */
	@Override
	public void showNetError() {
		final RoomActivity activity = this;
		activity.showFragmentDialog(
				10002,
				activity.getString(R.string.li_room_allow_mic,
						getString(R.string.li_sdk_app_name)));
	}

	/**
	 * Title and message are ignored; the banner is hidden unless the room is an audio room (source
	 * 1).
	 */
	@Override
	public void showDialog(String title, String message) {
		if (roomHallView != null && getRoomInfo().source != 1) {
			roomHallView.hideBanner();
		}
	}

	public void dismissLoading() {
		if (roomHallView != null) {
			roomHallView.hideBanner();
		}
	}

	/**
	 * This uses viewPager, so it must run after initViews(). backgroundLayout is sized to the
	 * full display.
	 */
	private void initFloatingViews() {

		// The receiver registered here is unregistered in finish.
		PhoneReceiver.register(this);
		viewPager.setOnStartScrollListener(new RoomPagerSwitchListener(this));
		// Sizes backgroundLayout to the full default display, in pixels.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.backgroundLayout
				.getLayoutParams();
		layoutParams.width = this.getWindowManager().getDefaultDisplay()
				.getWidth();
		layoutParams.height = this.getWindowManager().getDefaultDisplay()
				.getHeight();
		backgroundLayout.setLayoutParams(layoutParams);
		// 初始化、并添加背景视图
		loadingView = new RoomLoadingView(this, this.getRoomInfo().anchorHead);
		// initBottomBar runs before any bottomBar2 user, such as setLoadingState or setRoomState,
		// can be reached.
		this.initBottomBar();
		floatRoomView = new RoomFinishedView(this);
		if (!resetDiceGame()) {
			rootContainer.addView(loadingView, 1);
		}
		// 连麦申请弹窗
		RoomParams roomParams = this.roomPresenter.getRoomParams();
		// The dialog gets the user's location and the anchor avatar from the room params.
		multimicApplyDialog = new MultimicApplyDialog(this, LiveSdkManager
				.getInstance().getUserLocation(), roomParams.anchorHead);
		multimicApplyDialog.setOnMultimicApplyDialogActionListener(this);

		// Built with the current speaker info; it is only attached to the screen later, by
		// startAudioRoom.
		audioRoomView = new RoomAudioView(
				VoiceRoomUserInfo.fromSpeakerInfo(this.getRoomInfo()),
				RoomAudioView.DEFAULTS.getModeSpecial());

		// 关注视图
		this.floatFollowingView = 
				this.rootContainer.findViewById(R.id.view_float_following);
		this.floatFollowingView.setOnClickListener(this);
		this.floatFollowingImage = (SimpleDraweeView) 
				this.rootContainer.findViewById(R.id.sdv_float_following);
		this.floatFollowingImage.setImageURI(Uri.parse(this.getRoomInfo().anchorHead));
	}

	/**
	 * Hides the overlays before switching to seats, since a room may go from video to audio.
	 */
	private void startAudioRoom() {
		if (multimicAnchorHelper != null) {
			multimicAnchorHelper.hideAll();
		}
		if (!isAudioRoomInited) {
			this.audioRoomView
					.setAnchorInfo(VoiceRoomUserInfo
							.fromSpeakerInfo(this.getRoomInfo()));
			this.audioRoomView.setChangeListener(this);
			layoutAudioRoomView();
			isAudioRoomInited = true;
		} else {
			audioRoomView
					.addAnchor(VoiceRoomUserInfo
							.fromSpeakerInfo(this.getRoomInfo()));
		}

	}

	/**
	 * Places the audio view from the message panel's top down to 15 dp above the bottom bar, with
	 * 44 dp button areas, then runs RoomVisibleRectTask 500 ms later on uiHandler.
	 */
	private void layoutAudioRoomView() {
		int margin = NetworkUtils.dpToPx(this, 15);
		int buttonWidth = NetworkUtils.dpToPx(this, 44);
		audioRoomView
				.attach(backgroundLayout, (int) messagePanel.getY(),
						buttonWidth, margin + getBottomBarHeight(),
						buttonWidth, margin);
		uiHandler.postDelayed(new RoomVisibleRectTask(this), 500);
	}

	/**
	 * The text depends on whether an application is pending (state 1). The builder is always
	 * prepared, but only one tips dialog is shown at a time.
	 */
	public void showMultimicTips() {
		ConfirmDialog.ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialog.ConfirmDialogBuilder(
				activity);
		confirmDialogBuilder
				.setMessage(multimicApplyDialog.getState() == 1 ? R.string.li_room_mic_connect_tips5
						: R.string.li_room_mic_connect_tips4);
		confirmDialogBuilder.setCancelable(false);
		confirmDialogBuilder.setPositiveText(getString(R.string.li_sdk_btn_ok));
		if (multimicTipsDialog == null || !multimicTipsDialog.isShowing()) {
			multimicTipsDialog = confirmDialogBuilder.show();
		}

	}


	/**
	 * hasError is set after the base dialog is shown, so onFirstFrame stops retrying from then on.
	 */
	@Override
	public void showFragmentDialog(int errorMode, String errorMsg) {
		super.showFragmentDialog(errorMode, errorMsg);
		this.hasError = true;
	}

	/**
	 * The overlay is built once, with the player's view as its main surface and its surfaces
	 * passed to the presenter. A room already in PK (source 2) does not start PK again; a positive
	 * lineId on any other source does.
	 */
	private void initMultimicView() {
		if (multimicAnchorHelper == null) {
			int margin = NetworkUtils.dpToPx(this, 15);
			multimicAnchorHelper = new MultiMicOverlay(
					this.backgroundLayout, (int) this.messagePanel.getY(),
					MultiMicOverlay.OverlayMode.ROOM, margin, margin
							+ getBottomBarHeight(), margin, margin);
			multimicAnchorHelper.setMainSurfaceView(roomPlayer.getView());
			roomPresenter.setOverlayViews(multimicAnchorHelper
					.getSurfaceViews());
		}

		if (this.getRoomInfo().lineId > 0 && this.getRoomInfo().source != 2) {
			// 开始 PK
			startPkMode(this.getRoomInfo().lineId);
		}
	}

	private int getBottomBarHeight() {
		return roomHallView.getVeritableBottom();
	}

	/**
	 * Showing returns early. Hiding also drops the reference, so any later show call has no view
	 * to show. With resetDiceGame true, neither branch changes the view.
	 */
	public void setPlayLoadingVisible(boolean isShow) {
		Logger2.log(
				"RoomActivity",
				"setPlayLoadingViewVisible(),isShow:"
						+ isShow);
		if (isShow) {
			if (this.loadingView != null && !resetDiceGame()) {
				this.loadingView.setVisibility(View.VISIBLE);
			}
			return;
		}
		if (this.loadingView != null && !resetDiceGame()) {
			this.loadingView.setVisibility(View.GONE);
			this.loadingView = null;
		}
	}

	@Override
	public void showRoomContent() {
		// Removing first leaves only one pending timeout. A heartbeat is sent now, and the timeout
		// fires 60000 ms later unless it is re-armed.
		uiHandler.removeMessages(MSG_CHECK_TIMEOUT);
		uiHandler.sendEmptyMessage(MSG_HEARTBEAT);
		uiHandler.sendEmptyMessageDelayed(MSG_CHECK_TIMEOUT,
				HEARTBEAT_INTERVAL_MS);
	}

	/**
	 * No retry runs once showFragmentDialog() has set hasError.
	 */
	@Override
	public void onFirstFrame() {
		// The retry runnable runs synchronously on the calling thread; nothing is posted.
		if (!this.hasError)
			this.delayedRetryRunnable.run();
	}

	/**
	 * Creates the player and its callback once, but attaches it to backgroundLayout and
	 * rootContainer on every call.
	 */
	@Override
	public void checkConnection() {
		if (roomPlayer == null) {
			roomPlayer = new PlayViewImpl();
			roomPlayer.setPlayViewListener(new PlayViewCallback(this));
		}
		roomPlayer.attach(getApplicationContext(), backgroundLayout,
				rootContainer);

	}

	/**
	 * Holds the activity weakly, so a player that outlives the activity does not keep it alive.
	 * Callbacks that arrive after it is collected are dropped.
	 */
	static class PlayViewCallback implements com.eldanex.live.sdk.room.controller.PlayViewListener {
		WeakReference<RoomActivity> activityRef;

		public PlayViewCallback(RoomActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void onRetry() {
			RoomActivity activity = activityRef.get();
			if (activity != null) {
				activity.onRetry();
			}
		}

		@Override
		public void onEmpty() {
			RoomActivity activity = activityRef.get();
			if (activity != null) {
				activity.showEmptyView();
			}
		}
	}

	@Override
	public void onConnectStart() {
		if (roomPlayer != null) {
			roomPlayer.getView().setVisibility(View.GONE);
		}
	}

	@Override
	public void onConnectEnd() {

	}

	@Override
	public com.eldanex.live.sdk.room.controller.PlayView getRoomStatistics() {
		return roomPlayer;
	}

	@Override
	public boolean isRoomActive() {
		return isMultimicPlaying;
	}

	@Override
	public void onMicStart() {
		isMultimicPlaying = false;

	}

	/**
	 * Reads the play module from the FloatVideoManager singleton, built from the application
	 * instance rather than this activity.
	 */
	@Override
	public com.eldanex.live.sdk.room.controller.PlayRoom getRoomConfig() {
		FloatVideoManager floatManager = FloatVideoManager
				.getInstance(LiveApplication.getInstance2());
		return floatManager.getPlayModule();
	}

	@Override
	protected com.eldanex.live.sdk.personal.RoomBasePresenter createRoomService() {
		return roomPresenter;
	}

	/**
	 * The first event of this type creates a red, scrolling, multi-line TextView at index 1 of
	 * backgroundLayout. Its left margin is 100 raw pixels and its top margin is 60 dp. Later
	 * events change nothing, and the event's contents are not read.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLog(EmptyBean logEvent) {
		if(logView == null){
			logView = new TextView(this);
			logView.setMovementMethod(ScrollingMovementMethod.getInstance());
			logView.setTextColor(Color.RED);
			logView.setTextSize(15);
			logView.setSingleLine(false);
			logView.setVerticalScrollBarEnabled(true);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			layoutParams.setMargins(100, NetworkUtils.dpToPx(this, 60),20, 20);
			backgroundLayout.addView(logView, 1, layoutParams);
		}
			
	}

	@Override
	protected void onResume() {
		super.onResume();
		DebugLogger
				.log("RoomActivity",
						"-----------------------------------------onResume()------------------------------------");

		if (this.roomPresenter != null) {
			this.roomPresenter.onActivityResume();
		}

	}

	/**
	 * The presenter is not paused while this activity is in the float window or FloatVideoManager
	 * reports the window showing.
	 */
	@Override
	protected void onPause() {
		Logger2.log("RoomActivity", "CLASS RoomActivity,FUNC onPause(),RUN...");
		DebugLogger
				.log("RoomActivity",
						"-----------------------------------------onPause()------------------------------------");
		super.onPause();
		if (this.roomPresenter != null && !isInFloatWindow
				&& !FloatVideoManager.getInstance(getApplicationContext()).isShowing()) {
			this.roomPresenter.onActivityPause();
		}
	}

	/**
	 * Room tags survive finish only while playback is marked running, as when close moved the
	 * stream into the float window.
	 */
	@Override
	public void finish() {
		Logger2.log("RoomActivity", "finish()");
		isRunning = false;
		PhoneReceiver.unRegister(this);
		super.finish();
		DebugLogger
				.log("RoomActivity",
						"-----------------------------------------finish()------------------------------------");
		if (!isPlaying) {
			LiveSdkManager.getInstance().roomTags.clear();
		}
	}

	protected void initBottomBar() {
		setupBottomBar();
	}

	/**
	 * Calls the presenter's startPlay, resets the guard surface and removes the loading view if it
	 * is still attached. It then hides the keyboard and dismisses any open gift, guard or web
	 * dialog.
	 */
	private void releaseRoomViews() {
		if (this.roomPresenter != null) {
			this.roomPresenter.startPlay();
		}
		if (surfaceView != null) {
			GuardHeadSurfaceView.class.cast(surfaceView).reset();
		}
		if (rootContainer.indexOfChild(loadingView) >= 0) {
			rootContainer.removeView(loadingView);
		}
		this.inputView.setSoftKeyboardVisible(false);
		if (giftDialog != null && giftDialog.isShowing()) {
			giftDialog.dismiss();
		}
		if (guardDialog != null && guardDialog.isShowing()) {
			guardDialog.dismiss();
		}
		if (webDialog != null && webDialog.isShowing()) {
			webDialog.dismiss();
		}

		// floatRoomView is added only when it has no parent, since adding a view that already has
		// one throws; it is added before bindRoom sends its requests, so it listens for the answers.
		if (this.floatRoomView != null) {
			if (this.floatRoomView.getParent() == null) {
				rootContainer.addView(this.floatRoomView);
			}
			this.floatRoomView.bindRoom(this.getRoomInfo(), roomPresenter.isFollowing);
		}

	}

	/**
	 * Replaces whatever the bottomBar container held with a fresh UserRoomBottomBar that reports
	 * clicks to this activity.
	 */
	private void setupBottomBar() {
		bottomBar.removeAllViews();
		bottomBar2 = new UserRoomBottomBar(this);
		bottomBar2.setOnBottomBarClickListener(this);
		bottomBar.addView(bottomBar2);
	}


	/**
	 * The click is tracked only when connected, but the gift dialog opens either way.
	 */
	@Override
	public void onGiftClick() {
		if (NetworkUtils.isNetworkConnected(this)) {
			ClickTracker.getInstance()
					.trackLiveGift(
							new ClickTracker.AnchorInfo(roomPresenter
									.getRoomParams().roomId, roomPresenter
									.getRoomParams().weight, roomPresenter
									.getRoomParams().anchorName));
		}
		giftDialog.show();
	}

	/**
	 * A pending or active link (state 1 or 2) reopens the dialog directly. On API 23 and later,
	 * the flag-based request shows it right away when that call returns true. Below API 23,
	 * checkCameraAndMic must pass first.
	 */
	@Override
	public void onMultimicClick() {
		int state = multimicApplyDialog.getState();
		if (state == 1
				|| state == 2) {
			multimicApplyDialog.show();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (PermissionUtils.INSTANCE.requestPermissionsByFlags(this,
					getString(R.string.li_grant_camera_and_audio_permission),
					8,
					getPermissionRequestCode())) {
				multimicApplyDialog.show();
			}
		} else if (checkCameraAndMic()) {
			multimicApplyDialog.show();
		}

	}

	@Override
	public void onGuardClick() {

	}


	/**
	 * Returns 32 for audio rooms (source 1) and 40 otherwise.
	 */
	private int getPermissionRequestCode() {
		
		int requestCode;
		if (this.getRoomInfo().source == 1) {
			requestCode = 32;
		} else {
			requestCode = 40;
		}
		
		return requestCode;
	}

	/**
	 * Audio rooms need only the microphone, so hascamera stays true for them. For example, with
	 * the camera available but the mic missing, the mic settings dialog opens and the method
	 * returns false.
	 */
	private boolean checkCameraAndMic() {
		boolean hasmic = PermissionUtils.INSTANCE.isMicrophoneAvailable();
		boolean hascamera = true;
		if (this.getRoomInfo().source != 1) {
			hascamera = PermissionUtils.INSTANCE.isCameraAvailable();
		}

		boolean canturnon = false;

		if (!hascamera && !hasmic) {
			PermissionUtils.INSTANCE.showSettingsDialog(this, 
					getString(R.string.li_room_allow_camera_and_mic, 
					getString(R.string.li_sdk_app_name)));
		} else if (!hascamera) {
			PermissionUtils.INSTANCE.showSettingsDialog(this,
					getString(R.string.li_room_allow_camera,
					getString(R.string.li_sdk_app_name)));
		} else if (!hasmic) {
			PermissionUtils.INSTANCE.showSettingsDialog(this,
					getString(R.string.li_room_allow_mic,
					getString(R.string.li_sdk_app_name)));
		} else {
			canturnon = true;
		}
		return canturnon;
	}

	/**
	 * Only result 2 is acted on: a refusal toast, audio turned off and the link state reset to 0.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAnchorMultimicResponseToUser(AnchorMultimicResponseEvent event) {
		if (event.result == 2) {
			ToastUtils.showToast(this, R.string.li_room_multimic_refuse);
			this.roomPresenter.setAudioEnabled(false);
			this.setRoomState(0);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventUserMultimicApplyResponse(
			UserMultimicApplyResponseEvent event) {
		Logger2.log("RoomActivity", "onEventUserMultimicApplyResponse(). result = " + event.result);
		// The result checks are independent, but each result matches at most one. 0 or 2 marks the
		// application pending; -1 resets the state. 1 only shows the too-many-applicants toast. 5
		// shows a refusal and turns audio off without changing the state. 7 resets the state and
		// turns audio off.
		if (event.result == 0
				|| event.result == 2) {
			this.setRoomState(1);
		}

		if (event.result == -1) {
			this.setRoomState(0);
		}

		if (event.result == 1) {
			UIUtils.showApplyErrorToast(this,
					getString(R.string.li_room_there_too_many_people_apply));
		}
		if (event.result == 5) {
			ToastUtils.showToast(activity, R.string.li_room_apply_refuse);
			this.roomPresenter.setAudioEnabled(false);
		}

		if (event.result == 7) {
			ToastUtils.showToast(activity,
					R.string.li_room_cancel_multimic_exception);
			this.setRoomState(0);
			this.roomPresenter.setAudioEnabled(false);
		}

	}

	/**
	 * Withdraws the application on the server side, turns audio off and returns to state 0.
	 */
	@Override
	public void onCancelApply() {
		this.notifyMultimicState(false);
		this.roomPresenter.setAudioEnabled(false);
		this.setRoomState(0);
	}

	/**
	 * The server gets 1 for an audio room and 0 for any other source, including PK source 2.
	 */
	private void notifyMultimicState(boolean isRequest) {
		int roomType = (this.getRoomInfo().source != 1) ? 0
				: 1;
		roomLogicManager.sendMicState(isRequest, roomType);
	}

	/**
	 * In an audio room, the server is first told that the user's own seat (found by uid) is now in
	 * state 1.
	 */
	@Override
	public void onBreakMultimic() {
		if (this.getRoomInfo().source == 1) {
			this.roomLogicManager.setSeatState(LoginManager.getUid(),
					1, this.audioRoomView.findSeatByUid(LoginManager.getUid()));
		}

		this.roomPresenter.setAudioEnabled(false);
		this.setRoomState(0);
	}

	@Override
	public void onApply() {
		this.notifyMultimicState(true);
		this.roomPresenter.clearPlayView();
	}

	/**
	 * States 1 and 2 lock the pager, so swipes cannot switch rooms during an application or a
	 * link, and they show the bottom-bar indicator. State 0 reverses both. Any other value changes
	 * nothing.
	 */
	@Override
	public void setRoomState(int state) {
		switch (state) {
		case 0:
			viewPager.setPagingLocked(false);
			bottomBar2.setMultimicStateVisible(false);
			multimicApplyDialog
					.setState(0);
			break;
		case 1:
			viewPager.setPagingLocked(true);
			bottomBar2.setMultimicStateVisible(true);
			multimicApplyDialog
					.setState(1);
			break;
		case 2:
			viewPager.setPagingLocked(true);
			bottomBar2.setMultimicStateVisible(true);
			multimicApplyDialog
					.setState(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Dismisses the dialog when unmuted while it is showing, and shows it when muted while it is
	 * hidden.
	 */
	@Override
	public void setMuted(boolean isMute) {
		if (multimicApplyDialog != null) {
			if (!isMute && multimicApplyDialog.isShowing()) {
				multimicApplyDialog.dismiss();
			}
			if (isMute && !multimicApplyDialog.isShowing()) {
				multimicApplyDialog.show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.room_root_layout:
			this.roomLogicManager.onRootClick();
			// The first root tap in a room sends a type-5 like message. roomLoaded then stays true
			// until transSwitchRoom clears it for the next room.
			if (!this.roomPresenter.roomLoaded) {
				this.roomLogicManager
						.sendChatWithType(
								getString(R.string.li_room_message_like),
								5);
				this.roomPresenter.roomLoaded = true;
			}
			break;
		case R.id.view_float_following: {
			// Offline taps return early with a toast and skip super.onClick.
			if (!NetworkUtils.isNetworkAvailable(this.getViewContext())) {
				ToastUtils.showToast(this.getViewContext(), R.string.li_room_net_error);
				return;
			}
			// Disabled before clearing the anchor's user cache, so repeated taps do not repeat the
			// request.
			this.floatFollowingView.setClickable(false);
			if (roomPresenter != null && this.roomPresenter.getRoomParams() != null) {
				this.roomPresenter.clearUserCache(this.roomPresenter.getRoomParams().anchorId);
			}
			break;
		}
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * Queues the announcement and shows it at once if no danmu is currently animating.
	 */
	@Override
	public void setRoomListener(AnnounceEvent announce) {
		UserInfoSnapshot info = new UserInfoSnapshot(announce);
		pendingDanmuQueue.add(info);
		processDanmuQueue();
	}

	@Override
	public void showSticker(StickerInfo sticker) {
		showSticker(this.stickerContent, sticker);
	}

	@Override
	public void onMicEnd() {
		clearSticker(this.stickerContent);
	}


	/**
	 * Does nothing while a danmu is showing or after onDestroy has nulled the queue. Entries whose
	 * uid equals the current roomId are dropped by recursing. For example, a queue of [A with uid
	 * == roomId, B] discards A and shows B. Recursion depth equals the number of entries skipped
	 * in a row.
	 */
	final void processDanmuQueue() {
		if (!isDanmuShowing && pendingDanmuQueue != null) {
			UserInfoSnapshot danmuInfo = pendingDanmuQueue.poll();
			if (danmuInfo != null) {
				if (danmuInfo.uid == this.getRoomInfo().roomId) {
					processDanmuQueue();
				} else {
					onUserInfoSnapshot(danmuInfo);
				}
			}
		}
	}

	@Override
	public void setRoomLevel(int levelCount) {
		ToastUtils.showToast(this, levelCount);

	}

	@Override
	public void onUserInfoSnapshot(final UserInfoSnapshot event) {

		// Set before the view is added, so processDanmuQueue calls made during the animation leave
		// the queue alone.
		isDanmuShowing = true;
		// 添加view
		if (danmuView == null) {
			danmuView = new AnnouncementView(this);
		}
		danmuView.setAnnouncement(event);
		// The width is estimated as 17 dp per character of area, minus two characters. For
		// example, a 10-character area gives 17 × 8 = 136 dp.
		int textLen = NetworkUtils.dpToPx(this, 17 * (event.area.length() - 2));
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// The margins use the system display metrics, not this activity's resources.
		layoutParams.topMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 7,
				Resources.getSystem().getDisplayMetrics());
		layoutParams.leftMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 6,
				Resources.getSystem().getDisplayMetrics());
		layoutParams.rightMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 6,
				Resources.getSystem().getDisplayMetrics());
		danmuView.setLayoutParams(layoutParams);

		announcementContainer.addView(danmuView);
		danmuView.setOnClickListener(new AnnouncementClickListener(this, event));
		// 设置动画、执行动画
		ObjectAnimator objectAnimator = new ObjectAnimator();
		// The drop-in animation runs from 68 dp above the view down to its place, over 2000 ms.
		objectAnimator = ObjectAnimator.ofFloat(danmuView, "translationY", new float[] {
				-NetworkUtils.dpToPx(this, 68), 0 });
		objectAnimator.setDuration(2000);

		ObjectAnimator objectAnimator2 = new ObjectAnimator();
		objectAnimator2 = ObjectAnimator.ofFloat(danmuView,
				"translationX",
				0,
				NetworkUtils.getScreenWidth(this)
						- textLen, 0);
		objectAnimator2.setDuration(16000);
		objectAnimator2.setInterpolator(new LinearInterpolator());

		ObjectAnimator objectAnimator3 = new ObjectAnimator();
		objectAnimator3 = ObjectAnimator.ofFloat(danmuView, "translationY",
				new float[] { 0,
						-NetworkUtils.dpToPx(this, 68) });
		objectAnimator3.setDuration(2000);

		AnimatorSet animatorSet = new AnimatorSet();
		// The middle step of the sequence is the view's own translation animator, prepared with
		// textLen.
		danmuView.startTranslation(textLen);
		// The played order is: drop in, the view's scroll, then rise 68 dp back out;
		// RoomAnimationEndListener is told when the whole set ends.
		animatorSet.playSequentially(objectAnimator, danmuView.getTransXAnim(), objectAnimator3);
		animatorSet.addListener(new RoomAnimationEndListener(this));
		animatorSet.start();
	}

	/**
	 * Only successful replies are handled. Codes 1 and 2 close the room and show their shielding
	 * text, and isPlaying is cleared so finish then drops the room tags. Code 0 and unknown codes
	 * do nothing.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventIsStranger(ReplyResultBean event) {
		if (event.isSuccess()) {
			switch (event.resultCode) {
			case 0:

				break;
			case 1:
				this.finishRoom();
				isPlaying = false;
				this.showFragmentDialog(9,
						getString(R.string.li_room_shielding_tip));
				break;
			case 2:
				this.finishRoom();
				isPlaying = false;
				this.showFragmentDialog(9,
						getString(R.string.li_room_be_shielding_tip));
				break;
			default:
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEventSendGift(SendGiftEvent event) {
		// Runs on an EventBus background thread. target.userId must parse as a decimal int,
		// otherwise parseInt throws NumberFormatException there.
		this.roomLogicManager.sendGift(event.gift, Integer.parseInt(event.target.userId),
				event.count);
	}

	/**
	 * Also runs in the background; the send happens first, and tracking follows only when
	 * connected.
	 */
	@Subscribe(threadMode = ThreadMode.BACKGROUND)
	public void onEventSendDanMu(SendDanmuEvent event) {
		this.roomLogicManager.sendDanmu(event.message);
		if (NetworkUtils.isNetworkConnected(this)) {
			ClickTracker
					.getInstance()
					.trackRoomSendBarrage(
							new ClickTracker.AnchorInfo(roomPresenter
									.getRoomParams().roomId,
									roomPresenter.getRoomParams().weight,
									roomPresenter.getRoomParams().anchorName),
							0, event.message);
		}
	}

	/**
	 * Stops without releasing views, then shows the timeout error dialog 10002.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventPlayOvertimeBro(PlayControllerEvent.PlayOvertimeBro bro){
		this.stopPlaying(false);
		this.showFragmentDialog(10002,getString(R.string.li_room_live_error_timeout));
	}
	
	/**
	 * An active link (state 2) turns audio back on and, in an audio room, reports the user's seat.
	 * A pending application (state 1) turns audio on and withdraws the application. Views are
	 * released only when asked, and the room is then closed through finishRoom.
	 */
	private void stopPlaying(boolean isNeedReleaseViews){
		isPlaying = false;
		int multimicApplyState = multimicApplyDialog.getState();
		if (multimicApplyState == 2) {
			this.roomPresenter.setAudioEnabled(true);

			if (this.getRoomInfo().source == 1) {
				this.roomLogicManager.setSeatState(LoginManager.getUid(),
						1, this.audioRoomView.findSeatByUid(LoginManager.getUid()));
			}
		}
		
		if (multimicApplyState == 1) {
			this.roomPresenter.setAudioEnabled(true);
			this.notifyMultimicState(false);
		}
		
		if(isNeedReleaseViews){
			this.releaseRoomViews();
		}
		
		if(multimicApplyDialog != null && multimicApplyDialog.isShowing()){
			multimicApplyDialog.dismiss();
		}
		finishRoom();
	}

	@Override
	protected void finishRoom() {
		// closeRoom gets true only when FloatVideoManager is not showing.
		super.closeRoom(!FloatVideoManager.getInstance(getApplicationContext()).isShowing());
	}

	@Override
	protected void onFragmentDialogPre() {
		isPlaying = false;
	}

	/**
	 * setRoomState(0) runs first, so the dialog is already in state 0 when stopPlaying reads it,
	 * and stopPlaying's state 1 and 2 branches are skipped here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventHandleClosePlayRoom(
			com.eldanex.live.sdk.room.event.RoomEvents.ClosePlayRoomEvent event) {
		Logger2.log("RoomActivity", "RoomActivity.onEventHandleClosePlayRoom");
		this.roomPresenter.setAudioEnabled(true);
		this.setRoomState(0);
		this.stopPlaying(true);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventHandleLoginRoomServerSuccess(
			com.eldanex.live.sdk.room.event.RoomEvents.LoginRoomServerSuccessEvent event) {
		cmsAddressView.setText(event.serverInfo);
		roomPresenter.setRoomType(event.roomType);
	}


	/**
	 * Audio rooms only: every seat is cleared and then refilled from the list, so seats missing
	 * from the list end up empty.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAudioRoomAnchorsList(AudioRoomAnchorsListEvent event) {
		if (this.getRoomInfo().source == 1) {
			this.audioRoomView.clearAllSeats();
			for (RoomUserInfo user : event.users) {
				this.audioRoomView.updateUser(VoiceRoomUserInfo.fromRoomUser(user));
			}
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventAudioRoomAnchorsBroadcast(
			AudioRoomAnchorsBroadcastEvent event) {
		if (this.getRoomInfo().source == 1) {
			if (event.isAdd) {
				this.audioRoomView
						.updateUser(VoiceRoomUserInfo.fromRoomUser(event.user));
			} else { // 语音房间用户退出
				// Index 0 is ignored. When the freed seat was the user's own, audio turns off and
				// the link state resets.
				int index = event.user.yuyinIndex;
				if (index != 0) {
					audioRoomView.clearSeat(index);
					// 语音自己退出
					if (event.user.uid == LoginManager.getUid()) {
						this.roomPresenter.setAudioEnabled(false);
						this.setRoomState(0);
					}
				}
			}
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		this.roomPresenter.onActivityStart();
	}

	/**
	 * The same float-window guard as onPause. When the application reports no available activity,
	 * the stop is handled as a home-key press.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (this.roomPresenter != null && !isInFloatWindow
				&& !FloatVideoManager.getInstance(getApplicationContext()).isShowing()) {
			this.roomPresenter.onActivityStop();
		}

		if (!LiveApplication.getInstance2().hasAvailableActivity()) {
			this.onHomeKeyPressed();
		}
	}

	/**
	 * Resets the base flags finishing, hasStarted and hasStopped; transSwitchRoom calls it when
	 * switching rooms.
	 */
	protected void clearPkState() {
		finishing = false;
		hasStarted  = false;
		hasStopped  = false;
	}

	@Override
	protected void onDestroy() {
		Logger2.log("RoomActivity", "CLASS RoomActivity,FUNC onDestroy(),Run...");
		// startPlay and onActivityDestroy are skipped while the float window holds the stream, but
		// the play module is released in every case.
		if (this.roomPresenter != null) {
			if (!isInFloatWindow
					&& !FloatVideoManager.getInstance(getApplicationContext())
							.isShowing()) {
				this.roomPresenter.startPlay();
				this.roomPresenter.onActivityDestroy();
			}
			
			this.roomPresenter.releasePlayModule();
		}
		pendingDanmuQueue.clear();
		// Nulling the queue makes a late processDanmuQueue call do nothing.
		pendingDanmuQueue = null;

		// Pending resets, heartbeats and timeouts are dropped before base teardown, so none fires
		// against a destroyed activity.
		uiHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The base result is ignored, so every message counts as handled.
		if (super.handleMessage(msg)) {

		}
		return true;
	}

	/**
	 * Shows the network-error toast as a side effect whenever it returns false.
	 */
	public boolean checkNetwork() {
		boolean isConnected = true;
		if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
			ToastUtils.showToast(getApplicationContext(), R.string.li_room_net_error);
			isConnected = false;
		}

		return isConnected;
	}

	@Override
	public void onBackPressed() {
		Logger2.log("RoomActivity", "RoomActivity.onBackPressed()");
		// An active link needs confirmation, handled by RoomExitClickListener; any other state
		// closes at once.
		if (multimicApplyDialog.getState() == 2) {
			ConfirmDialog.ConfirmDialogBuilder exitBuilder = new ConfirmDialog.ConfirmDialogBuilder(this);
			exitBuilder
					.setMessage(R.string.li_room_leave_room_will_cancel_multimic);
			exitBuilder.setPositiveText(getString(R.string.li_sdk_btn_ok));
			exitBuilder.setNegativeText(getString(R.string.li_sdk_btn_cancel));
			exitBuilder.setListener(new RoomExitClickListener(this));
			exitBuilder.show();
		} else {
			close();
		}
	}

	/**
	 * A pending application is withdrawn first. While playing, the stream tries to move into the
	 * float window, and the game join is cancelled only when that fails; when not playing, it is
	 * always cancelled. super.onBackPressed is called, not this.onBackPressed, so the confirmation
	 * dialog is not shown again.
	 */
	final void close() {
		Logger2.log("RoomActivity", "RoomActivity.close(). mPlaying = " + isPlaying);
		
		if (multimicApplyDialog.getState() == 1) {
			this.notifyMultimicState(false);
		}

		if (isPlaying) {
			if (!tryShowFloatWindow()) {
				// 游戏退出
				cancelGameJoin();
			}
		} else {
			// 游戏退出
			cancelGameJoin();
		}
		super.onBackPressed();
	}

	@Override
	public void onHomeKeyPressed() {
		super.onHomeKeyPressed();
		if (this.roomPresenter != null) {
			this.roomPresenter.onActivityHomeKeyPressed();

		}
		// onCancelApply already resets the state to 0, so the second check below finds state 1
		// only when the dialog's state did not change.
		if (multimicApplyDialog.getState() == 1) {
			this.onCancelApply();
		} else if (multimicApplyDialog.getState() == 2) {
			this.onBreakMultimic();
		}

		if (multimicApplyDialog.getState() == 1) {
			this.notifyMultimicState(false);
		}

		this.setRoomState(0);
	}

	/**
	 * The uid argument receives a lineId from its callers. The room becomes source 2 and the call
	 * request is sent only when both the overlay helper and the presenter exist; the stickers are
	 * hidden either way.
	 */
	private void startPkMode(long uid) {
		this.stickerContent.setVisibility(View.GONE);
		if (multimicAnchorHelper != null && roomPresenter != null) {
			switchRoomType(2);
			roomPresenter.sendCallRequest(uid);
		}

	}

	/**
	 * Reverses startPkMode: the room returns to source 0, the presenter sends its room message for
	 * uid, the stickers reappear and lineId is cleared to 0.
	 */
	public void isControlledUser(long uid) {
		if (roomPresenter != null && multimicAnchorHelper != null) {
			switchRoomType(0);
			roomPresenter.sendRoomMessage(uid);
		}

		if(this.stickerContent != null){
			this.stickerContent.setVisibility(View.VISIBLE);
		}
		this.getRoomInfo().lineId = 0;
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventPKStartBroadcast(PkStartEvent event) {
		// A repeated start broadcast for the same lineId is ignored.
		if (this.getRoomInfo().lineId != event.lineId) {
			// Storing lineId first makes a repeated broadcast hit the equality check and be
			// skipped.
			this.getRoomInfo().lineId = event.lineId;
			startPkMode(event.lineId);
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventPKCloseBroadcast(PkCloseEvent event) {
		resumePkIfNeeded();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventSocketReconnectPKCloseBroadcast(SocketReconnectPkCloseEvent event) {
		resumePkIfNeeded();
	}

	/**
	 * Only a room in PK (source 2 with a non-zero lineId) is taken out of PK; otherwise close
	 * broadcasts do nothing.
	 */
	private void resumePkIfNeeded() {
		if (this.getRoomInfo().source == 2
				&& this.getRoomInfo().lineId != 0) {
			isControlledUser(this.getRoomInfo().lineId);
		}
	}

	/**
	 * Does nothing without an overlay helper or when the type is already set. source is written
	 * only after the animation starts. For example, from source 2, roomType 0 hides the overlays
	 * with animation and sets source to 0.
	 */
	private void switchRoomType(int roomType) {
		if (multimicAnchorHelper != null && roomType != this.getRoomInfo().source) {
			switch (roomType) {
			case 0:
				multimicAnchorHelper.hideWithAnimation();
				break;
			case 2:
				multimicAnchorHelper.showWithAnimation();
				break;
			default:
				break;
			}

			this.getRoomInfo().source = roomType;
		}

	}

	private boolean tryShowFloatWindow() {
		// 如果是音频房间，不显示悬浮窗
		if (this.getRoomInfo().source != 1) {

			// The float preference defaults to true when it was never saved.
			if (SharedUtil.getBoolean(this, "sp_float", "float_state", true)) {
				// && binds tighter than ||, so permission is treated as missing in two cases. The
				// first is below API 23 on a matching brand without SYSTEM_ALERT_WINDOW granted;
				// the second is API 26 or later without overlay permission. API 23 to 25 is never
				// flagged here.
				boolean noPermission = Build.VERSION.SDK_INT < 23
						&& Build.BRAND.contains("mi")
						&& !PermissionHelper.checker.isAllGranted(this,
								new String[] { Manifest.permission.SYSTEM_ALERT_WINDOW })
						|| Build.VERSION.SDK_INT >= 26 && !Settings
								.canDrawOverlays(this);

				// With permission missing, the room tags are cleared and
				// FloatWindowUnavailableEvent is posted; the method returns false.
				if (noPermission) {
					LiveSdkManager.getInstance().roomTags.clear();
					EventBusHelper.getInstance().post(
							new RoomEvents2.FloatWindowUnavailableEvent());
				} else {
					FloatVideoManager floatManager = FloatVideoManager
							.getInstance(this.getApplicationContext());
					// When the user has joined a game, hiding the window also closes the room.
					floatManager.setCloseRoomOnHide(isGameJoined);
					if (roomPresenter != null) {
						roomPresenter.registerPlayModule();
					}
					floatManager.setRoomParams(this.getRoomInfo());
					floatManager.setMultimicAnchorHelper(multimicAnchorHelper);

					int width = NetworkUtils.dpToPx(
							this.getApplicationContext(), 119);
					int height = NetworkUtils.dpToPx(
							this.getApplicationContext(), 212);
					if (multimicAnchorHelper != null) {
						multimicAnchorHelper
								.setFullScreen(this.getRoomInfo().source != 0);
					}
					// backgroundLayout moves into the window at -1 by -1, which is MATCH_PARENT in
					// Android layout params. The window itself is 119 by 212 dp.
					floatManager.addContentView(backgroundLayout, -1, -1);
					floatManager.setSizeAndShow(width, height);
					// If the window did not show, isInFloatWindow stays false and close cancels
					// the game join.
					if (!floatManager.isShowing()) {
						return false;
					}
					this.isInFloatWindow = true;
					if (roomPlayer != null) {
						this.roomPlayer.onFloatWindowShown();
					}
					
					return true;
				}

			}
		}
		return false;
	}

	// 切换到另一个直播间，switchRoom 为 true 时重置房间界面
	public void transSwitchRoom(RoomInfoBean roomInfo, boolean switchRoom) {
		// Tears down the previous room's transient state, namely the loading banner, the timeout,
		// the stickers, the game join and the dice panels, before anything is rebuilt.
		Logger2.log("RoomActivity", "transSwitchRoom(),roomId:" + roomInfo.roomId
				+ ", switchRoom = " + switchRoom);
		dismissLoading();
		this.roomPresenter.roomLoaded = false;
		uiHandler.removeMessages(MSG_CHECK_TIMEOUT);
		onMicEnd();
		finishView();
		cancelGameJoin();
		if (this.isDiceGameActive()) {
			this.gameEntryView.hide();
		}
		if (dicePrepare != null && dicePrepare.isShowing()) {
			dicePrepare.hide(false, null);
			dicePrepare.reset();
		}
		if (dicePlaying != null && dicePlaying.isShowing()) {
			dicePlaying.hide(false, null);
			dicePlaying.reset();
		}
		// Paging from a PK room to a different anchor ends the PK first, unless the activity was
		// just restored from the float window.
		if (roomInfo.uid != this.getRoomInfo().anchorId
				&& this.getRoomInfo().source == 2
				&& this.getRoomInfo().lineId != 0L && !isSwitchingRoom) {
			isControlledUser(this.getRoomInfo().lineId);
		}
		// New RoomParams are built from the target page's RoomInfoBean, with the user's own uid
		// and avatar from LiveSdkManager. After a restore this step is skipped once, and the flag
		// is then cleared.
		if (!isSwitchingRoom) {
			RoomParams roomParams = new RoomParams();
			roomParams.anchorId = roomInfo.uid;
			roomParams.anchorHead = roomInfo.smallHeadImg;
			roomParams.anchorName = roomInfo.userName;
			roomParams.meck = LiveSdkManager.getInstance().getUserAvatar();
			roomParams.roomId = roomInfo.roomId;
			roomParams.uid = LiveSdkManager.getInstance().getUid();
			roomParams.roomName = roomInfo.liveName;
			roomParams.servers = roomInfo.servers;
			roomParams.defaultServer = roomInfo.csServer;
			roomParams.source = roomInfo.type;
			this.roomPresenter.resetRoomTypeFlag();
			this.roomPresenter.setRoomParams(roomParams);
			isPlaying = false;
		}
		isSwitchingRoom = false;
		if (this.getRoomInfo() != null) {
			cmsAddressView.setText("ip:" + this.getRoomInfo().defaultServer.csHost + ":"
					+ this.getRoomInfo().defaultServer.csPort + "\nAddressLocal:false");
		}
		this.roomPresenter.showMessage(String.valueOf(this.getRoomInfo().anchorId));
		// Landing on the entered room's page (switchRoom false) keeps its connection.
		if (switchRoom) {
			// Only a real switch moves the logic manager to the new room before bindRoom.
			this.roomLogicManager.switchRoom(this);
		}
		bindRoom(this.getRoomInfo());
		if (switchRoom) {
			if (this.audioRoomView != null) {
				audioRoomView.detach();
			}
			// Drops layers 1 and 2 of rootLayout along with the queued gifts, the PK flags,
			// pending danmu and the praise view, so none of them carries over.
			rootLayout.removeLayer(1);
			rootLayout.removeLayer(2);
			enterUpgradeContainer.removeAllViews();
			giftQueue.clear();
			clearPkState();
			pendingDanmuQueue.clear();
			resetPlayView();
			giftShowContainer.clearAll();
			roomHallView.reset();
			updateCloseBounds();
			giftDialog.setRoomParams(this.getRoomInfo());
			messagePanel.setRecordInfo(this.getRoomInfo().anchorId,
					this.getRoomInfo().anchorName, this.getRoomInfo().weight);
			inputView.setAnchorId(this.getRoomInfo().anchorId);
			checkNetwork();
			if (this.roomPresenter != null) {
				this.roomPresenter.resetRoomState();
				this.roomPresenter.setAudioEnabled(false);
			}
			// The logic manager is attached first, then the server address is applied, then the
			// room is entered, so the connection uses the new room's server.
			this.roomLogicManager.attach(this, this.getRoomInfo());
			applyServerAddress();
			this.roomLogicManager.enterLiveRoom();
			this.roomPresenter.roomLoaded = false;
			this.roomPresenter.requestAllInfo();
			// Removing before sending leaves exactly one reset message queued.
			uiHandler.removeMessages(MSG_RESET);
			stickerContent.removeAllViews();
			uiHandler.sendEmptyMessage(MSG_RESET);
			// A danmu still animating that belongs to the new room's id is cut short, and the
			// queue moves on.
			if (isDanmuShowing && roomInfo.roomId == danmuView.getCurItem().uid) {
				danmuView.clearAnimation();
				announcementContainer.removeAllViews();
				processDanmuQueue();
			}
		} else {
			// Landing keeps the room's login, so the header that bindRoom reset to 0 asks for the
			// anchor's income again.
			roomReporter.getTotalInOut(this.getRoomInfo().anchorId);
		}
	}

	/**
	 * The first entry of servers overrides the host and port of the room's defaultServer object in
	 * place, is set on RoomServerManager and is broadcast together with the cs fields. An empty or
	 * null list instead makes the presenter load the room detail by anchor id.
	 */
	protected void applyServerAddress() {
		if (this.getRoomInfo().servers != null
				&& this.getRoomInfo().servers.size() > 0) {
			ServerAddressBean serverAddressBean = this.getRoomInfo().servers
					.get(0);
			RoomLog.logRoomServer("RoomActivity", "传入的服务器地址： "+ serverAddressBean.host+ " : " + serverAddressBean.port);

			ServerAddressBean realServerAddressBean = this.getRoomInfo().defaultServer;
			realServerAddressBean.host = serverAddressBean.host;
			realServerAddressBean.port = serverAddressBean.port;
			RoomServerManager.getInstance().setRoomServerAddress(
					serverAddressBean.host, serverAddressBean.port);
			EventBusHelper
					.getInstance()
					.post(new ConfigEvent.RoomServerAddressBro(
							serverAddressBean.host, serverAddressBean.port,
							realServerAddressBean.csId, realServerAddressBean.csPort, realServerAddressBean.csHost));
		} else {
			this.roomPresenter
					.loadRoomDetail(this.getRoomInfo().anchorId);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result to PermissionUtils after the base handling.
		PermissionUtils.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		// Only request code 8 opens the mic-link dialog.
		if (requestCode == 8) {
			multimicApplyDialog.show();
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// The settings dialog opens only when PermissionUtils reports that no rationale should be
		// shown.
		if (8 == requestCode && !PermissionUtils.INSTANCE.shouldShowRationale(this, perms)) {
			PermissionUtils.INSTANCE.showSettingsDialog(this,
					getString(R.string.li_room_allow_camera_and_mic,
					getString(R.string.li_sdk_app_name)));
		}
	}

	@Override
	public void onCallStateChange(int state) {
		// States 1 and 2 are handled the same way: a pending application is cancelled, or an
		// active link is broken. Other states are ignored.
		switch (state) {
		case 1:
			if (multimicApplyDialog.getState() == 1) {
				this.onCancelApply();
				break;
			}
			if (multimicApplyDialog.getState() == 2) {
				this.onBreakMultimic();
			}
			break;
		case 2:
			if (multimicApplyDialog.getState() == 1) {
				this.onCancelApply();
				break;
			}
			if (multimicApplyDialog.getState() == 2) {
				this.onBreakMultimic();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onAnchorShown(VoiceRoomUserInfo user) {
	}

	@Override
	public void onAnchorClosed(VoiceRoomUserInfo user) {
	}

	@Override
	public void onAnchorClicked(VoiceRoomUserInfo user) {
		if (user != null) {
			// The info request is posted with a null first argument and the seat user's uid.
			EventBusHelper.getInstance().post(
					new BalanceRequests.UserInfoClickEvent(null, user.uid));
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventJoinGameResult(JoinGameResultEvent event) {
		// Results 0 and 2 count as joined and disable the prepare action. Result 1 re-enables it
		// and shows the player-limit toast. Other results change nothing.
		switch (event.result) {

		case 0:
		case 2:
			isGameJoined = true;
			dicePrepare.setActionEnabled(false);
			break;
		case 1:
			isGameJoined = false;
			dicePrepare.setActionEnabled(true);
			ToastUtils.showToast(this, R.string.li_room_game_involed_limit_up);
			break;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventGameDiceStatus(GameTeamInfo gameTeamInfo) {
		Logger2.log("RoomActivity",
				String.format(Locale.CHINA, "onEventGameDiceStatus[gamestate = %d]",
						gameTeamInfo.gameState));
		if (gameTeamInfo.players != null) {
			Logger2.log("RoomActivity", gameTeamInfo.players.toString());
		}
		// The dice state is stored even when no panel changes.
		this.gameState = gameTeamInfo.gameState;
		// Any state other than 1 or 2 resets the prepare panel with the user's own info. The
		// player list then plays in place when the game or the panel is already visible; otherwise
		// the panel is shown and RoomTeamPlayersListener handles what follows. States 1 and 2 hide
		// the entry, prepare and playing panels instead.
		if (2 != gameTeamInfo.gameState
				&& 1 != gameTeamInfo.gameState) {
			this.dicePrepare.reset();
			this.dicePrepare.setDefaultPlayer(buildUserInfo());
			if (this.isDiceGameActive()) {
				this.dicePrepare.setPlayers(gameTeamInfo.players);
				this.dicePrepare.play();
			} else if (this.dicePrepare.isShowing()) {
				this.dicePrepare.setPlayers(gameTeamInfo.players);
				this.dicePrepare.play();
			} else {
				this.dicePrepare.setVisibility(View.VISIBLE);
				this.dicePrepare.show(true,
						new RoomTeamPlayersListener(this, gameTeamInfo));
			}
		} else {
			if (this.isDiceGameActive()) {
				this.gameEntryView.hide();
			}
			if (dicePrepare != null && dicePrepare.isShowing()) {
				dicePrepare.hide(true, new RoomDicePrepareListener(this));
			}
			if (dicePlaying != null && dicePlaying.isShowing()) {
				this.dicePlaying.hide(true, new RoomDicePlayingListener(this));
			}
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventGameDiceActionBroadcast(
			GameDiceActionEvent gameDiceActionEvent) {
		Logger2.log("RoomActivity", String.format(Locale.CHINA, "onEventGameDiceActionBroadcast[action = %d]", gameDiceActionEvent.action));
		// The action code is stored as gameState. 0 starts a fresh round, replacing any playing
		// panel. 1 clears the join and re-enables the action. 2 hides the prepare panel and the
		// entry view.
		this.gameState = gameDiceActionEvent.action;
		switch (gameDiceActionEvent.action) {
		case 0:
			this.dicePrepare.reset();
			this.dicePrepare.setDefaultPlayer(buildUserInfo());
			if (dicePlaying != null && dicePlaying.isShowing()) {
				dicePlaying.hide(false, null);
				dicePlaying.reset();
			}
			//如果游戏已经开启，则dicePrepare直接进入设置状态，否则先打开dicePrepare再进入设置状态
			if (this.isDiceGameActive()) {
				this.dicePrepare.play();
			} else {
				this.dicePrepare.setVisibility(View.VISIBLE);
				this.dicePrepare.show(true, new RoomDicePrepareStartListener(this));
			}
			break;
		case 1:
			isGameJoined = false;
			dicePrepare.setActionEnabled(true);
			break;
		case 2:
			this.dicePrepare.hide(true, new RoomDicePrepareResetListener(this));
			if(gameEntryView != null && gameEntryView.isShowing()){
				gameEntryView.hide();
			}
			break;
		}
	}

	/**
	 * Resumes streaming only for a joined user; isGameJoined itself is not cleared here.
	 */
	public void cancelGameJoin() {
		if (isGameJoined) {
			roomLogicManager.resumeStreaming();
		}
	}

}
