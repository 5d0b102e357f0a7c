/*
 * Keeps the client-side state of one live room and turns UI calls into room-server traffic.
 * Outgoing actions either post request events on the shared EventBusHelper bus or build packets
 * through RoomServerManager and send them directly. Incoming server results arrive as bus events
 * in the @Subscribe methods, which update the user list, online count, ban end time and role
 * flags, then re-post UI-facing events. The instance registers on the bus when constructed and
 * unregisters in closeRoom. attach must run before the getters and login calls, which read
 * roomParams, and userList is guarded by userLock because subscribers run on background threads.
 */
package com.eldanex.live.sdk.room;

import android.app.Activity;
import android.text.TextUtils;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.ListUtils;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.sdk.bean.ControlListEvent;
import com.eldanex.live.sdk.bean.Gift;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.bean.UserBean;
import com.eldanex.live.sdk.bean.UserInfo;
import com.eldanex.live.sdk.room.event.RoomSessionEvents.CloseLiveRoomEvent;
import com.eldanex.live.sdk.room.event.anchor.AnchorLoginSuccessEvent;
import com.eldanex.live.sdk.room.event.BalanceRequests.CloseBaseRoomEvent;
import com.eldanex.live.sdk.room.event.BalanceRequests.FragmentDialogEvent;
import com.eldanex.live.sdk.room.event.BalanceRequests.TrimUsersEvent;
import com.eldanex.live.sdk.room.event.BalanceRequests.IncomeChangeEvent;
import com.eldanex.live.sdk.room.event.FloatEvents.CloseFloatEvent;
import com.eldanex.live.sdk.room.event.FloatEvents.DanMuWithTagEvent;
import com.eldanex.live.sdk.room.event.FloatEvents.PublicChatWithTagEvent;
import com.eldanex.live.sdk.room.event.RoomUserEvents.RoomUsersChangeEvent;
import com.eldanex.live.sdk.room.event.FloatEvents.UserComeEvent;
import com.eldanex.live.sdk.room.event.FloatEvents.UserLevelUpEvent;
import com.eldanex.live.sdk.room.event.server.CancelMultimicEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.DanmuBroadcastEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.TirenBroadcastEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.LevelUpEvent;
import com.eldanex.live.sdk.room.event.server.LoginInfoEvent;
import com.eldanex.live.sdk.room.event.server.LoginNoticeEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.LoginSuccessEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.MicUserListRequest;
import com.eldanex.live.sdk.room.event.server.MultimicApplyEvent;
import com.eldanex.live.sdk.room.event.server.MultimicResponseEvent;
import com.eldanex.live.sdk.room.event.server.OnlineCheckEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.ChatEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.UserListRequest;
import com.eldanex.live.sdk.room.event.server.RoomCommandEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.RoomServerCloseEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.AudienceComeEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.AudienceLeaveEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.AudienceListEvent;
import com.eldanex.live.sdk.room.event.server.SendChatEvent;
import com.eldanex.live.sdk.room.event.server.SendPublicChatEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.SilenceBroadcastEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.SocketTimeoutEvent;
import com.eldanex.live.sdk.room.event.RoomEvents2.StickerUpdateEvent;
import com.eldanex.live.sdk.room.event.RoomEvents.ClosePlayRoomEvent;
import com.eldanex.live.sdk.room.event.viewer.ViewerLoginSuccessEvent;
import com.eldanex.live.lib.util.LogUtil;
import com.eldanex.live.sdk.ui.RoomActivity;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.medialibrary.event.LiveControllerEvent;
import com.eldanex.medialibrary.ijklive.inter.IEventCapacity;
import com.eldanex.medialibrary.streamer.beauty.BeautyBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间的逻辑处理核心类。
 * 这里整合所有数据，并处理所有数据的存储及更新。
 * 上层直接发命令调用这里的对应方法即可。
 */
