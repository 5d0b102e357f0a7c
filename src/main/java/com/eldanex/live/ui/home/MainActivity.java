/*
 * Runs the app's home screen. It hosts four tab fragments in a ViewPager and starts requests for
 * the user profile, contribution, version, sign-in and the IM token, then handles their results in
 * EventBus subscriber methods. It sends navigation requests that arrive as intents, parsed web
 * commands or bus events to other screens. Creating a room goes from the create button to the
 * publish dialog, onVideoClick or onVoiceClick, a settings request, onEventLiveSettings, a
 * permission check and LiveSdkManager.createRoom; liveType is the state those steps share. A touch
 * hook slides the bottom bar and create button on vertical swipes outside the personal tab.
 */
package com.eldanex.live.ui.home;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.eldanex.live.R;
import com.eldanex.live.adapter.MainPagerAdapter;
import com.eldanex.live.model.LoginInfo;
import com.eldanex.live.model.SignInInfo;
import com.eldanex.live.model.TokenResult;
import com.eldanex.live.model.VersionInfo;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.ClickGuard;
import com.eldanex.live.lib.utils.DateUtils;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.ConfirmDialog.ConfirmDialogBuilder;
import com.eldanex.live.manager.Flags;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.manager.UpdateManager;
import com.eldanex.live.permissionlibrary.permission.PermissionCallback;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.request.SignApi;
import com.eldanex.live.sdk.FloatVideoManager;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.bean.RoomListBean;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.ServerAddressBean;
import com.eldanex.live.sdk.bean.VideoConfigBean;
import com.eldanex.live.sdk.storage.GiftCache;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.request.SettingRequest;
import com.eldanex.live.sdk.room.event.AlertWindowEvents.AlertWindowEvent;
import com.eldanex.live.sdk.room.event.RoomEvents.AttentionPageEvent;
import com.eldanex.live.sdk.room.event.RoomEvents.FansPageEvent;
import com.eldanex.live.sdk.room.event.RoomEvents.HeadModifyEvent;
import com.eldanex.live.sdk.room.event.BalanceRequests.LoginRequiredEvent;
import com.eldanex.live.sdk.room.event.BalanceRequests.OpenRechargeEvent;
import com.eldanex.live.sdk.room.event.RoomEvents.OtherGuardEvent;
import com.eldanex.live.sdk.room.event.RoomEvents.PhotoPreviewEvent;
import com.eldanex.live.sdk.room.event.RoomEvents.PrivateChatEvent;
import com.eldanex.live.sdk.room.event.RoomEvents.PrivateChatSelectEvent;
import com.eldanex.live.sdk.room.event.RoomEvents.TopicDetailEvent;
import com.eldanex.live.sdk.ui.dialog.PublishDialog2;
import com.eldanex.live.sdk.ui.dialog.PublishDialog2.PublishListener;
import com.eldanex.live.sdk.ui.web.WindowWebViewActivity;
import com.eldanex.live.sdk.web.ActivityWebCmdHandler;
import com.eldanex.live.sdk.web.LiveWebCmdParser;
import com.eldanex.live.sdk.web.WebCmdHandler;
import com.eldanex.live.sdk.web.WebCmdParser;
import com.eldanex.live.service.SensitiveUpdateService;
import com.eldanex.live.testint.LiveApplication;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.eldanex.live.ui.home.topic.HomeTopicTabFragment;
import com.eldanex.live.ui.message.MessageFragment;
import com.eldanex.live.ui.personal.HeadImgModifyActivity;
import com.eldanex.live.ui.signin.SigninDialog;
import com.eldanex.live.utils.EventReporter;
import com.eldanex.live.utils.PermissionUtils;
import com.eldanex.live.utils.UIUtils;
import com.eldanex.medialibrary.player.IjkAudioPlayer;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener for tab clicks, page changes, permission results, web commands,
 * publish-dialog choices and IM connection status, so all those callbacks land in the methods
 * below and share its fields.
 */
