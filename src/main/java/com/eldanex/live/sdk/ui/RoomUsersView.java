/*
 * Shows the live room's header: the anchor's avatar, name and ID, the income, the user count, a
 * horizontal list of audience users, a follow button and a banner, with entries to the
 * contribution and guard lists. It is registered on the event bus while attached. On attach it
 * asks RoomLogicManager for the first users and schedules handler message 1, which a second later
 * rebuilds the list from roomController.getUserList(). Each RoomUsersChangeEvent updates the count
 * and schedules another rebuild. isFollowing is updated from FollowState and FollowBean events
 * that match roomUid and drives a banner animation when the viewer is not the anchor.
 */
package com.eldanex.live.sdk.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.adapter.RoomUserAdapter;
import com.eldanex.live.sdk.bean.EditTextInfo;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.bean.FollowState;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.RoomLogicManager;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.room.event.RoomUserEvents;
import com.eldanex.live.lib.util.LogUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomUsersView extends FrameLayout implements Handler.Callback, View.OnClickListener {

    RelativeLayout usernumContainer;
    // 头像
    private SimpleDraweeView creatorHead;
    // 昵称

    private TextView creatorNameView;
    // 用户数
    protected TextView usernumView;
    // 收益
    protected TextView incomeView;

    //房间的UID
    protected TextView uidView;

    private RecyclerView usersList;
    private RoomUserAdapter usersAdapter;
    protected ArrayList<RoomUserInfo> users;
    /**
     * Count from the latest RoomUsersChangeEvent, shown as-is and independent of how many users
     * the list holds.
     */
    protected long serverUserNum;//服务器端上报的usernum
    private LinearLayoutManager layoutManager;
    private Handler handler;
    /**
     * Anchor profile from a RoomUserInfo event whose uid matches roomUid; it is null until that
     * arrives and is cleared by bindRoom. While it is null, each refreshUsers requests it again.
     */
    private RoomUserInfo roomUserInfo;

    //房间关注按钮
    ImageView followButton;
    private ImageView roomBanner;//横幅
    /**
     * The anchor's id; bindRoom falls back to roomId when anchorId is 0.
     */
    private long roomUid;
    private String roomName;
    /** The room's params; the anchor's live name (roomName) is set there when the live starts. */
    private RoomParams roomParams;
    /**
     * Set once in initViews from the roomUid the constructor stored; bindRoom does not recompute
     * it.
     */
    private boolean isSelf;
    private String avatarUrl;
    private RoomRequest userRequest;
    private int maxCount = 4;

    private boolean isFollowing;
    private int minCount = 0, initialCount = 0;
    private int collapsedWidth = 400;
    private int expandedWidth = 600;
    private RoomLogicManager roomController;

    /**
     * Fields are copied before initViews because it reads roomUid for isSelf, and the name, avatar
     * and ID for the header.
     */
    public RoomUsersView(Context context, RoomParams roomParams, RoomLogicManager roomController) {
        super(context);
        this.roomUid = roomParams.anchorId;
        this.roomName = roomParams.anchorName;
        this.avatarUrl = roomParams.anchorHead;
        this.isFollowing = roomParams.isFollowed;
        this.roomParams = roomParams;
        this.roomController = roomController;
        initViews();
    }


    /**
     * 绑定房间信息
     *
     * @param roomInfo {@link RoomParams}
     */
    public void bindRoom(RoomParams roomInfo) {
        if (roomInfo.anchorId != 0) {
            this.roomUid = roomInfo.anchorId;
        } else {
            this.roomUid = roomInfo.roomId;
        }
        this.roomName = roomInfo.anchorName;
        this.roomParams = roomInfo;
        this.avatarUrl = roomInfo.anchorHead;
        this.isFollowing = roomInfo.isFollowed;
        // Cleared so the next refreshUsers falls back to the new params and requests the new
        // anchor's profile.
        roomUserInfo = null;
        refreshHeader();
    }

    public void initViews() {
        handler = new Handler(this);
        userRequest = new RoomRequest();
        isSelf = roomUid == LiveSdkManager.getInstance().getUid();
        LayoutInflater.from(getContext()).inflate(R.layout.li_layout_room_users, this, true);
        creatorHead = (SimpleDraweeView) findViewById(R.id.li_img_room_creator);
        creatorNameView = (TextView) findViewById(R.id.li_txt_user_name);
        usernumView = (TextView) findViewById(R.id.li_txt_usernum);
        usersList = (RecyclerView) findViewById(R.id.li_listview_users);
        followButton = (ImageView) findViewById(R.id.iv_follow);
        followButton.setOnClickListener(this);
        roomBanner = (ImageView) findViewById(R.id.iv_room_banner);
        roomBanner.setOnClickListener(this);
        incomeView = (TextView) findViewById(R.id.income);
        uidView = (TextView) findViewById(R.id.uid);
        // Runs after incomeView and uidView are looked up, as refreshHeader writes to both.
        refreshHeader();
        usernumContainer = (RelativeLayout) findViewById(R.id.li_room_usernum_container);
        usernumContainer.setOnClickListener(this);

        findViewById(R.id.li_room_layout_gxb).setOnClickListener(this);
        findViewById(R.id.li_room_layout_guard).setOnClickListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        usersList.setLayoutManager(layoutManager);
        usersList.setLayoutFrozen(false);
        usersList.addOnScrollListener(new UserScrollListener());
    }


    public void hideBanner() {
        if (roomBanner != null && roomBanner.getVisibility() == View.VISIBLE) {
            roomBanner.setVisibility(INVISIBLE);
        }
    }

    /**
     * 获取去掉横幅高度后的下边界
     */
    public int getVeritableBottom() {
        // E.g. bottom 1200 and banner height 120 give 1080. hideBanner only makes the banner
        // INVISIBLE, which keeps its layout space, so the result does not change after hiding.
        return getBottom() - roomBanner.getHeight();

    }

    /**
     * Resets the income to 0 on every call; name and avatar are only overwritten when non-empty,
     * so old values stay otherwise.
     */
    private void refreshHeader() {
        showIncome(0);
        uidView.setText("①ID: " + roomUid);
        if (!TextUtils.isEmpty(roomName)) {
            creatorNameView.setText(shortenName(roomName));
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            creatorHead.setImageURI(Uri.parse(avatarUrl));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * 关注结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowBean event) {
        // Results for any other uid are ignored.
        if (event.targetUid != roomUid) {
            return;
        }
        if (event.isSuccess()) {
            // Only a change of state acts, so a repeated result shows no toast and starts no
            // animation.
            if (isFollowing != event.isFollow) {
                isFollowing = event.isFollow;
                if (event.isFollow) {
                    ToastUtils.showToast(getContext(), R.string.li_room_follow_success);
                    if (isFollowing && event.targetUid == roomUid) {
                        // A new follow also sends the follow tip to the room chat through
                        // RoomLogicManager.
                        roomController.sendChatWithType(
                                getResources().getString(
                                        R.string.li_room_click_follow_tip), 8);
                    }
                } else {
                    ToastUtils.showToast(getContext(), R.string.li_room_follow_cancel);
                }
                // An unfollow runs the show animation, and a follow runs the hide animation.
                animateBannerWidth(!isFollowing);
            }
        } else {
            // Error code 200300 becomes a LoginRequiredEvent; other failures show an
            // unfollow-failed or follow-failed toast depending on the current state.
            if (event.getErrorCode() == 200300) {
                EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
            } else {
                // The follow call toggles, so a failure while following was a failed unfollow.
                if (isFollowing) {
                    ToastUtils.showToast(getContext(), R.string.li_room_follow_cancel_fail);
                } else {
                    ToastUtils.showToast(getContext(), R.string.li_room_follow_fail);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIsFollow(FollowState bean) {
        Logger2.debug("RoomUsersView", "onEventIsFollow()");
        if (bean.isSuccess()) {
            if (bean.uid == roomUid) {
                // Stores the server's answer even when it matches the current state, then starts
                // the animation that fits it.
                this.isFollowing = bean.isFollow;
                if (!isFollowing) {
                    animateBannerWidth(true);
                } else {
                    animateBannerWidth(false);
                }
            }
        }
    }

    /**
     * Does nothing when the viewer is the anchor. show animates from 100dp to 150dp and ends with
     * VisibleOnEndListener; hide goes from 150dp back to 100dp and ends with HideOnEndListener.
     * Each runs 500 ms with ease-in-out and hands its values to its update listener.
     */
    private void animateBannerWidth(boolean show) {
        if (!isSelf) {
            int defaultMargin = NetworkUtils.dpToPx(getContext(), 100);
            int actualMargin = NetworkUtils.dpToPx(getContext(), 150);
            if (show) {
                ValueAnimator va = ValueAnimator.ofInt(defaultMargin, actualMargin);
                va.setDuration(500);
                va.setInterpolator(new AccelerateDecelerateInterpolator());
                va.addUpdateListener(new WidthAnimationListener(this));
                va.addListener(new VisibleOnEndListener(this));
                va.start();

            } else {
                ValueAnimator va = ValueAnimator.ofInt(actualMargin, defaultMargin);
                va.setDuration(500);
                va.setInterpolator(new AccelerateDecelerateInterpolator());
                va.addUpdateListener(new WidthAnimationUpdater(this));
                va.addListener(new HideOnEndListener(this));
                va.start();

            }
        }
    }

    /**
     * 收到用户收益更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandleUserIncomeChange(BalanceRequests.IncomeChangeEvent event) {
        showIncome(event.income);
    }

    /**
     * 收到roomUserInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomUserInfo(RoomUserInfo json) {
        // Only a successful result for this room's anchor is kept; refreshUsers picks it up on its
        // next run.
        if (json.isSuccess()) {
            if (json.uid == roomUid) {
                this.roomUserInfo = json;
            }
        }
    }


    /**
     * 收到roomUsers列表刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomUsersChange(RoomUserEvents.RoomUsersChangeEvent event) {
        hasLoaded = true;
        serverUserNum = event.userCount;
        if (usernumView != null) {
            usernumView.setText(String.valueOf(serverUserNum));
        }
        // Each event queues another rebuild one second later. Handler does not merge these
        // messages, so a burst of events runs several rebuilds.
        handler.sendEmptyMessageDelayed(1, 1000);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEditText(EditTextInfo info) {
    }

    public void setHasOnlineGuarder(boolean tag) {
    }

    private boolean hasLoaded = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.debug("RoomUsersView", "onAttachedToWindow()");
        EventBusHelper.getInstance().register(this);
        // The room's users and count, when the room server's login came before this view showed.
        roomController.pullRoomUsers(0, 10);
        // First rebuild one second after attach.
        handler.sendEmptyMessageDelayed(1, 1000);
        // The anchor does not query follow state for the anchor's own room.
        if (!isSelf) {
            userRequest.queryFollowState(roomUid);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
        // Drops queued rebuilds so none run after detach.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Rebuilds the header and the list. The adapter is built on the first call around the users
     * list itself, so later calls clear and refill that same list in place. setJson receives
     * roomUserInfo only at that first call, when it may still be null.
     */
    protected void refreshUsers(boolean forceRefresh) {
        ArrayList<RoomUserInfo> newUsers = roomController.getUserList();
        LogUtil.log("RoomUsersView", this.getClass(), "refreshUsers",
                "当前用户数： " + newUsers.size());
        //更新主播头像和昵称
        if (roomUserInfo != null) {
            if (!TextUtils.isEmpty(roomUserInfo.headImgSmall)) {
                creatorHead.setImageURI(Uri.parse(roomUserInfo.headImgSmall));
            }

            if (!TextUtils.isEmpty(roomUserInfo.nickname)) {
                creatorNameView.setText(shortenName(roomUserInfo.nickname));

            }
        } else { // 请求用户信息
            // Asks for the anchor's profile and shows the stored name and avatar meanwhile.
            userRequest.getUserInfo(roomUid);
            if (!TextUtils.isEmpty(roomName)) {
                creatorNameView.setText(shortenName(roomName));
            }
            if (!TextUtils.isEmpty(avatarUrl)) {
                creatorHead.setImageURI(Uri.parse(avatarUrl));

            }
        }
        if (users == null) {
            users = new ArrayList<RoomUserInfo>();
            usersAdapter = new RoomUserAdapter(users);
            usersList.setAdapter(usersAdapter);
            usersAdapter.setJson(roomUserInfo);
        } else {
            users.clear();
        }
        // The entries are copied into the adapter's list, so later changes to the controller's
        // list show only after the next rebuild.
        users.addAll(newUsers);
        usersAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the user list and the user count, e.g. when the room changes; the next
     * RoomUsersChangeEvent fills them again.
     */
    public void reset() {
        // Cancels a queued rebuild so the old room's users are not loaded back right after
        // clearing.
        handler.removeMessages(1);
        serverUserNum = 0;
        if (usernumView != null) {
            usernumView.setText(String.valueOf(serverUserNum));
        }
        if (users != null) {
            users.clear();
            usersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports that the anchor's push has started, with the live's name, once the room server login
     * gives its address; finishLive reports "down" at the end.
     */
    public void startPush(String address) {
        // Reads roomParams.roomName, so roomParams must be set by the constructor or bindRoom.
        userRequest.reportMic("up", roomUid, address, roomParams.roomName);
    }

    public void showIncome(double value) {
        RoomLog.log(RoomUsersView.class.getSimpleName(), "judounumber:" + value);
        if (incomeView != null) {
            try {
                // Rounds first, then multiplies: value 2.6 with coinCount 10 shows 30. Any
                // exception here is swallowed and the old text stays.
                incomeView.setText(String.valueOf(Math.round(value) * SdkConfig.getInstance().coinConfig.coinCount));
            } catch (Exception e) {

            }
        }

    }

    public void sethallHotIndex(int hotIndex) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                LogUtil.log("RoomUsersView", this.getClass(), "handleMessage", "刷新用户列表,当前存储的用户数："
                        + (usersAdapter == null ? 0 : usersAdapter.getItemCount()) + " 服务器端用户数:" + this.serverUserNum);
                refreshUsers(false);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run too; this Handler is created
        // from the callback and is not subclassed, so that does nothing.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.li_room_usernum_container) { // 显示主播信息
            // Does nothing until the anchor's profile has arrived.
            if (roomUserInfo != null) {
                EventBusHelper.getInstance().post(new BalanceRequests.UserInfoClickEvent(roomUserInfo, roomUserInfo.uid));
            }

        } else if (id == R.id.iv_follow) { // 关注
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                ToastUtils.showToast(getContext(), R.string.li_room_net_error);
            } else {
                // Requires a positive roomUid; onEventFollow then handles the result, choosing the
                // toast and the animation.
                if (roomUid > 0 && userRequest != null) {

                    userRequest.follow(roomUid);

                    ClickTracker.getInstance().trackLiveAttention(new ClickTracker.AnchorInfo(roomUid, roomController.getRoomMode(), roomName), 2);
                }
            }
        } else if (id == R.id.iv_room_banner) {
            // The banner's tag carries the string posted with the click; without a tag nothing
            // happens.
            if (v.getTag() != null) {
                EventBusHelper.getInstance().post(new BalanceRequests.BannerClickEvent((String) v.getTag()));
            }
        } else if (id == R.id.li_room_layout_gxb) {//直播间贡献榜
            Intent  mIntent = new Intent(getContext(),ContributionListActivity.class);
            int type;
            // Type 0 when the viewer is the anchor, 1 otherwise.
            if (roomUid ==  LiveSdkManager.getInstance().getUid()) {
                type = 0;
            }else {
                type = 1;
            }
            mIntent.putExtra("UID",roomUid);
            mIntent.putExtra("TYPE",type);
            getContext().startActivity(mIntent);
            ClickTracker.getInstance().trackRoomContribution(new ClickTracker.AnchorInfo(roomUid, roomController.getRoomMode(), roomName), 0);
        } else if (id == R.id.li_room_layout_guard) { // the anchor's guards and the guard purchase
            // isAnchor is isSelf, fixed at construction.
            getContext().startActivity(new Intent(getContext(), GuardListActivity.class).putExtra("isAnchor", isSelf)
                    .putExtra("user_name", roomName).putExtra("anchor_id", roomUid).putExtra("anchor_head", avatarUrl));
        }
    }

    /**
     * 拉取房间用户
     */
    protected void pullMoreUsers() {
        // E.g. 20 users with item 16 the last visible: 16 >= 15, so pullRoomUsers(20, 30) is
        // called.
        int count = usersAdapter.getItemCount();
        int pos = layoutManager.findLastVisibleItemPosition();
        if (pos >= count - 5) {
            roomController.pullRoomUsers(count, count + 10);
            LogUtil.log("RoomUsersView", this.getClass(), "pullRoomUsers",
                    "当前存储用户数： " + count + " 最后显示的用户数:" + pos);
        }
    }

    /**
     * 删除房间不显示的用户
     */
    protected void trimUsers() {
        // E.g. 30 users with item 10 the last visible: 10 < 25, so a TrimUsersEvent carrying 15,
        // five past the last visible item, is posted.
        int count = usersAdapter.getItemCount();
        int pos = layoutManager.findLastVisibleItemPosition();
        if (pos < count - 5) {
            LogUtil.log("RoomUsersView", this.getClass(), "removeRoomUsers",
                    "最后显示的用户数: " + pos + " ,当前存储用户数： " + count);
            pos += 5;
            EventBusHelper.getInstance().post(new BalanceRequests.TrimUsersEvent(pos));
        }
    }

    /**
     * Names of six or more chars become the first four plus "...", e.g. "abcdefg" gives "abcd...",
     * while a five-char name stays whole. Needs a non-null name.
     */
    public String shortenName(String displayName) {
        if (displayName.length() >= 6) {
            displayName = displayName.substring(0, 4) + "...";
        }
        return displayName;
    }




    /**
     * Decides by the last horizontal move: if the latest dx was positive, an idle or settling
     * state pulls more users; otherwise it trims.
     */
    private class UserScrollListener extends RecyclerView.OnScrollListener {

        private boolean scrolledDown;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    Logger2.debug("RoomUsersView", "state " + newState + " SCROLL_STATE_IDLE");
                    if (scrolledDown) {
                        pullMoreUsers();
                    } else {
                        trimUsers();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    Logger2.debug("RoomUsersView", "state " + newState + " SCROLL_STATE_DRAGGING");
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Logger2.debug("RoomUsersView", "state " + newState + " SCROLL_STATE_SETTLING");
                    if (scrolledDown) {
                        pullMoreUsers();
                    } else {
                        trimUsers();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // A dx of 0 or less counts as not scrolled toward the end, so it leads to a trim.
            if (dx > 0) {
                scrolledDown = true;
            } else {
                scrolledDown = false;
            }
        }
    }


}