public class RoomLogicManager implements IEventCapacity {
    private Activity activity;
    public static final String TAG = RoomLogicManager.class.getSimpleName();
    private EventBusHelper eventBus;
    private long selfId;
    /**
     * Written by background subscribers and read by other threads, hence volatile; it always holds
     * the last count reported by the server.
     */
    private volatile int onlineCount;
    /**
     * Room audience list in server order, changed only under userLock by the subscribers and
     * closeRoom; callers get copies through getUserList.
     */
    private ArrayList<RoomUserInfo> userList;
    private ArrayList<UserBean> extraUserList;
    private final Object userLock;
    private GiftUtils levelHelper;
    private RoomParams roomParams;
    //登录后得到的封禁截至时间（小于当前时间表示没有被封）
    private int banEndTime;
    private BaseRoomPlayer roomPlayer;
    /**
     * Set by enterLiveRoom and cleared by switchRoom, so a room is entered at most once per
     * switch.
     */
    private boolean hasLoggedIn;
    /**
     * Distinguishes the first successful server login from later ones, which are handled as room
     * switches.
     */
    private boolean hasLoginOnce;
    /**
     * Roles of the current user: room admin while the room's admin list names the user, super
     * manager when the signed-in user's info says isAdmin.
     */
    private boolean roomManager;
    private boolean superManager;

    public RoomLogicManager() {
        onlineCount = 0;
        eventBus = EventBusHelper.getInstance();
        // Registering here means the subscriber methods receive events from construction until
        // closeRoom unregisters; attach does not register again.
        eventBus.register(this);
        userList = new ArrayList<>();
        extraUserList = new ArrayList<>();
        userLock = new Object();
        levelHelper = new GiftUtils();
        RoomServerManager.getInstance();
        hasLoggedIn = false;
        hasLoginOnce = false;
    }

    /**
     * 绑定房间页面和房间参数
     */
    public synchronized void attach(Activity activity, RoomParams params) {
        this.activity = null;
        this.activity = activity;
        selfId = LiveSdkManager.getInstance().getUid();
        superManager = LoginManager.getLoginInfo() != null && LoginManager.getLoginInfo().isAdmin == 1;
        roomParams = params;
        if (roomParams != null) {
            logEvent(getClass(), "attach", "进入房间：" + roomParams.toString());
        }
    }

    /**
     * 当前用户id
     */
    public long getSelfId() {
        return selfId;
    }

    /**
     * 当前房间id
     */
    public long getRoomId() {
        // roomParams is null before attach and after closeRoom, and this line then throws a
        // NullPointerException; the same holds for the two getters below.
        return roomParams.roomId;
    }

    /**
     * 房间主播的名称
     */
    public String getRoomTitle() {
        return roomParams.anchorName;
    }

    /**
     * 房间模式
     */
    public int getRoomMode() {
        return roomParams.weight;
    }

    /**
     * 当前用户是否为房间管理员（房间管理员列表中有当前用户）。
     */
    public boolean isRoomManager() {
        return roomManager;
    }

    /**
     * 当前用户是否为超级管理员（登录用户信息的isAdmin）。
     */
    public boolean isSuperManager() {
        return superManager;
    }

    public boolean isLoggedIn() {
        return LiveSdkManager.getInstance().isLoggedIn();
    }

    public boolean isSessionValid() {
        return LiveSdkManager.getInstance().isMicEnabled();
    }

    /**
     * 结束本房间
     */
    public void closeRoom(boolean autoBack) {
        if (activity != null) {
            activity = null;
            roomParams = null;
            eventBus.post(new CloseFloatEvent(autoBack));
            logEvent(getClass(), "closeRoom", "房间关闭，清除数据，发出logic关闭房间广播");
            synchronized (userLock) {
                onlineCount = 0;
                userList.clear();
                extraUserList.clear();
            }
            eventBus.unregister(this);
        }
    }

    /**
     * 房间切换，不关闭房间
     */
    public void switchRoom(RoomActivity activity) {
        // Flushes and closes the current server connection and clears hasLoggedIn, so the next
        // enterLiveRoom can log in to the new room.
        RoomLog.logTransRoom(TAG, "transSwitchRoom()");
        RoomServerManager.getInstance().closeConnectFlush(true);
        hasLoggedIn = false;
    }