public class MainActivity extends LiveBaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
        PermissionCallback, WebCmdHandler, PublishListener, RongIMClient.ConnectionStatusListener {
    private PersonalFragment personalFragment;
    private LiveTabFragment liveTabFragment;

    private static final String TAG = "MainActivity";

    private RadioButton liveRadioButton;
    RadioButton meRadioButton;
    private ImageView createRoomButton;
    private RadioGroup tabBottomGroup;

    private ClickGuard clickFilter;

    private String updateUrl;

    private Dialog loadingDialog2;

    /**
     * Holds settings while runtime permissions are requested on API 23 and above;
     * onPermissionsGranted reads them to create the room.
     */
    private VideoConfigBean pendingLiveSettings;

    private boolean isInitDone = false;
    private HomeRequest liveManager;
    private SettingRequest liveController;
    private WebCmdParser liveCmdHandler;
    /**
     * Registered in onCreate and unregistered in onDestroy; it hides the floating video window
     * when system dialogs are closed.
     */
    private HomeWatcherReceiver homeWatcher2;

    private PublishDialog2 createRoomDialog;
    private RoomRequest roomManager;

    private ViewPager mainViewPager;
    private ArrayList<Fragment> fragments;
    /**
     * Set to 0 by the video choice and 1 by the voice choice; it decides which permissions are
     * checked and is passed to LiveSdkManager.createRoom.
     */
    private int liveType = 0;

    /**
     * Each listener is told the direction of every bottom-bar slide started by handleScrollTouch;
     * the 10 is only the initial capacity.
     */
    private ArrayList<BottomBarScrollListener> scrollListeners = new ArrayList<BottomBarScrollListener>(10);

    /**
     * Created in onCreate on the main thread, so tasks posted to it from callbacks run on the UI
     * thread.
     */
    private Handler handler;


    @Override
    public void recreate() {
        super.recreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger2.logDebug("MainActivity", "oncreate");

        // setContentView must come first, because initViews looks up views in this layout and
        // initViewPager uses the ViewPager found there.
        setContentView(R.layout.li_activity_main);
        handler = new Handler();

        // 初始化界面
        initViews();
        // 初始化ViewPage的Fragment
        initViewPager();

        // Registration comes before the requests below, whose result types (LoginInfo,
        // TokenResult, VersionInfo, SignInInfo) are the ones this activity's subscriber methods
        // take.
        EventBusHelper.getInstance().register(this);

        liveManager = new HomeRequest();
        roomManager = new RoomRequest();

        // Both requests use the current login uid, which is also handed to the SDK before any room
        // is entered.
        liveManager.getUserInfo(LoginManager.getUid());
        roomManager.getContribution(LoginManager.getUid());

        liveController = new SettingRequest();
        LiveSdkManager.getInstance().setUid(LoginManager.getUid());

        initSensitiveUpdateAlarm();

        // A room passed in the launch intent is entered at once; onNewIntent does the same for
        // jumpType 1 when the activity already exists.
        RoomParams info = (RoomParams) getIntent().getSerializableExtra("room_params");
        if (info != null) {
            LiveSdkManager.enterRoom(this, info);
        }

        //请求当前软件的version
        liveManager.updateVersion();

        //记录初次登陆的时间
        if (PreferenceUtils.getLong(LiveApplication.getInstance2(), "jufan", "install_timestamp" + LiveSdkManager.getInstance().getUid(), 0L) <= 0L) {
            // The first-login time is kept per uid, the key being the fixed prefix plus the uid
            // (uid 1001 uses "install_timestamp1001"). It is written only while the value read,
            // with default 0L, is 0 or less, so later launches keep the first time.
            PreferenceUtils.putLong(LiveApplication.getInstance2(), "jufan", "install_timestamp" + LiveSdkManager.getInstance().getUid(), System.currentTimeMillis());
        }

        Intent intent = getIntent();
        // A non-empty scheme extra is parsed with this activity as handler, so the commands it
        // decodes come back through openRoom, showUserInfo, openUrl and the other WebCmdHandler
        // methods here.
        if (intent.hasExtra("scheme")) {
            String scheme = intent.getStringExtra("scheme");
            if (!TextUtils.isEmpty(scheme)) {
                liveCmdHandler = new LiveWebCmdParser();
                liveCmdHandler.setLiveWebCmdHandler(this);
                liveCmdHandler.handleUrl(scheme, true);
            }
        }

        liveManager.getRongToken();

        GiftCache.getInstance().reload();

        // 检查是否有新礼物
        if (PreferenceUtils.getBoolean(this, "sp_new_gift", "sp_get_gift")) {
            // Clearing the flag before opening the page means the gift page is shown once for each
            // time the flag is set to true.
            PreferenceUtils.putBoolean(this, "sp_new_gift", "sp_get_gift", false);
            Intent newGiftIntent = new Intent(this, WindowWebViewActivity.class);
            newGiftIntent.putExtra("url", "https://h.live-app.example/jf/i/hybrid/gift.html");
            newGiftIntent.putExtra("show_title", false);
            startActivity(newGiftIntent);
        }

        registerHomeWatcher2();

        SignApi.requestSignIn();
        checkNotificationEnabled();
    }

    /**
     * Shows a rationale dialog about receiving message notices only when notifications are
     * disabled; otherwise it does nothing.
     */
    private void checkNotificationEnabled() {
        boolean enabled = PermissionUtils.areNotificationsEnabled(this);
        if (!enabled) {
            PermissionUtils.showRationaleDialog(this, getString(R.string.li_app_new_message_notice_receive));
        }
    }

    /**
     * The dialog appears only for a successful result whose server day, formatted as yyyyMMdd,
     * differs from the day saved for this uid and whose isToday flag is false. The day is saved
     * before showing, so a second event for the same server day matches and shows nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSigninInfo(SignInInfo event) {
        if (event.isSuccess()) {
            String signinDate = DateUtils.format(event.serverTime, "yyyyMMdd");
            if (!(PreferenceUtils.getString(this, "jufan", "sign_in_date" + LoginManager.getUid())).equals(signinDate) && !event.isToday) {
                PreferenceUtils.putString(this, "jufan", "sign_in_date" + LoginManager.getUid(), signinDate);
                SigninDialog dialog = new SigninDialog(this);
                dialog.setSigninData(event.days, event.isToday);
                dialog.show();
            }
        }
    }

    private void registerHomeWatcher2() {
        homeWatcher2 = new HomeWatcherReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcher2, intentFilter);
    }

    /**
     * ACTION_CLOSE_SYSTEM_DIALOGS is broadcast by the system, for example when the Home or
     * recent-apps key is pressed; the floating video window is hidden then, and left alone when it
     * is not showing.
     */
    public class HomeWatcherReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            FloatVideoManager manager = FloatVideoManager.getInstance(context);
            if (manager.isShowing()) {
                manager.hide();
            }
        }
    }

    /**
     * Results are handed to PermissionUtils.INSTANCE, the same helper startLiveWithSettings uses
     * to request camera and microphone access.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        liveRadioButton = (RadioButton) findViewById(R.id.rb_live);
        meRadioButton = (RadioButton) findViewById(R.id.rb_me);
        liveRadioButton.setOnClickListener(this);
        meRadioButton.setOnClickListener(this);
        findViewById(R.id.rb_topic).setOnClickListener(this);
        findViewById(R.id.rb_message).setOnClickListener(this);
        tabBottomGroup = (RadioGroup) findViewById(R.id.tab_bottom_group);
        createRoomButton = (ImageView) findViewById(R.id.btn_main_create_room);
        createRoomButton.setOnClickListener(this);

        clickFilter = new ClickGuard();
        clickFilter.setGuardedIds(new int[]{R.id.btn_main_create_room});

        mainViewPager = (ViewPager) findViewById(R.id.main_fragment);
    }

    /**
     * 初始化ViewPage的Fragment
     */
    private void initViewPager() {
        // The list order fixes the page indexes used elsewhere: 0 live, 1 personal, 2 topic, 3
        // message; onClick, onPageSelected and handleScrollTouch all rely on them.
        fragments = new ArrayList<>();
        liveTabFragment = new LiveTabFragment();
        personalFragment = new PersonalFragment();
        fragments.add(liveTabFragment);
        fragments.add(personalFragment);
        // The topic tab comes after them, so the indexes above stay as they are.
        fragments.add(new HomeTopicTabFragment());
        // The message tab comes last, as the topic tab does.
        fragments.add(new MessageFragment());

        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(),
                fragments);
        mainViewPager.setAdapter(adapter);
        mainViewPager.setCurrentItem(0, false);
        // Page changes reach onPageSelected, which pauses audio and tells the personal fragment it
        // was selected.
        mainViewPager.setOnPageChangeListener(this);
        // The limit of 3 covers the pages beside the first, so every fragment stays alive when
        // switching tabs.
        mainViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void onClick(View v) {
        // Tab buttons switch pages without smooth scrolling; only the live and personal tabs
        // report click events, and the personal tab also asks its fragment to refresh.
        switch (v.getId()) {
            case R.id.rb_live:
                EventReporter.reportTabClick();
                EventReporter.reportLivePageClicked();
                mainViewPager.setCurrentItem(0, false);
                break;
            case R.id.rb_me:
                EventReporter.reportTabClick();
                EventReporter.reportMyPageClicked();
                mainViewPager.setCurrentItem(1, false);
                personalFragment.refreshData();
                break;
            case R.id.rb_topic:
                mainViewPager.setCurrentItem(2, false);
                break;
            case R.id.rb_message:
                mainViewPager.setCurrentItem(3, false);
                break;
            case R.id.btn_main_create_room:
                // The create-room path stops at a toast when there is no network, and sends a user
                // with no big head image to the head-image editor instead of the publish dialog.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtils.showToast(this, getString(R.string.li_room_network_unreachable));
                    return;
                }
                if (TextUtils.isEmpty(LoginManager.getLoginInfo().headImgBig)) {
                    Intent intent = new Intent(this, HeadImgModifyActivity.class);
                    startActivity(intent);
                } else {
                    // The dialog is built once and reused; its listener is set on each click so
                    // onVideoClick and onVoiceClick come back here, and a dialog already showing
                    // is not shown again.
                    if (createRoomDialog == null) {
                        createRoomDialog = new PublishDialog2(this);
                    }
                    createRoomDialog.setListener(this);
                    if (createRoomDialog != null && !createRoomDialog.isShowing()) {
                        createRoomDialog.show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initSensitiveUpdateAlarm() {
        Logger2.logDebug("MainActivity", "initIllegalWordUpdateAlarm()");
        // 3600000 ms is one hour, the interval handed to SensitiveUpdateService.
        SensitiveUpdateService.setForegroundAlarm(3600000L);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        Logger2.logDebug("MainActivity", "onNewIntent");
        super.onNewIntent(intent);

        // jumpType picks the target: 1 enters the room from room_params, 2 to 7 open the matching
        // UIUtils screens, and 0 (the default when the extra is missing) or any other value does
        // nothing.
        int type = intent.getIntExtra("jumpType", 0);
        switch (type) {
            case 1:
                RoomParams info = (RoomParams) intent.getSerializableExtra("room_params");
                if (info != null) {
                    LiveSdkManager.enterRoom(this, info);
                }
                break;
            case 2:
                UIUtils.openChatSelect(this);
                break;
            case 3:
                UIUtils.openCustomerService(this);
                break;
            case 4:
                UIUtils.showRewardList(this);
                break;
            case 5:
                UIUtils.openReplyMeTopic(this);
                break;
            case 6:
                UIUtils.openFeatured(this);
                break;
            case 7:
                UIUtils.openPraiseMeTopic(this);
                break;
        }
    }

    /**
     * 融云
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRongCloudToken(TokenResult result) {
        // The status listener is set even when connectRongCloud skips connecting.
        connectRongCloud(result.token);
        RongIMClient.setConnectionStatusListener(this);
    }

    /**
     * 连接融云服务器
     *
     * @param token
     */
    private void connectRongCloud(String token) {
        // The connection is made only in the process whose name equals the package name; in any
        // other process of the app the token is not used.
        if (getApplicationInfo().packageName.equals(LiveApplication.getProcessName(getApplicationContext()))) {
            RongIMClient.connect(token, new RongConnectCallback(this));
        }
    }

    /**
     * 房间信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomLiveInfo(RoomListBean event) {
        RoomLog.logInfo("mlink", "onEventRoomLiveInfo()");
        if (event.roomInfo == null) {
            RoomLog.logInfo("mlink", "onEventRoomLiveInfo()  homeAnchor = null");
        } else {
            RoomLog.logInfo("mlink", "onEventRoomLiveInfo() homeAnchor = " + event.roomInfo.toString());
        }
        // Entering needs success, a non-null roomInfo and isRefresh together; otherwise the event
        // is only logged.
        if (event.isSuccess() && event.roomInfo != null && event.isRefresh) {
            UIUtils.enterLiveRoom(this, event.roomInfo.roomId, event.roomInfo.uid, event.roomInfo.userName,
                    event.roomInfo.bigHeadImg, true, event.roomInfo.weight, event.roomInfo.video,
                    event.roomInfo.servers, event.roomInfo.csServer, event.roomInfo.type);
        }
    }

    /**
     * 请求获取用户信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfo(LoginInfo event) {
        // An unsuccessful result leaves the stored profile untouched.
        if (!event.isSuccess()) {
            return;
        }
        // The LoginInfo held by LoginManager is updated in place, so its other readers see the new
        // profile; extra is copied here but not into RoomUserInfo.
        LoginInfo info = LoginManager.getLoginInfo();
        info.headImgSmall = event.headImgSmall;
        info.headImgMid = event.headImgMid;
        info.headImgBig = event.headImgBig;
        info.level = event.level;
        info.nickname = event.nickname;
        info.idiograph = event.idiograph;
        info.gender = event.gender;
        info.place = event.place;
        info.follow = event.follow;
        info.follower = event.follower;
        info.extra = event.extra;
        Logger2.logDebug(TAG, "CLASS MainActivity,FUNC onEventUserInfo(),SUCCESS");

        // A separate RoomUserInfo for the same uid carries the profile into the live SDK, and its
        // level is also saved to preferences.
        RoomUserInfo roomUserInfo = new RoomUserInfo(info.uid);
        roomUserInfo.headImgSmall = event.headImgSmall;
        roomUserInfo.headImgBig = event.headImgBig;
        roomUserInfo.headImgMid = event.headImgMid;
        roomUserInfo.level = event.level;
        roomUserInfo.idiograph = event.idiograph;
        roomUserInfo.gender = event.gender;
        roomUserInfo.nickname = event.nickname;
        roomUserInfo.place = event.place;
        roomUserInfo.follow = event.follow;
        roomUserInfo.follower = event.follower;
        LiveSdkManager.getInstance().setRoomUserInfo(roomUserInfo);
        PreferenceUtils.saveLevel(getApplication(), roomUserInfo.level);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveSettings(VideoConfigBean event) {
        // The loading dialog is dismissed on both outcomes; a failure shows a timeout message and
        // no room is created.
        UIUtils.dismissLoadingDialog(loadingDialog2);
        if (!event.isSuccess()) {
            ConfirmDialogBuilder dialog = new ConfirmDialogBuilder(this);
            dialog.setMessage(getString(R.string.li_room_live_error_timeout));
            dialog.setPositiveText(getString(R.string.li_app_live_main_know));
            dialog.show();
            return;
        }
        startLiveWithSettings(event);
    }

    private void startLiveWithSettings(VideoConfigBean event) {
        // On API 23 and above, when requestPermissionsByFlags returns true the room is created
        // now; otherwise the settings wait in pendingLiveSettings until onPermissionsGranted gets
        // request code 6. Below 23 the availability check replaces the runtime request.
        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionUtils.INSTANCE.requestPermissionsByFlags(this, getString(R.string.li_grant_camera_and_audio_permission), 6, getPermissionRequestCode())) {
                LiveSdkManager.getInstance();
                LiveSdkManager.createRoom(this, event.upVersion, event, liveType);
            } else {
                pendingLiveSettings = event;
            }
        } else {
            if (checkCameraAndMicPermission()){
                LiveSdkManager.getInstance();
                LiveSdkManager.createRoom(this, event.upVersion, event, liveType);
            }
        }
    }

    /**
     * The camera is checked only for video (liveType 0) and counts as available for voice. The
     * dialog names what is missing: for voice with no microphone, the microphone-only dialog
     * appears and false is returned.
     */
    private boolean checkCameraAndMicPermission(){
        boolean mic = PermissionUtils.INSTANCE.isMicrophoneAvailable();
        boolean camera = true;
        if (liveType == 0) {
            camera = PermissionUtils.INSTANCE.isCameraAvailable();
        }
        if (!camera && !mic) {
            PermissionUtils.INSTANCE.showSettingsDialog(this, getString(R.string.li_room_allow_camera_and_mic, getString(R.string.app_name)));
            return false;
        }
        if (!camera) {
            PermissionUtils.INSTANCE.showSettingsDialog(this, getString(R.string.li_room_allow_camera, getString(R.string.app_name)));
            return false;
        }
        if (!mic) {
            PermissionUtils.INSTANCE.showSettingsDialog(this, getString(R.string.li_room_allow_mic, getString(R.string.app_name)));
            return false;
        }
        return true;
    }

    /**
     * Permission flags for the live type: video needs camera and microphone, others only the microphone.
     */
    private int getPermissionRequestCode() {
        // The value is the flags argument of requestPermissionsByFlags, separate from request code
        // 6; liveType 1 gives 32.
        int code;
        if (liveType == 0) {
            code = 40;
        } else {
            code = 32;
        }
        return code;
    }

    /**
     * 版本更新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdateVersion(VersionInfo event) {
        // Only a successful response reaches UpdateManager; updateUrl keeps the version string,
        // and the update flag, install URL and change log are passed with it before checkUpdate
        // runs.
        if (event.isSuccess()) {
            updateUrl = event.version;
            int update = event.update;
            String installUrl = event.url;
            String logs = event.info;
            UpdateManager ref = new UpdateManager(this, updateUrl, update, installUrl, logs);
            ref.checkUpdate();
        }
    }

    /**
     * 选择聊天想
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenPrivateChatSelect(PrivateChatSelectEvent event) {
        Logger2.logDebug(TAG, "CLASS MainActivity,FUNC onEventOpenPrivateChatSelect(),RUN...");
        UIUtils.openChatSelect(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenPrivateChat(PrivateChatEvent event) {
        // The numeric user id is turned into a string for startConversation, so 42 becomes "42".
        String userId = String.valueOf(event.userId);
        String nickname = event.nickname;
        LiveSdkManager.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, userId, nickname);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenWXPayActivity(OpenRechargeEvent event) {
        UIUtils.openMyDiamond(this); //钻石
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenAttentionPage(AttentionPageEvent event) {
        UIUtils.openFollowList(this, event.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenFansPage(FansPageEvent event) {
        UIUtils.openFanList(this, event.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenOtherGuard(OtherGuardEvent event) {
        UIUtils.openOtherGuard(this, event.userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenTopicDetailActivity(TopicDetailEvent event) {
        UIUtils.openTopicDetail(this, event.topicId, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPhotoPreview(PhotoPreviewEvent event) {
        UIUtils.openPicCheck(this, event.pictures, event.position, event.postId, 0L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventExitLogin(LoginRequiredEvent event) {
        // Login state is cleared first, then the login screen starts and every activity in
        // ActivityStack is finished.
        LoginManager.clearLogin();
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        ActivityStack.finishAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOpenHeadModify(HeadModifyEvent event) {
        Logger2.logWhen(Flags.logEnabled, TAG, "CLASS MainActivity,FUNC onEventOpenHeadModify(),RUN...");
        Intent intent = new Intent(this, HeadImgModifyActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; it shows an exit confirmation whose choice is handled by
        // MainExitDialogListener.
        String exitMessage = getString(R.string.li_app_live_home_quit_app_confirm);
        String negative = getString(R.string.li_sdk_btn_cancel);
        UIUtils.showConfirmDialog(this, null, exitMessage, getString(R.string.li_sdk_btn_ok), negative, new MainExitDialogListener(
                this), null, true);
    }

    @Override
    protected void onPause() {
        Logger2.logDebug(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger2.logDebug(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger2.logDebug(TAG, "onRestoreInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResumeFragments() {
        Logger2.logDebug(TAG, "onResumeFragments");
        super.onResumeFragments();
    }

    @Override
    protected void onStart() {
        Logger2.logDebug(TAG, "onstart");
        super.onStart();
    }


    @Override
    protected void onStop() {
        Logger2.logDebug(TAG, "onstop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Logger2.logDebug(TAG, "onDestroy");
        super.onDestroy();
        // Unregistering from EventBus and clearing the IM status listener stop callbacks from
        // reaching this destroyed activity.
        disposables.clear();
        EventBusHelper.getInstance().unregister(this);
        RongIMClient.setConnectionStatusListener(null);

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps such a failure inside onDestroy.
        if (homeWatcher2 != null)
            try {
                unregisterReceiver(homeWatcher2);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Last touch position, updated on every down and move event, so each move is compared only
     * with the previous event.
     */
    private float lastTouchX = 0;
    private float lastTouchY = 0;
    private boolean shouldShowBar = false;
    private boolean shouldHideBar = false;
    /**
     * handleScrollTouch reads this to choose between the two slide directions.
     */
    boolean isBarHidden = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch passes through handleScrollTouch first; its return value is ignored, so
        // child views still receive all events.
        handleScrollTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    private boolean handleScrollTouch(MotionEvent ev) {
        boolean bReturn = false;
        int action = ev.getAction();
        float cx = ev.getX();
        float cy = ev.getY();
        // Swipes are ignored while the personal page (index 1) is shown.
        if (mainViewPager == null || mainViewPager.getCurrentItem() != 1) {
            switch (action) {

                case MotionEvent.ACTION_DOWN:
                    lastTouchY = cy;
                    lastTouchX = cx;
                    break;
                case MotionEvent.ACTION_MOVE:// 及时更新窗口移动时的位置信息
                    if (mainViewPager.getCurrentItem() != 1) {
                        // A move counts only when it is mostly vertical and over 20 pixels since
                        // the previous event. Example: from (100,300) to (105,270) gives deltaY 30
                        // and deltaX 5; y fell, so scrollUp stays false, and with isBarHidden
                        // false the listeners get true and animateBottomBar(true) runs.
                        float deltaY = Math.abs(cy - lastTouchY);
                        float deltaX = Math.abs(cx - lastTouchX);

                        boolean scrollUp = false;
                        // Screen y grows downward, so scrollUp is true when the finger moves
                        // toward the bottom.
                        if (cy > lastTouchY) {
                            scrollUp = true;
                        }
                        lastTouchY = cy;
                        lastTouchX = cx;

                        shouldShowBar = (deltaY > deltaX && deltaY > 20) && !isBarHidden && !scrollUp;
                        shouldHideBar = (deltaY > deltaX && deltaY > 20) && isBarHidden && scrollUp;
                        if (shouldShowBar) {
                            for (BottomBarScrollListener scrollListener : scrollListeners) {
                                scrollListener.onScroll(true);
                            }
                            animateBottomBar(true);
                            bReturn = true;
                        } else if (shouldHideBar) {
                            for (BottomBarScrollListener scrollListener : scrollListeners) {
                                scrollListener.onScroll(false);
                            }
                            animateBottomBar(false);
                            bReturn = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                default:
                    break;
            }
        }
        return bReturn;
    }

    /**
     * While true, animateBottomBar returns at once, so a second slide cannot start over a running
     * one; it is set when a slide starts.
     */
    volatile boolean isAnimating = false;

    private void animateBottomBar(boolean isScrollDown) {
        // The create button's translationY tells the current position: 0 is the resting place and
        // height + 60 the slid-down place; a call that asks for the place already reached returns
        // without animating.
        if (isAnimating) {
            return;
        }
        // already at the target position
        if ((createRoomButton.getTranslationY() == 0 && !isScrollDown)
                || (createRoomButton.getTranslationY() == createRoomButton.getHeight() + 60 && isScrollDown)) {
            return;
        }
        // The personal tab stays disabled until MainAnimatorEndListener enables it again.
        meRadioButton.setEnabled(false);
        isAnimating = true;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        float[] values = new float[2];
        // Example: for a 120 px button, a downward slide moves from 0 to 180 and an upward slide
        // from 180 to 0.
        if (isScrollDown) {
            values[0] = 0;
            values[1] = createRoomButton.getHeight() + 60;
        } else {
            values[0] = createRoomButton.getHeight() + 60;
            values[1] = 0;
        }
        // Both views get the same values, interpolator and 200 ms duration so they move together;
        // only the button's animator carries the end listener.
        ObjectAnimator translateAnimator = ObjectAnimator
                .ofFloat(createRoomButton, "translationY", values);
        ObjectAnimator translateAnimator2 = ObjectAnimator
                .ofFloat(tabBottomGroup, "translationY", values);
        translateAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnimator.setDuration(200);
        translateAnimator2.setDuration(200);
        translateAnimator.start();
        translateAnimator2.start();
        translateAnimator.addListener(new MainAnimatorEndListener(this, isScrollDown));
    }

    /**
     * Listeners are called in registration order on every slide, and one registered twice is
     * called twice.
     */
    public void addScrollListener(BottomBarScrollListener listener) {
        scrollListeners.add(listener);
    }

    /**
     * isScrollDown has the same meaning as in animateBottomBar; the boolean each listener returns
     * is not used by handleScrollTouch.
     */
    public interface BottomBarScrollListener {
        public boolean onScroll(boolean isScrollDown);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any page change pauses the shared audio player; only the personal page (index 1) also
        // gets onSelected.
        IjkAudioPlayer.getInstance(getApplicationContext()).pausePlay();
        if (position == 1) {
            if (personalFragment != null) {
                personalFragment.onSelected();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        RoomLog.logMessage("MainActivity", "onChanged()," + "ConnectionStatus:" + status);
        // Only a kick by another client's login acts; the task goes through the main-thread
        // handler so it runs on the UI thread whichever thread reports the status.
        if (status != null && RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT == status) {
            handler.post(new MainDelayedStartTask(this));
        }
    }

    final void logout() {
        // Local preferences, the IM session and login state are cleared before the login screen
        // opens with jump_tag 1 and all stacked activities finish.
        PreferenceUtils.clearAll(getApplicationContext());

        RongIMClient.getInstance().logout();
        LoginManager.clearLogin();
        Intent i = new Intent(this, LoginActivity.class);
        i.putExtra("jump_tag", 1);
        startActivity(i);
        ActivityStack.finishAll();
    }

    @Override
    public void showUserInfo(long uid) {
        Logger2.logDebug(TAG, "openPersonalPage()");
        // The uid from the web command is carried in a RoomEnterTask posted to the main-thread
        // handler.
        handler.post(new RoomEnterTask(this, uid));
    }

    @Override
    public void openRoom(long roomId, String url, String picUrl,
                         ArrayList<ServerAddressBean> host) {
        // The web command's room is mapped onto RoomParams: url becomes the anchor head, picUrl
        // the room icon, and the current nickname and uid fill the viewer fields.
        RoomParams workIntent = new RoomParams();
        workIntent.anchorId = roomId;
        workIntent.anchorHead = url;
        // The room is opened with an empty title, and roomId is used for both anchorId and
        // roomId.
        workIntent.anchorName = "";
        workIntent.meck = LoginManager.getNick();
        workIntent.roomId = roomId;
        workIntent.uid = LoginManager.getUid();
        workIntent.roomIcon = picUrl;
        ArrayList<ServerAddressBean> list = new ArrayList<>();
        // Only the first server's host and port are copied; an empty or null list gives the room an
        // empty server list.
        if (host != null && host.size() > 0) {
            ServerAddressBean bean = host.get(0);
            ServerAddressBean b = new ServerAddressBean();
            b.host = bean.host;
            b.port = bean.port;
            list.add(b);
        }
        workIntent.servers = list;
        // Entering is deferred through the handler in a SdkInfoTask that carries these parameters.
        handler.post(new SdkInfoTask(this, workIntent));
    }

    @Override
    public void openUrl(String url) {
        // The URL is handed to a ToastMessageTask on the main-thread handler.
        handler.post(new ToastMessageTask(this, url));
    }

    /**
     * The close, toast, dialog, charge and reload web commands have empty bodies and do nothing
     * here.
     */
    @Override
    public void close() {

    }

    /**
     * Shows the denied-permission dialog with the floating-window rationale text.
     */
    final void checkMediaPermissionRationale() {
        String message = getString(R.string.li_window_float_permission_rationale);
        PermissionUtils.INSTANCE.showDeniedDialog(this, message);
    }

    @Override
    public void openQuestionRoom(long arg0, String arg1, String arg2,
                                 ArrayList<ServerAddressBean> arg3) {
        // This and the next three web commands are each forwarded to a new ActivityWebCmdHandler
        // built on this activity.
        new ActivityWebCmdHandler(this).openQuestionRoom(arg0, arg1, arg2, arg3);
    }

    @Override
    public void shareTo(String arg0, String arg1, String arg2, String arg3) {
        new ActivityWebCmdHandler(this).shareTo(arg0, arg1, arg2, arg3);
    }

    @Override
    public void showShareDialog(String arg0, String arg1, String arg2) {
        new ActivityWebCmdHandler(this).showShareDialog(arg0, arg1, arg2);
    }

    @Override
    public void openQuestionPage() {
        new ActivityWebCmdHandler(this).openQuestionPage();
    }

    @Override
    public void showToast(String arg0) {

    }

    @Override
    public void showDialog(String arg0, String arg1, String arg2, String arg3,
                           DialogInterface.OnClickListener arg4) {

    }

    @Override
    public void openCharge() {

    }

    @Override
    public void reloadPage(String arg0) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void lowerAPIRequestAlertWindowPre(AlertWindowEvent event) {
        // MainRefreshTask runs 300 ms later on the main thread.
        handler.postDelayed(new MainRefreshTask(this), 300L);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 6 is the one startLiveWithSettings passes, so the room is created from
        // pendingLiveSettings and the current liveType.
        if (requestCode == 6) {
            LiveSdkManager.getInstance();
            LiveSdkManager.createRoom(this, pendingLiveSettings.upVersion, pendingLiveSettings, liveType);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only for request code 6 and only while the listed
        // permissions are still missing.
        if (6 == requestCode && !PermissionUtils.INSTANCE.hasPermissions(this, perms)) {
            PermissionUtils.INSTANCE.showSettingsDialog(this, getString(R.string.li_room_allow_camera_and_mic, getString(R.string.app_name)));
        }
    }

    @Override
    public void onVideoClick() {
        // liveType is set before the settings request because onEventLiveSettings reads it later
        // to pick permissions and the room type.
        liveType = 0;
        liveController.requestSetting();
    }

    @Override
    public void onVoiceClick() {
        // Voice sets liveType 1, which skips the camera check and gives permission flags 32.
        liveType = 1;
        liveController.requestSetting();
    }
}
