/*
 * Runs the anchor's side of a live room. onCreate builds the presenter, then sets up the bottom
 * bar, dialogs, phone and screen receivers, location lookup and the audio seat view. After that,
 * event-bus broadcasts drive the stream lifecycle, PK links, multi-mic applications, audio seats,
 * stickers and the dice game. Special-gift beauty effects run one at a time from a queue, and
 * handler message 6600001 advances the queue ten seconds after each effect item is created. The
 * bit flags in stateFlags decide whether a stream failure ends the show through finishLive or only
 * closes the room and shows an error dialog.
 */
package com.eldanex.live.sdk.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.ConfirmDialog.ConfirmDialogBuilder;
import com.eldanex.live.lib.widget.ui.LoadingDialog;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.SimpleResponseBean;
import com.eldanex.live.sdk.bean.VoiceRoomUserInfo;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.personal.PersonalDefaultPresenter;
import com.eldanex.live.sdk.personal.RoomBasePresenter;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.controller.RoomFactory;
import com.eldanex.live.sdk.room.event.RoomEvents2.AnchorMultimicResponseEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.AudioRoomAnchorsBroadcastEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.AudioRoomAnchorsListEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.GameTeamInfo;
import com.eldanex.live.sdk.room.event.RoomEvents2.MicEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.MultimicApplyEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.MultimicResponseEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.PkApplyEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.PkCloseEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.PkStartEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.RoomNotExistEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.RoomReconnectEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.SocketReconnectPkCloseEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.StickerUpdateEvent;
import com.eldanex.live.sdk.room.event.RoomSessionEvents.CancleLiveEvent;
import com.eldanex.live.sdk.room.event.RoomSessionEvents.CloseLiveRoomEvent;
import com.eldanex.live.sdk.room.event.anchor.AnchorLoginSuccessEvent;
import com.eldanex.live.sdk.room.event.RoomEvents.CreateRoomEvent;
import com.eldanex.live.sdk.room.event.BalanceRequests.UserInfoClickEvent;
import com.eldanex.live.lib.util.LogUtil;
import com.eldanex.live.sdk.event.EventTypes.EventMarker;
import com.eldanex.live.sdk.ui.audio.AnchorActionListener;
import com.eldanex.live.sdk.ui.audio.RoomAudioView;
import com.eldanex.live.sdk.ui.dialog.GameListDialog;
import com.eldanex.live.sdk.ui.dialog.PublishDialog;
import com.eldanex.live.sdk.ui.pk.MultiMicOverlay;
import com.eldanex.live.sdk.ui.multimic.apply.MultimicApplyListDialog;
import com.eldanex.medialibrary.bean.CallData;
import com.eldanex.medialibrary.bean.RoomType;
import com.eldanex.medialibrary.event.LiveControllerEvent;
import com.eldanex.medialibrary.event.RoomLiveEvent;
import com.eldanex.medialibrary.mic.inter.PhoneStateCallBack;
import com.eldanex.medialibrary.mic.receiver.PhoneReceiver;
import com.eldanex.medialibrary.mic.receiver.ScreenStateReceiver;
import com.eldanex.medialibrary.streamer.beauty.BeautyBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyEffectBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements several listener interfaces so the bottom bar, seat view, PK overlay, apply-list
 * dialog, game list and publish dialog can all call back into this one screen; it also listens for
 * location updates requested in getLastLocation.
 */