    /**
     * 登录房间服务器
     */
    public void loginRoomServer() {
        if (roomParams != null) {
            RoomLog.logRoomServer(TAG, "loginRoomServer(),hasLogin:" + hasLoggedIn + ",mRoomParams.anchorId:"
                    + roomParams.anchorId + ",TextUtils.isEmpty(LiveSDKManager.getInstance().getWebToken()):" +
                    TextUtils.isEmpty(LiveSdkManager.getInstance().getWebToken()));
            String webToken = LiveSdkManager.getInstance().getWebToken();
            if (TextUtils.isEmpty(LiveSdkManager.getInstance().getWebToken())) {
                webToken = PreferenceUtils.getString(LiveSdkManager.getInstance().getApplication(), "jufan", "jufan_web_token");
                RoomLog.logRoomServer(TAG, "loginRoomServer(),webToken is NULL,get SharedPreference webToken,isEmpty:" + TextUtils.isEmpty(webToken));
                LiveSdkManager.getInstance().setWebToken(webToken);
            }
            if (!hasLoggedIn && roomParams.anchorId > 0 && !TextUtils.isEmpty(webToken)) {
                RoomLog.logRoomServer(TAG, "enterRoom,anchorId:" + roomParams.anchorId);
                RoomServerManager.getInstance().startLive(webToken, SdkConfig.sharePageLimit, roomParams.anchorId, NetworkUtils.getNetworkType(activity), roomParams.source);
            } else {
                RoomLog.logRoomServer(TAG, "loginRoomServer(),return");
            }
        }
    }


    /**
     * 进入直播间
     */
    public void enterLiveRoom() {
        // Same token fallback as loginRoomServer: the value read from preferences is also pushed
        // back into LiveSdkManager so later reads see it.
        String webToken = LiveSdkManager.getInstance().getWebToken();
        if (TextUtils.isEmpty(webToken)) {
            webToken = PreferenceUtils.getString(LiveSdkManager.getInstance().getApplication(), "jufan", "jufan_web_token");
            LiveSdkManager.getInstance().setWebToken(webToken);
        }
        RoomLog.logRoomServer(TAG, "liveRoomServer(),TextUtils.isEmpty(webToken):" + TextUtils.isEmpty(webToken));
        // roomParams is not null-checked here, so attach must have run. Setting hasLoggedIn before
        // the call stops a second call from starting the room again until switchRoom clears it.
        if (!hasLoggedIn && roomParams.anchorId > 0 && !TextUtils.isEmpty(webToken)) {
            hasLoggedIn = true;
            RoomServerManager.getInstance().startLiveRoom(webToken, SdkConfig.sharePageLimit, roomParams.anchorId, roomParams.roomName, roomParams.extra, NetworkUtils.getNetworkType(activity), roomParams.source);
        }
    }

    /**
     * 判断是否是主播自己的房间
     */
    public boolean isOwnRoom() {
        if (roomParams == null) {
            return false;
        } else {
            // True only when the attached room's anchor is the current user, e.g. anchorId 42 with
            // selfId 42.
            return roomParams.anchorId == selfId;
        }
    }

    /**
     * 给房间发送命令
     */
    public void sendRoomCommand(int code, int enableHostA, int enableHostB) {
        eventBus.post(new RoomCommandEvent(code, enableHostA, enableHostB));
    }

    /**
     * 给房间发送聊天消息，type为0的消息在禁言期间不发送
     */
    public void sendChatWithType(String content, int type) {
        // Only type 0 is blocked while banned; other types are always posted. For example, with
        // banEndTime 1000 and the clock at 999 s the toast shows, and at 1000 s the message is
        // sent. A banEndTime of 0 never blocks.
        if (type == 0 && (banEndTime > (System.currentTimeMillis() / 1000L))) {
            ToastUtils.showToast(activity, activity.getString(R.string.li_room_be_banned));
        } else {
            eventBus.post(new SendChatEvent(content, type));
        }
    }

    /**
     * 主播换了贴纸：以7类消息告诉房间（房间服务器转来的贴纸更新不带类型，不再发送）
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventStickerUpdate(StickerUpdateEvent event) {
        // Type 7 never meets the ban check in sendChatWithType, because only type 0 is gated
        // there.
        if (event.type == 7) {
            sendChatWithType(event.content, event.type);
        }
    }

    public void requestOnlineCheck() {
    	eventBus.post(new OnlineCheckEvent(1));
    }

    /**
     * 发送公聊
     */
    public void sendPublicChat(String content) {
        // Unlike sendChatWithType, public chat is blocked while banned whatever its type.
        if (banEndTime > (System.currentTimeMillis() / 1000L)) {
            ToastUtils.showToast(activity, activity.getString(R.string.li_room_be_banned));
        } else {
            eventBus.post(new SendPublicChatEvent(content));
        }
    }

    /**
     * 拉取房间用户列表
     */
    public void pullRoomUsers(int from, int to) {
        // This only posts a request and returns nothing; userList changes only when the subscriber
        // methods below handle incoming list events.
        logEvent(getClass(), "pullRoomUsers", "当前用户列表：" + userList.size() + " 获取" + from + "-" + to);
        eventBus.post(new UserListRequest(from, to));
    }

    /**
     * 请求连麦用户列表
     */
    public void requestMicList(int multimicId) {
        Logger2.log("connect_mic", "user list request");
        eventBus.post(new MicUserListRequest(multimicId));
    }


    /**
     * 获得用户列表
     */
    public ArrayList<RoomUserInfo> getUserList() {
        // ArrayList.clone gives a shallow copy taken under the lock, so callers can iterate while
        // background handlers keep editing userList; the RoomUserInfo objects themselves are
        // shared.
        synchronized (userLock) {
            return (ArrayList<RoomUserInfo>) userList.clone();
        }
    }

    @Override
    public void postEvent(Object event) {
        eventBus.post(event);
    }

    public static void logEvent(Class clazz, String event, String content) {
        LogUtil.log(TAG, clazz, event, content);
    }

    public void onActivityPause() {
        logEvent(getClass(), "onActivityPause", "acitivityPause(" + this + ")");
        if (roomPlayer != null) {
            roomPlayer.onActivityPause();
        }
    }

    public void onActivityResume() {
        logEvent(getClass(), "onActivityResume", "onActivityResume(" + this + ")");
        if (roomPlayer != null) {
            roomPlayer.onActivityResume();
        }
    }

    public void onActivityStop() {
        logEvent(getClass(), "onActivityStop", "onActivityStop(" + this + ")");
        if (roomPlayer != null) {
            roomPlayer.onActivityStop();
        }
    }

    public void onActivityStart() {
        logEvent(getClass(), "onActivityStart", "onActivityStart(" + this + ")");
        if (roomPlayer != null) {
            roomPlayer.onActivityStart();
        }
    }

    /**
     * Besides forwarding destroy, this takes the player off the bus and drops it, so later
     * lifecycle calls no longer reach it.
     */
    public void onActivityDestroy() {
        logEvent(getClass(), "onActivityDestroy", "onActivityDestroy(" + this + ")");
        if (roomPlayer != null) {
            roomPlayer.onActivityDestroy();
            eventBus.unregister(roomPlayer);
            roomPlayer = null;
        }
    }

    public void switchCameraLight() {
        eventBus.post(new LiveControllerEvent.HandleSwitchCameraLight());
    }

    public void switchCameraType() {
        eventBus.post(new LiveControllerEvent.HandleSwitchCameraType());
    }

    public void switchCameraMirror(boolean mirror) {
        eventBus.post(new LiveControllerEvent.HandleSwitchCameraMirror(mirror));
    }

    public void switchCameraBeauty(BeautyBean beau2) {
        eventBus.post(new LiveControllerEvent.HandleSwitchCameraBeauty(beau2));
    }