public class CreateRoomActivity extends RoomBaseActivity implements LocationListener, RoomAudienceView,
        AnchorActionListener, MultiMicOverlay.CloseListener, MultimicApplyListDialog.ApplyListCallback,
        GameListDialog.EnterListener, PublishDialog.PublishListener {
    private static final String TAG = "CreateRoomActivity";

    private AnchorRoomBottomBar anchorBottomBar;

    private LiveFinishedView finishConfirmView;

    private RoomForbidView closeLiveView;

    protected TextView captureText;
    /**
     * Both provider flags are rewritten on every getLastLocation call and say whether that
     * provider was enabled at the time of the call.
     */
    boolean gpsEnabled = false;
    boolean networkEnabled = false;

    /**
     * Special gifts waiting for the current effect to finish; onSpecialGiftShown drops a gift
     * whose goodId equals the one just ahead of it, and handleMessage polls one gift each time the
     * 10-second timer fires.
     */
    private LinkedList<com.eldanex.live.sdk.bean.Gift> effectQueue;
    /**
     * Static and volatile, so other code can read it without a reference to the screen; it is true
     * from the start of onCreate until finish runs.
     */
    public static volatile boolean running = false;
    /**
     * Gift whose effect is applied right now; null means no gift effect is running, so the next
     * special gift is applied at once instead of queued.
     */
    private com.eldanex.live.sdk.bean.Gift currentEffect;

    /**
     * Maps a lower-cased gift name to the effect id passed to switchBeautyEffect; "none" maps to
     * 0, which handleMessage uses when the queue runs dry.
     */
    private HashMap<String, Integer> effectIdMap;
    /**
     * Tip text resources for gift effects; only the three names listed in onCreate have a tip, so
     * other effects show none when their item is created.
     */
    private HashMap<String, Integer> effectTipMap;
    private EffectTipView effectTipView;

    /**
     * Posted on the main handler 10 seconds after a start-live request; finishRoom removes it
     * together with every other pending callback.
     */
    Runnable startTimeout;

    /**
     * Value passed to switchCameraMirror; it starts true and onAttentionClick flips it before each
     * call.
     */
    private boolean chatVisible = true;
    /**
     * Locality from the geocoder, used in the mic "down" report; it stays empty when no location
     * or locality was found.
     */
    private String city = "";

    /**
     * Bits kept in stateFlags. STATE_LIVE is set when the countdown starts and cleared by a
     * live-start broadcast. STATE_WAIT is cleared on resume or a share callback, just before
     * showWaitView runs.
     */
    static final int STATE_LIVE = 1;
    static final int STATE_WAIT = 16;
    private int stateFlags = 0;
    /**
     * Makes the first live-start broadcast the only one that hides the start background and logs
     * in to the room server.
     */
    private boolean liveStarted = false;
    /**
     * Set once the room server login succeeds and pushing starts; finishLive asks for last-live
     * data only when this is true.
     */
    private boolean pushStarted = false;
    /**
     * Applicants announced by MultimicApplyEvent since the apply panel was last opened; while it
     * is non-empty, the bottom bar shows its multi-mic indicator.
     */
    private List<RoomUserInfo> multimicApplyList = new ArrayList<RoomUserInfo>();

    LoadingDialog progressDialog;

    /**
     * Must be assigned before super.onCreate, because the base class reaches it through
     * createRoomService.
     */
    PersonalDefaultPresenter roomController;
    private com.eldanex.live.sdk.ui.multimic.apply.MultimicApplyListDialog multimicApplyDialog;

    /**
     * Created on the first multi-mic click outside audio rooms and reused after that.
     */
    private PublishDialog inviteDialog;
    com.eldanex.live.sdk.ui.dialog.CreateRoomDialog loadingDialog;

    @SuppressWarnings({"unused", "FieldCanBeLocal"})
    CountDownTextView anchorWaitView;

    CreateRoomEvent startLiveEvent;
    /**
     * Last sticker received with materialId above zero; onProfileClick hands it, or null, to
     * StickerActivity.
     */
    private com.eldanex.live.sdk.bean.StickerInfo anchorLabel;
    private Runnable startRunnable;

    @Override
    protected RoomBasePresenter createRoomService() {
        return roomController;
    }

    /**
     * Obtained in getLastLocation; onDestroy uses it to remove the update listener registered
     * there.
     */
    private LocationManager locationManager;

    /**
     * Network fix first, GPS only if the network gave none; onLocationChanged overwrites it with
     * every update.
     */
    private Location lastLocation;

    /**
     * Assigns surfaceView before setting the layout, then takes rootContainer from it, so code
     * that reaches either field after super.onCreate finds them set.
     */
    @Override
    public void initViews() {
        lightStatusBar = false;
        surfaceView = new GuardHeadSurfaceView(this);
        setContentView(com.eldanex.live.R.layout.li_activity_room);
        localizationDelegate.onCreate((Bundle) null);
        rootContainer = (FrameLayout) findViewById(com.eldanex.live.R.id.li_room_root_view);
        roomController.showMyProfile();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The queue and the running flag are set before super.onCreate, so anything the base class
        // triggers while creating already sees them.
        effectQueue = new LinkedList<com.eldanex.live.sdk.bean.Gift>();
        running = true;
        RoomParams roomParams = (RoomParams) getIntent().getSerializableExtra("room_params");
        roomController = new PersonalDefaultPresenter(this);
        // roomController is built and given the room params before super.onCreate, because
        // createRoomService() returns it and initViews() calls showMyProfile() on it.
        // rootContainer is assigned in initViews(), so the lookups through it come after
        // super.onCreate.
        roomController.setRoomParams(roomParams);
        super.onCreate(savedInstanceState);
        // Registered only after super.onCreate, so no bus event reaches fields that initManagers
        // has not built yet.
        EventBusHelper.getInstance().register(this);
        // super.onCreate asked for the anchor's income before this screen took events: ask again.
        roomReporter.getTotalInOut(getRoomInfo().anchorId);
        initManagers();
        captureText = (TextView) rootContainer.findViewById(com.eldanex.live.R.id.tvCapture);
        // Gift names are stored lower-case, because lookups lower-case the gift name first.
        effectIdMap = new HashMap<String, Integer>();
        effectIdMap.put("none", 0);
        effectIdMap.put("hez_ztt_fu", 2002);
        effectIdMap.put("xiaobianzi_zh_fu", 2003);
        effectIdMap.put("xiaoxueshen_ztt_fu", 2004);
        effectIdMap.put("bucket_hat", 2001);
        effectTipMap = new HashMap<String, Integer>();
        effectTipMap.put("hez_ztt_fu", com.eldanex.live.R.string.li_room_beauty_turned);
        effectTipMap.put("xiaobianzi_zh_fu", com.eldanex.live.R.string.li_room_beauty_smail);
        effectTipMap.put("xiaoxueshen_ztt_fu", com.eldanex.live.R.string.li_room_beauty_blow);
        // Asks the presenter whether the room is online once all views and managers exist.
        roomController.checkRoomOnline();
        // source 1 is the audio-only room (camera view and camera and game buttons hidden); the
        // hall view is reset for every other room.
        if (roomHallView != null && 1 != roomParams.source) {
            roomHallView.reset();
        }
    }

    /**
     * 初始化所有控制模块
     */
    @SuppressLint("WrongViewCast")
    private void initManagers() {
        dicePrepare.reset();
        dicePlaying.reset();

        if (phoneStateHandler == null) {
            phoneStateHandler = new PhoneStateHandler(this);
        }
        PhoneReceiver.register(phoneStateHandler);

        if (screenStateHandler == null) {
            screenStateHandler = new ScreenStateHandler(this);
        }
        ScreenStateReceiver.register(screenStateHandler);

        finishConfirmView = new LiveFinishedView(this);
        closeLiveView = new RoomForbidView(this);
        progressDialog = new LoadingDialog(this);
        initBottomBar();

        // Bottom-in enter animation; finish plays the matching bottom-out exit.
        overridePendingTransition(com.eldanex.live.R.anim.li_dialog_bottom_in, 0);

        // 创建加载dialog
        loadingDialog = new com.eldanex.live.sdk.ui.dialog.CreateRoomDialog(this);
        loadingDialog.show();

        updateCity();

        // 申请上麦列表dialog
        multimicApplyDialog = new com.eldanex.live.sdk.ui.multimic.apply.MultimicApplyListDialog(this);
        multimicApplyDialog.setMultimicApplyListCallback(this);
        startRunnable = new FinishLiveTask(this);

        FrameLayout.LayoutParams previewLp = (FrameLayout.LayoutParams) freezeFrameView.getLayoutParams();
        previewLp.width = NetworkUtils.getScreenWidth(this);
        previewLp.height = NetworkUtils.getScreenHeight(this);
        freezeFrameView.setLayoutParams(previewLp);
        freezeFrameView.setBackgroundResource(com.eldanex.live.R.drawable.room_live_start_bg);
        freezeFrameView.setVisibility(View.VISIBLE);

        effectTipView = (EffectTipView) rootContainer.findViewById(com.eldanex.live.R.id.effect_tip_view);
        initAudioRoom();
    }

    RoomAudioView audioRoomView;

    /**
     * The seat view is created once, with the room's anchor as speaker in normal mode; the
     * listener is set again on every call.
     */
    private void initAudioRoom() {
        if (audioRoomView == null) {
            audioRoomView = new RoomAudioView(VoiceRoomUserInfo.fromSpeakerInfo(getRoomInfo()), RoomAudioView.DEFAULTS.getModeNormal());
        }
        audioRoomView.setChangeListener(this);
    }

    private void showAudioTip() {
        // Places the seats starting at the message panel's top, with 30-pixel side margins and the
        // hall view's bottom plus 30; ViewRectUpdater runs 500 ms later.
        audioRoomView.attach(backgroundLayout, (int) messagePanel.getY(), 30, getBottomOffset() + 30, 30, 30);
        mainHandler.postDelayed(new ViewRectUpdater(this), 500L);
    }

    /**
     * 初始化房间设置
     */
    protected void isRoomActive() {
        roomState = RoomFactory.createLiveRoom();
        captureText.setText("capture:KSY");
        if (roomState != null) {
            roomState.setRoomParams(getRoomInfo());
            roomState.attachView(CreateRoomActivity.this, new RoomType(
                            getRoomInfo().source == 1 ? 1 : 0),
                    backgroundLayout, rootContainer);
            if (getRoomInfo().source == 1) {
                roomState.getView().setVisibility(View.GONE);
            }
            roomState.setLiveEventCallBackListener(new RoomEventListener(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomNotExist(RoomNotExistEvent event) {
        if (isRoomEmpty()) {
            Logger2.info(TAG, "onEventRoomNotExist(),finishLive");
            finishLive();
        } else {
            finishRoom();
            showFragmentDialog(10002, getString(com.eldanex.live.R.string.li_room_live_error_timeout));
        }
    }

    /**
     * Releases the stream, hides the keyboard and any open dialog or popup, then overlays the
     * finished view bound to the current room. The getParent check keeps a second call from adding
     * the same view twice, which Android rejects.
     */
    private void resetRoomViews() {
        if (roomState != null) {
            roomState.release();
        }
        if (surfaceView != null) {
            ((GuardHeadSurfaceView) surfaceView).reset();
        }
        inputView.setSoftKeyboardVisible(false);
        if (guardDialog != null && guardDialog.isShowing()) {
            guardDialog.dismiss();
        }
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        }
        if (webDialog != null && webDialog.isShowing()) {
            webDialog.dismiss();
        }
        if (anchorBottomBar != null && anchorBottomBar.isPopupShowing()) {
            anchorBottomBar.dismissPopup();
        }

        finishConfirmView.bindRoom(getRoomInfo());
        if (finishConfirmView.getParent() == null) {
            rootContainer.addView(finishConfirmView);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press asks for confirmation. Once the finished view or the forbidden view
        // is on screen, back resets calls and closes the screen at once.
        if (rootContainer.indexOfChild(finishConfirmView) < 0 && rootContainer.indexOfChild(closeLiveView) < 0) {
            showFinishConfirm(com.eldanex.live.R.string.li_room_finish_live);
        } else {
            roomState.resetCalls(false);
            finish();
        }
    }

    /**
     * 退出直播弹出框
     */
    private void showFinishConfirm(int messageResId) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(CreateRoomActivity.this);
        builder.setMessage(messageResId);
        builder.setPositiveText(getString(com.eldanex.live.R.string.li_sdk_btn_ok));
        builder.setNegativeText(getString(com.eldanex.live.R.string.li_sdk_btn_cancel));
        // ExitDialogListener decides what the OK and Cancel buttons do.
        builder.setListener(new ExitDialogListener(this));
        builder.show();
    }

    /**
     * 初始化底部工具栏
     */
    private void initBottomBar() {
        // Clears whatever the base class put in the bar, so only the anchor bar stays; audio rooms
        // also lose the camera and game buttons.
        bottomBar.removeAllViews();
        anchorBottomBar = new AnchorRoomBottomBar(CreateRoomActivity.this);
        anchorBottomBar.setOnBottomBarClickListener(this);
        bottomBar.addView(anchorBottomBar);
        if (getRoomInfo().source == 1) {
            anchorBottomBar.setCameraViewVisible(false);
            anchorBottomBar.setGameButtonVisible(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (roomState != null) {
            roomState.onActivityResume();
        }
        // The flag is cleared before showWaitView, because showWaitView does nothing while
        // STATE_WAIT is set.
        if (hasStateFlag(STATE_WAIT)) {
            clearStateFlag(STATE_WAIT);
            showWaitView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (roomState != null) {
            roomState.onActivityPause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (roomState != null) {
            roomState.onActivityStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (roomState != null) {
            roomState.onActivityStop();
        }
        // Stopping while the whole app is in the background is handled like a home-key press.
        if (NetworkUtils.isAppInBackground(this)) {
            onHomeKeyPressed();
        }
    }

    @Override
    public void onHomeKeyPressed() {
        super.onHomeKeyPressed();
        if (roomState != null) {
            roomState.onActivityHomeKeyPressed();
        }
        // Only audio rooms act on each occupied seat other than index 0, calling setSeatState with
        // state 1 for that seat.
        for (VoiceRoomUserInfo anchor : audioRoomView.getSeats()) {
            if (anchor != null && anchor.index != 0) {
                applyAudioAnchor(anchor);
            }
        }

        restorePk();
    }

    /**
     * Acts only during a PK link (source 2 with a non-zero lineId) by switching the mic user to
     * that line. Finish, home key, screen off and incoming calls all call it.
     */
    final void restorePk() {
        if (getRoomInfo().source == 2 && getRoomInfo().lineId != 0L) {
            roomLogicManager.switchMicUser(getRoomInfo().lineId);
        }
    }

    @Override
    public void finish() {
        // Receivers are unregistered before the screen goes away; the bus is released here and
        // again in onDestroy.
        PhoneReceiver.unRegister(phoneStateHandler);
        ScreenStateReceiver.unRegister(screenStateHandler);
        super.finish();
        restorePk();
        running = false;
        overridePendingTransition(0, com.eldanex.live.R.anim.li_dialog_bottom_out);
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (roomState != null) {
            roomState.onActivityDestroy();
        }
        EventBusHelper.getInstance().unregister(this);
        if (locationManager != null) {
            Logger2.info(TAG, "onDestroy(),remove location linstener ");
            // Stops the 60-second or 10-metre updates that getLastLocation registered with this
            // screen as listener.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    protected void finishRoom() {
        if (mainHandler != null) {
            // Passing null drops every pending callback and message on the main handler, including
            // the start timeout and the 6600001 effect timer, so none runs after the room is
            // closed.
            mainHandler.removeCallbacksAndMessages(null);
        }

        if (roomState != null) {
            roomState.release();
        }
        if (anchorWaitView != null) {
            anchorWaitView.cancelCountDown();
        }

        super.finishRoom();
    }

    @Override
    protected void onBeautyChanged(BeautyBean bean) {
        if (anchorBottomBar != null) {
            // The beauty button shows as active unless the chosen beauty bean is the "done" picker
            // entry.
            anchorBottomBar.setBeautyBtnStatus(R.string.li_room_picker_done != bean.nameRes);
        }
    }

    /**
     * These bottom-bar callbacks are rebound to camera actions: the room menu switches cameras and
     * the share menu toggles the light.
     */
    @Override
    public void onRoomMenuOpen() {
        roomLogicManager.switchCameraType();
    }

    @Override
    public void onShareMenuClick() {
        roomLogicManager.switchCameraLight();
    }

    @Override
    public void onProfileClick() {
        // anchorLabel may be null when no sticker is set.
        Intent intent = new Intent(this, StickerActivity.class);
        intent.putExtra("Label", anchorLabel);
        startActivity(intent);
    }

    @Override
    public void onAttentionClick() {
        chatVisible = !chatVisible;
        roomLogicManager.switchCameraMirror(chatVisible);
    }

    @Override
    public void onFansClick() {
        if (itemDialog != null) {
            if (!itemDialog.isShowing()) {
                itemDialog.show();
            } else {
                itemDialog.dismiss();
            }
        }
    }

    /**
     * Created on the first PK start and reused for later links.
     */
    MultiMicOverlay multimicView;

    /**
     * Shows the PK layout for the given line. On first use it builds the overlay and hands its
     * surfaces to the room controller. setLiveMode(2) then marks the room as PK, and the call
     * starts with type 2 and the uid as text. The sticker is hidden while linked, and the
     * view-rect task runs 500 ms later.
     */
    public void isControlledUser(long uid) {
        if (multimicView == null) {
            multimicView = new MultiMicOverlay(backgroundLayout, (int) messagePanel.getY(),
                    MultiMicOverlay.OverlayMode.CREATE_ROOM, 30, getBottomOffset() + 30, 30, 30);
            multimicView.setMainSurfaceView(roomState.getView());
            multimicView.setOnCloseListener(this);
            roomState.setPkViews(multimicView.getSurfaceViews());
        }
        setLiveMode(2);
        stickerContent.setVisibility(View.GONE);
        roomState.startCall(new CallData(2, String.valueOf(uid)));

        mainHandler.postDelayed(new ViewRectTask(this), 500L);
    }

    /**
     * Undoes isControlledUser: it stops the link, returns the layout to mode 0 and shows the
     * sticker again. Zeroing lineId makes restorePk and restorePkIfNeeded no-ops afterwards.
     */
    public void stopPk(long uid) {
        if (roomState != null) {
            roomState.stopPk(String.valueOf(uid));
        }
        setLiveMode(0);
        if (stickerContent != null) {
            stickerContent.setVisibility(View.VISIBLE);
        }
        if (rootLayout != null) {
            rootLayout.setMode(2);
        }
        getRoomInfo().lineId = 0L;
    }

    /**
     * Returns early when no overlay exists yet or the mode already equals source. Mode 0 hides the
     * overlay and 2 shows it; either way the new mode is written into source and passed to
     * disconnectUser. Example: source 0 and PK start gives mode 2, which shows the overlay, sets
     * source to 2 and calls disconnectUser(2).
     */
    private void setLiveMode(int layoutMode) {
        if (multimicView == null || layoutMode == getRoomInfo().source) {
            return;
        }
        switch (layoutMode) {
        case 0:
            multimicView.hideWithAnimation();
            break;
        case 2:
            multimicView.showWithAnimation();
            break;
        }
        getRoomInfo().source = layoutMode;
        roomState.disconnectUser(getRoomInfo().source);
    }

    @SuppressWarnings("deprecation")
    private int getBottomOffset() {
        return roomHallView.getVeritableBottom();
    }

    @Override
    public void onMultimicClick() {
        // Audio rooms open the apply panel; other rooms open the publish dialog.
        if (getRoomInfo().source == 1) {
            refreshMultimicPanel();
        } else {
            if (inviteDialog == null) {
                inviteDialog = new PublishDialog(this);
                inviteDialog.setListener(this);
            }
            inviteDialog.show();
        }
    }

    private GameListDialog gameListDialog;

    @Override
    public void onGuardClick() {
        if (gameListDialog == null) {
            gameListDialog = new GameListDialog(this);
            gameListDialog.enterListener = this;
        }
        gameListDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorUserList(MicEvent event) {
        // Audio rooms fill the dialog from the audio apply list alone; other rooms pass both the
        // mic and the anchor apply lists.
        if (getRoomInfo().source == 1) {
            multimicApplyDialog.setApplyLists(event.audioApplyList, null);
        } else {
            multimicApplyDialog.setApplyLists(event.micApplyList, event.anchorApplyList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMultimicApply(MultimicApplyEvent event) {
        // ArrayList.remove drops one matching entry by equals, so a user announced twice stays
        // until removed twice.
        if (event.applied) {
            multimicApplyList.add(event.user);
        } else {
            multimicApplyList.remove(event.user);
        }

        if (multimicApplyList.size() > 0) {
            anchorBottomBar.setMultimicStateVisible(true);
        } else {
            anchorBottomBar.setMultimicStateVisible(false);
        }

    }

    @Override
    public void onGiftBoxClick() {
        if (effectDialog != null) {
            if (!effectDialog.isShowing()) {
                effectDialog.show();
            } else {
                effectDialog.dismiss();
            }
        }
    }

    @Override
    protected void onSpecialGiftShown(com.eldanex.live.sdk.bean.Gift effectInfo) {
        if (this.currentEffect == null) {
            this.currentEffect = effectInfo;
            applyCurrentEffect();
        } else {
            if (effectQueue.size() > 0) {
                if (!effectQueue.getLast().goodId.equals(effectInfo.goodId)) {
                    effectQueue.offer(effectInfo);
                }
            } else {
                if (!this.currentEffect.goodId.equals(effectInfo.goodId)) {
                    effectQueue.offer(effectInfo);
                }
            }
        }
    }

    /**
     * Reports mic down with the city and room name, closes game dialogs and shows the finished
     * view. It asks for last-live data only after pushing began, then tears the room down.
     */
    final void finishLive() {
        Logger2.info(TAG, "finishLive()");
        roomReporter.reportMic("down", getRoomInfo().roomId, city, getRoomInfo().roomName);
        resetDiceGame();
        resetRoomViews();
        if (pushStarted) {
            roomReporter.getLastLive(LiveSdkManager.getInstance().getUid(), getRoomInfo().roomId);
        }
        finishRoom();
    }

    public void resetDiceGame() {
        if (itemDialog != null) {
            itemDialog.dismiss();
        }
        if (adjustDialog != null) {
            adjustDialog.dismiss();
        }
        if (effectDialog != null) {
            effectDialog.dismiss();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The base class gets each message first; only messages it leaves unhandled reach the
        // effect timer, and the method returns true in every case.
        if (!super.handleMessage(msg)) {
            switch (msg.what) {
            case 6600001: {
                // An empty queue ends gift effects: it switches to "none" and then restores the
                // anchor's own beauty effect. Otherwise the next gift is applied, and its
                // item-created callback starts the next 10-second timer.
                if (effectQueue.isEmpty()) {
                    this.currentEffect = null;
                    roomLogicManager.switchBeautyEffect(effectIdMap.get("none"));
                    resetEffect();
                } else {
                    this.currentEffect = effectQueue.poll();
                    applyCurrentEffect();
                }
                break;
            }
            }
        }
        return true;
    }

    /**
     * Falls back to effect 0 when no beauty bean or effect was chosen.
     */
    public void resetEffect() {
        if (this.roomLogicManager != null && this.beautyEffectBean != null && this.beautyEffectBean.effect != null) {
            this.roomLogicManager.switchBeautyEffect(this.beautyEffectBean.effect.effectId);
        } else {
            this.roomLogicManager.switchBeautyEffect(0);
        }
    }

    /**
     * Needs currentEffect set; the name is lower-cased to match the keys in effectIdMap.
     */
    public void applyCurrentEffect() {
        this.roomLogicManager.switchBeautyEffect(effectIdMap.get(currentEffect.name.toLowerCase()));
    }

    /**
     * Only audio rooms change seat state.
     */
    private void applyAudioAnchor(VoiceRoomUserInfo info) {
        if (getRoomInfo().source == 1) {
            roomLogicManager.setSeatState(info.uid, 1, info.index);
        }
    }

    @Override
    public void onAnchorShown(VoiceRoomUserInfo anchor) {
    }

    /**
     * The 10-second end timer starts only when a gift effect is current, so a plain beauty change
     * never ends by itself.
     */
    @Override
    public void onEffectItemCreateEnd(BeautyEffectBean bean) {
        super.onEffectItemCreateEnd(bean);
        if (currentEffect != null) {
            Integer resId = effectTipMap.get(currentEffect.name.toLowerCase());
            if (resId != null) {
                effectTipView.showTip(resId);
            }
            // 道具创建成功10秒自动取消
            mainHandler.sendEmptyMessageDelayed(6600001, 10000L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEffectItemCreateEnd(RoomLiveEvent.EffectItemCreateEnd event) {
        if (event != null && event.bean != null) {
            Logger2.info(TAG, "onEventEffectItemCreateEnd(),bean.id:" + event.bean.effectId);
        }
        if (currentEffect != null) {
            Integer resId = effectTipMap.get(currentEffect.name.toLowerCase());
            if (resId != null) {
                effectTipView.showTip(resId);
            }
            // 道具创建成功10秒自动取消
            mainHandler.sendEmptyMessageDelayed(6600001, 10000L);
        }
    }

    /*
     * ----------SDK流事件--必须的的流事件处理-------------
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventonEventLiveStartBro(LiveControllerEvent.LiveStartBro bro) {
        // Clearing STATE_LIVE makes isRoomEmpty true again (when STATE_WAIT is unset), so later
        // failures end the show through finishLive.
        clearStateFlag(STATE_LIVE);
        // loginRoomServer runs only for the first live-start broadcast. Later ones only clear
        // STATE_LIVE and report "recover".
        if (!liveStarted) {
            liveStarted = true;
            // The picture is live: the start background goes, and leaving now ends a show.
            freezeFrameView.setVisibility(View.GONE);
            roomLogicManager.loginRoomServer();
        }
        // Sent on every live-start broadcast, pairing with the "break" report in onEventLivePause.
        roomReporter.changeStream("recover");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveControllerEvent(LiveControllerEvent.CameraStatusBro bro) {
        if (anchorBottomBar != null) {
            anchorBottomBar.updateFlashItem(bro);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCamerLingtingNotSupportBro(LiveControllerEvent.CamerLingtingNotSupportBro bro) {
        ToastUtils.showToast(this, com.eldanex.live.R.string.li_room_not_support_before_flash);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveFailBro(LiveControllerEvent.LiveFailBro bro) {
        logEvent(getClass(), "onEventLiveFailBro", "直播失败，关闭房间");
        if (isRoomEmpty()) {
            Logger2.info(TAG, "onEventLiveFailBro(),finishLive");
            finishLive();
        } else {
            finishRoom();
            showFragmentDialog(10002,
                    getString(com.eldanex.live.R.string.li_room_live_error_timeout));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLivePause(LiveControllerEvent.LivePause pause) {
        RoomLog.logRoomServer(TAG, "onEventLivePause()");
        // Tells the audience the anchor left by sending a system chat of type 6, and reports the
        // stream as broken.
        roomLogicManager.sendChatWithType(getString(R.string.li_room_system_msg_anchor_leave), 6);
        roomReporter.changeStream("break");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleRoomReconnectBro(RoomReconnectEvent event) {
        RoomLog.logRoomServer(TAG, "onEventHandleRoomReconnectBro()");
        addSystemTip(getString(R.string.li_room_system_msg_anchor_reconnect));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleCloseLiveRoom(CloseLiveRoomEvent event) {
        Logger2.info(TAG, "onEventHandleCloseLiveRoom(),finishLive");
        finishLive();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleLoginRoomServerSuccess(AnchorLoginSuccessEvent event) {
        LogUtil.log(TAG, getClass(), "onEventHandleLoginRoomServerSuccess", "登录服务器成功，开始推流上报");
        roomHallView.startPush(event.address);
        pushStarted = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetLable(com.eldanex.live.sdk.bean.StickerInfo labelInfo) {
        // A materialId above zero means a sticker is set; anything else clears both the stored
        // label and the shown sticker.
        if (labelInfo.materialId > 0) {
            anchorLabel = labelInfo;
            showSticker(stickerContent, labelInfo);
        } else {
            if (anchorLabel != null) {
                anchorLabel = null;
            }
            clearSticker(stickerContent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetLable(com.eldanex.live.sdk.bean.StateBean bean) {
        // State 0 means the sticker was saved: the label is fetched again for this user, and a
        // StickerUpdateEvent with type 7 is posted; other states show a hint toast.
        if (bean.state == 0) {
            roomReporter.getLabel(LiveSdkManager.getInstance().getUid());
            EventBusHelper.getInstance().post(new StickerUpdateEvent("", 7));
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.li_room_sticker_set_hint), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventReportCms(SimpleResponseBean event) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleStartLive(CreateRoomEvent event) {
        startLiveEvent = event;
        progressDialog.show();
        startTimeout = new NetErrorTask(this);
        new RoomRequest().getSwitch(getRoomInfo().anchorId);
        mainHandler.postDelayed(startTimeout, 10 * 1000);
        if (1 == getRoomInfo().source) {
            showAudioTip();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveShare(EventMarker eventType) {
        LogUtil.log(RoomBaseActivity.class.getSimpleName(), getClass(), "onEventLiveShare", "分享回调执行了");
        // Same wait-flag handling as onResume.
        if (hasStateFlag(STATE_WAIT)) {
            clearStateFlag(STATE_WAIT);
            showWaitView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleCancleLive(CancleLiveEvent event) {
        LogUtil.log(TAG, getClass(), "onEventHandleCancleLive", "cancle live");
        finish();
    }

    /**
     * 主播在线列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAudioRoomAnchorsList(AudioRoomAnchorsListEvent event) {
        // A full list replaces every seat in audio rooms; other rooms ignore it.
        if (getRoomInfo().source == 1) {
            audioRoomView.clearAllSeats();
            for (RoomUserInfo roomUserInfo : event.users) {
                audioRoomView.updateUser(VoiceRoomUserInfo.fromRoomUser(roomUserInfo));
            }
        }
    }

    /**
     * 主播上下麦
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAudioRoomAnchorsBroadcast(AudioRoomAnchorsBroadcastEvent event) {
        if (getRoomInfo().source == 1) {
            // Additions update the user's seat; removals clear the seat at the user's yuyinIndex.
            if (event.isAdd) {
                audioRoomView.updateUser(VoiceRoomUserInfo.fromRoomUser(event.user));
            } else {
                audioRoomView.clearSeat(event.user.yuyinIndex);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorMultimicResponseToUser(AnchorMultimicResponseEvent event) {
        // The toast goes to the top activity, so it still shows when another screen covers this
        // one. Result 3 means the anchor logged out, 4 already linked, 0 success, 1 rejected by
        // the anchor; any other value is a refusal.
        EventBusHelper.getInstance().post(new MultimicResponseEvent());
        Activity targetActivity = this;
        Activity top = ActivityStack.getTopActivity();
        if (null != top) {
            targetActivity = top;
        }
        if (event.result == 3) {
            ToastUtils.showToast(targetActivity, R.string.li_room_anchor_logout);
        } else if (event.result == 4) {
            ToastUtils.showToast(targetActivity, R.string.li_room_anchor_already_multimic);
        } else if (event.result == 0) {
            ToastUtils.showToast(targetActivity, R.string.li_room_multimic_success);
        } else if (event.result == 1) {
            ToastUtils.showToast(targetActivity, R.string.li_room_rejected_multimic_by_anchor);
        } else {
            ToastUtils.showToast(targetActivity, R.string.li_room_multimic_refuse);
        }
    }

    /**
     * 切换到直播状态
     */
    final void showWaitView() {
        if (anchorWaitView == null && !hasStateFlag(STATE_WAIT)) {
            if (roomState != null) {
                roomState.prepareRoom();
            }
            anchorWaitView = new CountDownTextView(this, new CreateRoomCountDownListener(this));
            FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lps.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            lps.bottomMargin = NetworkUtils.dpToPx(this, 50.0F);
            rootContainer.addView(anchorWaitView, lps);
            anchorWaitView.startCountDown();
            addStateFlag(STATE_LIVE);
        }
    }

    /**
     * Flag helpers over stateFlags. Example: stateFlags 17 with STATE_WAIT cleared gives 17 & ~16
     * = 1. hasStateFlag is true only when all bits of its argument are set.
     */
    final void addStateFlag(int flag) {
        stateFlags = stateFlags | flag;
    }

    private void clearStateFlag(int flag) {
        stateFlags = stateFlags & (~flag);
    }

    private boolean hasStateFlag(int flag) {
        return (stateFlags & flag) == flag;
    }

    /**
     * True only when no flag bit is set at all.
     */
    private boolean isRoomEmpty() {
        return stateFlags == 0;
    }

    /**
     * Overwrites city and the room's extra field only when the geocoder returns a non-empty
     * locality; otherwise both keep their values.
     */
    private void updateCity() {

        Location record = getLastLocation();
        if (record != null) {
            String city = getCityName(this, record.getLatitude(), record.getLongitude());
            if (city != null && !city.isEmpty()) {
                this.city = city;
                getRoomInfo().extra = this.city;
            }
        }
    }

    /**
     * Registers this screen for network updates when the network provider is on and coarse
     * permission is granted. GPS updates follow only if no fix exists yet, with fine permission
     * and GPS on. Both use a 60000 ms or 10-metre interval. Exceptions are printed and swallowed,
     * so callers get whatever lastLocation holds, possibly null.
     */
    public Location getLastLocation() {
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (gpsEnabled || networkEnabled) {
                boolean fine_permission = ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                boolean coarse_permission = ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                if (coarse_permission && networkEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000l, 10.0f, this);
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                }
                if (fine_permission && gpsEnabled && lastLocation == null) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000l, 10.0f, this);
                    if (locationManager != null) {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lastLocation;
    }

    /**
     * @param latitude
     *            纬度
     * @param longitude
     *            经度
     */
    public String getCityName(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        String cityName = "";
        try {
            List<Address> list = geocoder.getFromLocation(latitude, longitude, 1);
            Address address = list.get(0);
            cityName = address.getLocality();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityName;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void setRoomLevel(int level) {
        ToastUtils.showToast(this, level);
    }

    @Override
    public void onRefresh() {
        // Runs the refresh on the main handler.
        mainHandler.post(new CreateRoomRefreshRunnable(this));
    }

    @Override
    public void showToast(String message) {
    }

    @Override
    public void setLoadingState(boolean isFinish) {
        // INVISIBLE keeps the chat button's space in the bar while loading.
        if (isFinish) {
            anchorBottomBar.setChatVisibility(View.VISIBLE);
        } else {
            anchorBottomBar.setChatVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setGuardCount(int count) {
        if (anchorBottomBar != null) {
            anchorBottomBar.setMessageUnreadNumber(count);
        }
    }

    /**
     * Same confirmation text as showEmptyView, but BackPressedDialogListener handles the buttons.
     */
    @Override
    public void onRetry() {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(CreateRoomActivity.this);
        builder.setMessage(getString(R.string.li_room_mic_connect_quit_confirm));
        builder.setPositiveText(getString(R.string.li_sdk_btn_ok));
        builder.setNegativeText(getString(R.string.li_sdk_btn_cancel));
        builder.setListener(new BackPressedDialogListener(this));
        builder.show();
    }

    @Override
    public void showEmptyView() {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(CreateRoomActivity.this);
        builder.setMessage(getString(R.string.li_room_mic_connect_quit_confirm));
        builder.setPositiveText(getString(R.string.li_sdk_btn_ok));
        builder.setNegativeText(getString(R.string.li_sdk_btn_cancel));
        builder.setListener(new ExitConfirmListener(this));
        builder.show();
    }

    @Override
    public void hideEmptyView() {
        String errorMsg = getString(R.string.li_room_allow_camera, getString(R.string.li_sdk_app_name));
        showFragmentDialog(10002, errorMsg);

    }

    @Override
    public void showNetError() {
        String errorMsg = getString(R.string.li_room_allow_mic, getString(R.string.li_sdk_app_name));
        showFragmentDialog(10002, errorMsg);
    }

    @Override
    public void showDialog(String message, String notice) {
        if (roomHallView != null) {
            roomHallView.reset();
        }
    }

    @Override
    public void onAnchorClicked(VoiceRoomUserInfo info) {
        if (info != null)
            EventBusHelper.getInstance().post(new UserInfoClickEvent(null, info.uid));
    }

    @Override
    public void onAnchorClosed(VoiceRoomUserInfo info) {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(CreateRoomActivity.this);
        builder.setMessage(getString(R.string.li_room_mic_connect_quit_confirm));
        builder.setPositiveText(getString(R.string.li_sdk_btn_ok));
        builder.setNegativeText(getString(R.string.li_sdk_btn_cancel));
        // RoomExitListener receives the seat's user, so confirming can act on that seat.
        builder.setListener(new RoomExitListener(this, info));
        builder.show();
    }

    @Override
    public void onApplyListClicked() {
        refreshMultimicPanel();
    }

    /**
     * Asks for the apply list for the current room type and opens the panel; the list arrives
     * through MicEvent. The local applicants and the indicator are cleared because the panel now
     * shows them.
     */
    private void refreshMultimicPanel() {
        roomLogicManager.requestMicList(getRoomInfo().source);
        multimicApplyDialog.show();
        multimicApplyList.clear();
        anchorBottomBar.setMultimicStateVisible(false);
    }

    @Override
    public void onMyApplyClicked() {
        Intent intent = new Intent(this, MultimicMyApplyActivity.class);
        intent.putExtra("room_params", getRoomInfo());
        // The flag tells the next screen whether any user is linked right now.
        intent.putExtra("user_multimiced", roomState.getConnectUserCount() > 0);
        startActivity(intent);
    }

    @Override
    public void onAnchorApplyResult(com.eldanex.live.sdk.bean.RoomUserInfo user, boolean success) {
        if (success) {
            if (getRoomInfo().source != 2 && roomState.getConnectUserCount() <= 0) {
                multimicApplyDialog.dismiss();
                roomLogicManager.notifyMicApply(user.uid, 0, 2);
            } else {
                ToastUtils.showToast(CreateRoomActivity.this, R.string.li_room_maximum_number_of_rye);
            }
        } else {
            rejectApply(user);
        }
    }

    private void rejectApply(com.eldanex.live.sdk.bean.RoomUserInfo user) {
        multimicApplyDialog.dismiss();
        roomLogicManager.notifyMicApply(user.uid, 1, 2);
    }

    @Override
    public void onMicApplyResult(com.eldanex.live.sdk.bean.RoomUserInfo user, boolean success) {
        if (success) {
            if (getRoomInfo().source == 2) {
                ToastUtils.showToast(CreateRoomActivity.this, R.string.li_room_maximum_number_of_rye);
            } else if ((getRoomInfo().source == 0 && roomState.getConnectUserCount() < 2)
                    || (getRoomInfo().source == 1 && roomState.getConnectUserCount() < 8)) {
                boolean succeed = roomState.isRecvUserCall(String.valueOf(user.uid));
                multimicApplyDialog.dismiss();
                if (succeed) {
                    // Only normal rooms send code 0 on acceptance; audio rooms just enable the
                    // call.
                    if (getRoomInfo().source == 0) {
                        roomLogicManager.notifyMicApply(user.uid, 0, getRoomInfo().source);
                    }
                    if (roomState != null) {
                        roomState.setCallEnabled(true, "" + user.uid);
                    }
                } else {
                    roomLogicManager.notifyMicApply(user.uid, 2, getRoomInfo().source);
                }
            } else {
                ToastUtils.showToast(CreateRoomActivity.this, R.string.li_room_maximum_number_of_rye);
            }
        } else {
            cancelApply(user);
        }
    }

    /**
     * Sends code 1 and disables the user's call on the room controller.
     */
    private void cancelApply(com.eldanex.live.sdk.bean.RoomUserInfo user) {
        multimicApplyDialog.dismiss();
        roomLogicManager.notifyMicApply(user.uid, 1, getRoomInfo().source);
        if (roomState != null) {
            roomState.setCallEnabled(false, "" + user.uid);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPKStartBroadcast(PkStartEvent event) {
        // lineId is stored before isControlledUser, so restorePk already sees the link if the app
        // leaves right after.
        getRoomInfo().lineId = event.lineId;
        isControlledUser(event.lineId);
        EventBusHelper.getInstance().post(new PkApplyEvent());
        if (multimicApplyDialog != null && multimicApplyDialog.isShowing()) {
            multimicApplyDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPKCloseBroadcast(PkCloseEvent event) {
        restorePkIfNeeded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSocketReconnectPKCloseBroadcast(SocketReconnectPkCloseEvent event) {
        restorePkIfNeeded();
    }

    /**
     * Both close broadcasts stop PK only while a link is active, so a repeated close does nothing
     * once stopPk has zeroed lineId.
     */
    private void restorePkIfNeeded() {
        if (getRoomInfo().source == 2 && getRoomInfo().lineId != 0L) {
            stopPk(getRoomInfo().lineId);
        }
    }

    @Override
    public void onClose() {
        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(CreateRoomActivity.this);
        builder.setMessage(com.eldanex.live.R.string.li_room_make_sure_to_end_connection);
        builder.setPositiveText(getString(com.eldanex.live.R.string.li_sdk_btn_ok));
        builder.setNegativeText(getString(com.eldanex.live.R.string.li_sdk_btn_cancel));
        builder.setListener(new ConfirmClickListener(this));
        builder.show();
    }

    @Override
    public void onEnter() {
        if (gameEntryView != null && gameEntryView.isShowing()) {
            handleGameButton();
        } else {
            roomLogicManager.setStreamMode(0);
            gameState = 0;
            dicePrepare.setVisibility(View.VISIBLE);
            dicePrepare.show(true, new GameStartListener(this));
        }
    }

    @SuppressWarnings("deprecation")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGameDiceStatus(GameTeamInfo event) {
        // States 1 and 2 close every game view. In other states, gameState 2 only switches stream
        // mode to 2. Otherwise the prepare panel is reset with this anchor as default player. If
        // the panel is already showing or a game is active, the players are set and it starts at
        // once; if not, the panel opens and GamePlayersListener gets the event.
        if (event.gameState == 2 || event.gameState == 1) {
            if (isDiceGameActive()) {
                gameEntryView.hide();
            }
            if (dicePrepare != null && dicePrepare.isShowing()) {
                dicePrepare.hide(true, new GameDismissListener(this));
            }
            if (dicePlaying != null && dicePlaying.isShowing()) {
                dicePlaying.hide(true, new GameUpdateListener(this));
            }
        } else {
            if (gameState == 2) {
                roomLogicManager.setStreamMode(2);
            } else {
                dicePrepare.prepare();
                dicePrepare.setDefaultPlayer(buildUserInfo());
                if (dicePrepare.isShowing() || isDiceGameActive()) {
                    dicePrepare.setPlayers(event.players);
                    dicePrepare.start();
                } else {
                    dicePrepare.setVisibility(View.VISIBLE);
                    dicePrepare.show(true, new GamePlayersListener(this, event));
                }
            }
        }
    }

    /**
     * Holds the screen through a weak reference, so the receiver registration does not keep a
     * finished screen alive; only screen-off acts, by restoring PK.
     */
    private static class ScreenStateHandler implements ScreenStateReceiver.ScreenStateListener {
        WeakReference<CreateRoomActivity> activityRef;

        public ScreenStateHandler(CreateRoomActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onScreenOn() {

        }

        @Override
        public void onScreenOff() {
            if (activityRef.get() != null) {
                activityRef.get().restorePk();
            }
        }

        @Override
        public void onUserPresent() {

        }
    }

    private ScreenStateHandler screenStateHandler;

    private PhoneStateHandler phoneStateHandler;

    /**
     * Also uses a weak reference. Ringing and off-hook both restore PK; idle does nothing.
     */
    private static class PhoneStateHandler implements PhoneStateCallBack {

        WeakReference<CreateRoomActivity> activityRef;

        PhoneStateHandler(CreateRoomActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCallStateChange(int mode) {
            if (activityRef.get() != null) {
                switch (mode) {
                case TelephonyManager.CALL_STATE_RINGING:
                    if (activityRef.get() != null) {
                        activityRef.get().restorePk();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (activityRef.get() != null) {
                        activityRef.get().restorePk();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    break;
                }
            }
        }

    }
}