    public void switchBeautyEffect(int effectId) {
        // The effect id is looked up in BeautyConfig, and the resulting effect bean is posted.
        eventBus.post(new LiveControllerEvent.HandleSwitchBeautyEffect(BeautyConfig.getInstance().findEffectBean(effectId)));
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRoomUsersDel(TrimUsersEvent event) {
        synchronized (userLock) {
            logEvent(getClass(), "onEventRoomUsersDel", "删除无用用户:当前列表数据：" + userList.size() + " " + event.startIndex + "条开始删除");
            // Drops entries from event.startIndex on. The change event below repeats the unchanged
            // online count, so listeners only refresh the list.
            ListUtils.removeFrom(userList, event.startIndex);
        }
        eventBus.post(new RoomUsersChangeEvent(onlineCount));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRoomUserComein(AudienceComeEvent event) {
        if (event.userList != null && event.userList.size() >= 0) {
            synchronized (userLock) {
                // The event's list is written into userList starting at index 0.
                ListUtils.replaceRange(userList, 0, event.userList, 0, event.userList.size());
            }
        }
        logEvent(getClass(), "onEventRoomUserComein", "当前用户数：" + userList.size());
        // The server count is a long and is narrowed to int here.
        onlineCount = (int) event.onlineCount;
        eventBus.post(new RoomUsersChangeEvent(onlineCount));
        // Each newcomer gets its own UserComeEvent, with a level derived from topRanking and
        // weekTopRanking.
        for (int i = 0, n = event.comeInUsers.size(); i < n; i++) {
            RoomUserInfo info = event.comeInUsers.get(i);
            logEvent(getClass(), "onEventRoomUserComein", "用户等级:" + info.level);
            // The posted level comes from the two ranking fields, not from the logged info.level.
            int userlevel = GiftUtils.getUserLevel(info.topRanking, info.weekTopRanking);
            eventBus.post(new UserComeEvent(info, userlevel));
        }
    }

    /**
     * 用户退出房间，刷新列表
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRoomUserLeave(AudienceLeaveEvent event) {
        if (event.userList != null && event.userList.size() >= 0) {
            synchronized (userLock) {
                // Ten entries are removed from the head first, and then the event's list is
                // written in from index 0.
                ListUtils.removeRange(userList, 0, 10);
                ListUtils.replaceRange(userList, 0, event.userList, 0, event.userList.size());
            }
        }
        onlineCount = (int) event.onlineCount;
        eventBus.post(new RoomUsersChangeEvent(onlineCount));
    }

    /**
     * 按位置更新用户列表
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRoomUsers(AudienceListEvent event) {
        // event.userList is dereferenced before any check, so a null list throws. An empty list
        // changes nothing and posts no change event.
        logEvent(getClass(), "onEventRoomUsers", "新增用户" + event.from + "-" + event.to + "|" + event.userList.size());
        if (event.userList.size() != 0) {
            synchronized (userLock) {
                int startPos = event.from;
                // The start is clamped to the list end so there are no gaps. For example, with 20
                // users held and from = 50, the new users are written from index 20.
                if (event.from > userList.size()) {
                    startPos = userList.size();
                }

                ListUtils.replaceRange(userList, startPos, event.userList, 0, event.userList.size());
            }

            eventBus.post(new RoomUsersChangeEvent(onlineCount));
        }
    }

    /**
     * 服务器下发关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomServerCloseRoom(RoomServerCloseEvent event) {
        if (!TextUtils.isEmpty(event.message) && activity != null) {
            if (event.message.equals("anchor.leave")) {
                ToastUtils.showToast(activity, activity.getString(R.string.li_room_anchor_logout));
            } else if (event.message.equals("检测到您在另外一台设备上登录，请检查账号安全并重新登录")) {
                ToastUtils.showToast(activity, activity.getString(R.string.li_room_outherdevice_login));
            } else {
                ToastUtils.showToast(activity, event.message);
            }
            Logger2.log(TAG, event.message);
        }
        if (isOwnRoom()) {
            eventBus.post(new CloseLiveRoomEvent());
        } else {
            eventBus.post(new ClosePlayRoomEvent());
        }
    }

    /**
     * 登录RoomServer成功
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRoomServerLoginSuccess(LoginSuccessEvent event) {
        RoomLog.logRoomServer(TAG, "onEventRoomServerLoginSuccess()," + "登录成功");
        // The ban end time is stored first, so chat and danmu checks see it before any UI reacts
        // to the login.
        banEndTime = event.banEndTime;
        onlineCount = (int) event.audienceCount;
        // An empty or missing list keeps the current userList and posts no list change, though the
        // online count is still updated.
        if (event.userList != null && event.userList.size() > 0) {
            synchronized (userLock) {
                ListUtils.replaceRange(userList, 0, event.userList, 0, event.userList.size());
            }
            eventBus.post(new RoomUsersChangeEvent(onlineCount));
        }
        // The login carries the anchor's income, which the users bar shows.
        IncomeChangeEvent income = new IncomeChangeEvent();
        income.income = event.judouNumber;
        eventBus.post(income);
        if (isOwnRoom()) {
            eventBus.post(new AnchorLoginSuccessEvent(event.roomInfo));
        } else {
            eventBus.post(new ViewerLoginSuccessEvent(event.roomInfo, event.viewerInfo));
        }
        eventBus.post(new LoginInfoEvent(event.loginInfo));
        eventBus.post(new LoginNoticeEvent(event.loginNotice));
        // 首次登录只做标记，之后的登录视为切换房间
        if (hasLoginOnce) {
            // hasLoginOnce is only ever set here, so every login after the first on this instance
            // counts as a switch; roomParams must still be set at that point.
            RoomServerManager.getInstance().onRoomSwitch(roomParams.quality);
        } else {
            hasLoginOnce = true;
        }
    }

    /**
     * 房间管理员列表（进房和打开用户卡片时拉取）
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventControlList(ControlListEvent event) {
        if (event.isSuccess()) {
            boolean manager = false;
            for (UserInfo admin : event.list) {
                manager |= admin.userId == selfId;
            }
            roomManager = manager;
        }
    }

    /**
     * 被禁言
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSilence(SilenceBroadcastEvent event) {
        // Only a silence aimed at the current user updates banEndTime, and from then on
        // sendChatWithType type 0, sendPublicChat and sendDanmu are blocked until that second is
        // reached.
        if (activity != null && selfId == event.userId) {
            banEndTime = event.banEndTime;
            ToastUtils.showToast(activity, activity.getString(R.string.li_room_be_warden_banned));
        }
    }

    /**
     * 踢人
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventTiRen(TirenBroadcastEvent event) {
        // For a kick of the current user, the base room is told to close and then a dialog with
        // code 4 is posted. Its text depends on whether this is the user's own live room. activity
        // must be non-null here.
        if (selfId == event.userId) {
            eventBus.post(new CloseBaseRoomEvent());
            if (isOwnRoom()) {
                eventBus.post(new FragmentDialogEvent(4, activity.getString(R.string.li_room_live_be_close)));
            } else {
                eventBus.post(new FragmentDialogEvent(4, activity.getString(R.string.li_room_get_out_live)));
            }
        }
    }


    /**
     * The room server refused the login (rejectCode is the refusal's end, in s): in the user's own
     * room going live is forbidden, in another's room entering.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventLoginReject(RoomEvents2.LoginRejectEvent event) {
        if (isOwnRoom()) {
            RoomEvents2.LiveForbiddenEvent forbidden = new RoomEvents2.LiveForbiddenEvent();
            forbidden.endTime = event.rejectCode;
            eventBus.post(forbidden);
        } else {
            RoomEvents2.LoginForbiddenEvent forbidden = new RoomEvents2.LoginForbiddenEvent();
            forbidden.endTime = event.rejectCode;
            eventBus.post(forbidden);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRoomLevelUpBro(LevelUpEvent event) {
        RoomUserInfo roomUserInfo = event.user;
        // Each broadcast user's level is computed the same way as for room entries before it is
        // re-posted for the UI. The two handlers below do the same for public chat and danmu.
        int userlevel = GiftUtils.getUserLevel(roomUserInfo.topRanking, roomUserInfo.weekTopRanking);
        eventBus.post(new UserLevelUpEvent(roomUserInfo, userlevel));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRoomSendPublicChatBro(ChatEvent event) {
        int userlevel = GiftUtils.getUserLevel(event.user.topRanking, event.user.weekTopRanking);
        eventBus.post(new PublicChatWithTagEvent(event, userlevel));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRoomSendDanMuBro(DanmuBroadcastEvent event) {
        int userlevel = GiftUtils.getUserLevel(event.user.topRanking, event.user.weekTopRanking);
        eventBus.post(new DanMuWithTagEvent(event, userlevel));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSocketTimeOut(SocketTimeoutEvent event) {
        // Runs on the main thread for the toast and needs an attached activity.
        ToastUtils.showToast(activity, activity.getString(R.string.li_room_connection_fail));
    }

    public void userMultimicApply(boolean click, int status) {
        Logger2.log(TAG, "RoomLogicManager.userMultimicApply(). start = " + click);
        eventBus.post(new MultimicApplyEvent(click, status));
    }

    public void anchorMultimicResponse(long uid, int status, int roomId) {
        Logger2.log(TAG, "RoomLogicManager.anchorMultimicResponse().");
        eventBus.post(new MultimicResponseEvent(uid, status, roomId));
    }

    public void audioRoomUserCancelMultimic(long uid, int roomStatus, int isAllow) {
        Logger2.log(TAG, "RoomLogicManager.audioRoomUserCancelMultimic().");
        eventBus.post(new CancelMultimicEvent(uid, roomStatus, isAllow));
    }

    public void switchMicUser(long uid) {
        // Unlike the multimic methods above, which go through the bus, this and the methods below
        // call RoomServerManager directly.
        RoomServerManager.getInstance().sendRoomUser(uid);
    }

    public void stopStreaming(){
        RoomServerManager.getInstance().sendRefresh();
    }

    public void resumeStreaming(){
        RoomServerManager.getInstance().sendExit();
    }

    /**
     * 点赞（点击房间空白处）
     */
    public void onRootClick() {
        eventBus.post(new RoomEvents2.PraiseRequest());
    }

    /**
     * 送礼物给房间内的用户
     */
    public void sendGift(Gift gift, int targetId, int count) {
        // targetId appears only in this log line; the packet carries just the gift id and the
        // count.
        logEvent(getClass(), "sendGift", "送礼物：" + gift.goodId + " x" + count + " 给" + targetId);
        RoomServerManager server = RoomServerManager.getInstance();
        // goodId must be a decimal integer string, or Integer.parseInt throws a
        // NumberFormatException.
        server.sendBytes(server.packetBuilder.buildGift(Integer.parseInt(gift.goodId), count));
    }

    /**
     * 发送弹幕，禁言期间不发送
     */
    public void sendDanmu(String content) {
        // Same ban rule as sendPublicChat, but the chat packet is built and sent straight on the
        // server connection.
        if (banEndTime > (System.currentTimeMillis() / 1000L)) {
            ToastUtils.showToast(activity, activity.getString(R.string.li_room_be_banned));
        } else {
            RoomServerManager server = RoomServerManager.getInstance();
            server.sendBytes(server.packetBuilder.buildChat(content));
        }
    }

    /**
     * 观众申请或取消连麦
     */
    public void sendMicState(boolean isRequest, int roomType) {
        Logger2.log(TAG, "RoomLogicManager.sendMicState(). request = " + isRequest + ", roomType = " + roomType);
        RoomServerManager server = RoomServerManager.getInstance();
        server.sendBytes(server.packetBuilder.buildSetMic(isRequest, roomType));
    }

    /**
     * 语音房麦位状态
     */
    public void setSeatState(long uid, int state, int seatIndex) {
        RoomServerManager server = RoomServerManager.getInstance();
        server.sendBytes(server.packetBuilder.buildApply(uid, state, seatIndex));
    }

    /**
     * 主播处理连麦申请：code 0同意，1拒绝，2连接失败；mode为房间模式
     */
    public void notifyMicApply(long uid, int code, int mode) {
        Logger2.log(TAG, "RoomLogicManager.notifyMicApply(). uid = " + uid + ", code = " + code);
        RoomServerManager server = RoomServerManager.getInstance();
        // The answer goes out as a packet built by buildTransfer, which is given the target uid,
        // code and mode.
        server.sendBytes(server.packetBuilder.buildTransfer(uid, code, mode));
    }

    /**
     * 主播离开房间
     */
    public void leaveRoom(long roomId) {
        // roomId is only logged; sendLeave takes no room argument.
        logEvent(getClass(), "leaveRoom", "离开房间：" + roomId);
        RoomServerManager.getInstance().sendLeave();
    }

    public void setStreamMode(int mode){
        RoomServerManager.getInstance().sendCommandCode(mode);
    }
}
