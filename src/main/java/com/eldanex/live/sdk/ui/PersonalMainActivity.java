/*
 * Shows another user's profile page: a pull-to-refresh list backed by PersonalMainAdapter, a
 * header with two counters that swap places on tap, and a menu for the blacklist action. onCreate
 * creates a PersonalMainPresenter and gives it the target uid from the intent. initViews then
 * registers this activity as the presenter's view and starts it. The presenter answers through the
 * view callbacks, each of which pushes data into the adapter and notifies the WrapAdapter around
 * it. The adapter calls back through UserInfoCallback for follow, message, contribution, share and
 * tab clicks, which the activity forwards to the presenter, to EventBus events or to other
 * screens. The tabType field routes both pull-up loading and incoming list results to tab 0 or tab
 * 1.
 */
package com.eldanex.live.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.ClickGuard;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.StatusBarUtil;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.ConfirmDialog;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.adapter.PersonalMainAdapter;
import com.eldanex.live.sdk.bean.RankListBean;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.bean.UserBean;
import com.eldanex.live.sdk.bean.UserProfileBean;
import com.eldanex.live.sdk.personal.PersonalMainContract;
import com.eldanex.live.sdk.personal.PersonalMainPresenter;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.room.event.RoomEvents;
import com.eldanex.live.sdk.ui.dialog.ActionDialog;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.medialibrary.player.IjkAudioPlayer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.kevin.wraprecyclerview.WrapAdapter;

import java.util.ArrayList;

public class PersonalMainActivity extends BaseFragmentActivity implements View.OnClickListener, PersonalMainAdapter.UserInfoCallback, UserProfileView,
        ActionDialog.OnActionListener, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Created first in onCreate, so the uid from the intent can be stored before initViews starts
     * the presenter.
     */
    public PersonalMainContract presenter;
    PullToRefreshRecyclerView pullToRefresh;
    /**
     * Wraps adapter and is the adapter actually attached to the RecyclerView, which is why every
     * data change is also notified on this wrapper.
     */
    public WrapAdapter wrapAdapter;

    private ClickGuard clickGuard;
    private ImageView backImage, menuImage;
    private TextView diamondSendText, beanReceivedText;
    private View diamondSendLayout, beanReceivedLayout;
    private RecyclerView recyclerView;
    private PersonalMainAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ActionDialog actionDialog;

    /**
     * Launch source read from the "from" extra; onShareClick does nothing when it is 1.
     */
    public int from = 0;
    /**
     * Selected list tab: 0 after onAttentionClick, 1 after onFansClick. It picks which presenter
     * load runs on pull-up, and whether showGuestList (0) or showGuardList (1) may update the
     * adapter.
     */
    public int tabType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new PersonalMainPresenter();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.li_activity_new_personal_main);
        Intent intent = getIntent();
        if (intent.hasExtra("userId")) {
            long uid = intent.getLongExtra("userId", 0);
            // A uid of zero or less, or one equal to the signed-in user's uid, closes the page;
            // returning here skips initViews, so the presenter is never started.
            if (uid <= 0 || uid == LiveSdkManager.getInstance().getUid()) {
                finish();
                return;
            }
            // Must be set before initViews, whose presenter.start() then runs with this uid.
            presenter.setUid(uid);
        }
        if (intent.hasExtra("from")) {
            from = intent.getIntExtra("from", 0);
        }
        initViews();
    }

    private void initViews() {
        View titleBar = findViewById(R.id.layout_title);
        StatusBarUtil.fitTitleBar(activity, titleBar);
        StatusBarUtil.setDarkMode(this);
        clickGuard = new ClickGuard();
        pullToRefresh = (PullToRefreshRecyclerView) findViewById(R.id.ptr_view);
        pullToRefresh.setFooterLayout(new HomeFooterLoadingLayout(this));
        pullToRefresh.setOnRefreshListener(this);
        backImage = (ImageView) findViewById(R.id.iv_back);
        backImage.setOnClickListener(this);
        // Back, menu and the two counter layouts are registered with clickGuard, which onClick
        // consults first so that rapid repeat taps are dropped.
        clickGuard.addViews(backImage);
        diamondSendLayout = findViewById(R.id.layout_diamond_send);
        diamondSendLayout.setOnClickListener(this);
        clickGuard.addViews(diamondSendLayout);
        diamondSendText = (TextView) findViewById(R.id.tv_diamond_send);
        beanReceivedLayout = findViewById(R.id.layout_bean_received);
        beanReceivedLayout.setOnClickListener(this);
        clickGuard.addViews(beanReceivedLayout);
        beanReceivedText = (TextView) findViewById(R.id.tv_bean_received);
        menuImage = (ImageView) findViewById(R.id.iv_right_menu);
        menuImage.setOnClickListener(this);
        clickGuard.addViews(menuImage);
        findViewById(R.id.tv_guard).setOnClickListener(this);

        recyclerView = pullToRefresh.getRefreshableView();
        recyclerView.setId(R.id.rcv_new_personal_main);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The view is attached before start(), and the adapter is seeded with the presenter's
        // current user info; hideLoading replaces that info once the presenter reports back.
        presenter.setView(this);
        adapter = new PersonalMainAdapter(this, presenter.getUserInfo());
        adapter.setUserinfoCallback(this);
        wrapAdapter = new WrapAdapter<>(adapter);
        recyclerView.setAdapter(wrapAdapter);
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds all rows when the page returns to the foreground; the null check covers the case
        // where initViews never created the wrapper.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onInput(String content) {
        ToastUtils.showToast(this, content);
    }

    @Override
    public void onSelect(int index) {
        ToastUtils.showToast(this, index);

    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onClick(View view) {
        // Repeat taps judged too fast by clickGuard are ignored before any dispatch.
        if (clickGuard.isFastClick(view)) {
            return;
        }
        int vId = view.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.layout_diamond_send) {
            // Each tap swaps which counter layout is visible: tapping the diamond layout shows the
            // bean layout, and tapping the bean layout shows the diamond one.
            diamondSendLayout.setVisibility(View.GONE);
            beanReceivedLayout.setVisibility(View.VISIBLE);
        } else if (vId == R.id.layout_bean_received) {
            diamondSendLayout.setVisibility(View.VISIBLE);
            beanReceivedLayout.setVisibility(View.GONE);
        } else if (vId == R.id.iv_right_menu) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // The dialog is built once and reused, but its label is set again on each open
                // from presenter.isBlacklisted(); onAction compares the chosen text against the
                // same two strings to decide what to do.
                if (actionDialog == null) {
                    actionDialog = new ActionDialog(this);
                    actionDialog.setOnGenderSelectListener(this);
                }
                if (!presenter.isBlacklisted()) {
                    actionDialog.setAction(getString(R.string.li_room_to_black_n));
                } else {
                    actionDialog.setAction(getString(R.string.li_room_to_black_fire));
                }
                actionDialog.show();
            } else {
                ToastUtils.showToast(this, R.string.li_room_net_error);
            }

        } else if (vId == R.id.tv_guard) { // the user's guards (MainActivity opens them)
            RoomEvents.OtherGuardEvent event = new RoomEvents.OtherGuardEvent();
            event.userId = presenter.getUid();
            EventBusHelper.getInstance().post(event);
        }
    }

    @Override
    public void hideLoading() {
        Logger2.info("PersonalMainActivity", "initUserInfo()");
        // Copies the presenter's user info into the adapter and refreshes both the inner and the
        // wrapping adapter.
        if (adapter != null) {
            adapter.setUserInfo(presenter.getUserInfo());
            adapter.notifyDataSetChanged();
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoading(boolean active) {
        if (adapter != null) {
            // Stores the flag as the adapter's followed state and redraws the rows.
            adapter.setFollowed(active);
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setAttentionNum(String text) {
    }

    @Override
    public void setFansNum(String text) {

    }

    @Override
    public void setGuardNum(String text) {

        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGuardList(ArrayList<UserProfileBean> list) {
        // Results are applied only while tab 1 is selected, so a response that arrives after the
        // user switched to tab 0 is dropped; true is passed to the adapter for this list.
        if (tabType == 1) {
            adapter.setAttentionList(list, true);
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFansList(ArrayList<UserBean> list) {
    }

    @Override
    public void showGuestList(ArrayList<UserProfileBean> list) {
        // Counterpart of showGuardList for tab 0, passing false to the adapter.
        if (tabType == 0) {
            adapter.setAttentionList(list, false);
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPhotoList(ArrayList<RankListBean.RankItem> list) {
        Logger2.info("PersonalMainActivity", "initContributionRank()");
        adapter.setRankList(list);
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUid(long did) {
        Logger2.info("PersonalMainActivity", "setSendDiamondCount()");
        // Shows the given number as the diamond-sent counter; the null check covers a call before
        // initViews has bound the view.
        if (diamondSendText != null) {
            diamondSendText.setText(String.valueOf(did));
        }
    }

    @Override
    public void setRoomId(long did) {
        Logger2.info("PersonalMainActivity", "setReceiveBeanCount()");
        // Shows the given number as the bean-received counter, with the same null check.
        if (beanReceivedText != null) {
            beanReceivedText.setText(String.valueOf(did));
        }
    }


    @Override
    public void showLoading() {
        // Ends the pull-to-refresh animation and replaces the adapter's topic rows with the items
        // of the presenter's current topic list.
        pullToRefresh.onRefreshComplete();
        adapter.setTopicList(presenter.getTopicList().items);
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The audio player is a shared instance fetched with the application context; pausing it
        // here stops playback once the page is no longer visible.
        IjkAudioPlayer.getInstance(getApplicationContext()).pausePlay();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        Logger2.info("PersonalMainActivity", "onDestroy()");
        super.onDestroy();
        // Lets the presenter tear down once the activity itself has been destroyed.
        presenter.destroy();
    }

    private void openContributionList(long uid) {
        Intent intent = new Intent(this, ContributionListActivity.class);
        intent.putExtra("UID", uid);
        // TYPE is 0 when the uid is the signed-in user and 1 for anyone else; for example, opening
        // the list for another user's uid 42 sends UID 42 and TYPE 1.
        intent.putExtra("TYPE",
                LiveSdkManager.getInstance().getUid() == uid ? 0 : 1);
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Marks topics as loaded, then requests the next page for the current tab: 0 loads more
        // following, and any other value loads more followers.
        presenter.markTopicsLoaded(true);
        if (tabType == 0) {
            presenter.loadMoreFollowing();
        } else {
            presenter.loadMoreFollowers();
        }
        // onRefreshComplete() is scheduled 1500 ms later whether or not the load has returned.
        pullToRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                pullToRefresh.onRefreshComplete();
            }
        }, 1500);
    }

    @Override
    public void onFollowClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Following oneself is refused with a toast; otherwise the tap is tracked with the
            // profile's nickname and the follow request goes to the presenter.
            if (presenter.getUid() == LiveSdkManager.getInstance().getUid()) {
                ToastUtils.showToast(this, getString(R.string.li_room_dont_follow));
            } else {
                ClickTracker.getInstance().trackPersonalAttention(presenter.getUid(), presenter.getUserInfo().nickname);
                presenter.followUser(presenter.getUid());
            }
        } else {
            ToastUtils.showToast(this, R.string.li_room_net_error);
        }
    }

    @Override
    public void onMessageClick() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (presenter.getUid() == LiveSdkManager.getInstance().getUid()) {
                // Posts an own-balance request when the profile is the signed-in user, or
                // otherwise a user-balance request carrying the profile's uid and nickname; the
                // tracking call runs in both cases.
                EventBusHelper.getInstance().post(new BalanceRequests.OwnBalance());

            } else {
                EventBusHelper.getInstance().post(new BalanceRequests.UserBalance(presenter.getUid(), presenter.getNickname()));
            }
            ClickTracker.getInstance().trackOthersPageMessage(presenter.getUid(), presenter.getUserInfo().nickname);
        } else {
            ToastUtils.showToast(this, R.string.li_room_net_error);
        }
    }


    @Override
    public void onContributeClick() {
        openContributionList(presenter.getUid());
    }

    @Override
    public void onAttentionClick() {
        // Switching tabs restarts paging at page 0; tabType is set first so that the returned list
        // passes the tab check in showGuestList or showGuardList.
        tabType = 0;
        presenter.loadFollowingPage(0);
    }

    @Override
    public void onFansClick() {
        tabType = 1;
        presenter.loadFollowersPage(0);
    }

    @Override
    public void onShareClick() {
        // Entering the room is skipped when the page was opened with from == 1 or when the
        // presenter has no live room info.
        if (from != 1) {
            RoomInfoBean roomTag = presenter.getLiveRoomInfo();
            if (roomTag != null) {
                RoomParams room = new RoomParams();
                room.anchorId = roomTag.uid;
                room.anchorHead = roomTag.midHeadImg;
                room.anchorName = roomTag.userName;
                room.meck = LiveSdkManager.getInstance().getUserAvatar();
                room.roomId = roomTag.roomId;
                room.uid = LiveSdkManager.getInstance().getUid();
                room.roomIcon = roomTag.video;
                room.servers = roomTag.servers;
                room.source = roomTag.type;
                // The SDK's room list is replaced with just this room before entering it.
                LiveSdkManager.getInstance().roomTags.clear();
                LiveSdkManager.getInstance().roomTags.add(roomTag);
                LiveSdkManager.enterRoom(this, room);
            }
        }
    }

    //用户对话框点击
    @Override
    public void onAction(String action) {
        // The first label opens a confirmation dialog whose buttons go to
        // PersonalLogoutClickListener; the second calls presenter.setFollow with false for the
        // profile's uid. Both are compared as resolved strings, so they must match the text
        // onClick set on the dialog.
        if (action.equals(this.getString((R.string.li_room_to_black_n)))) {
            final ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
            builder.setMessage(getString(R.string.li_room_follow_black_tip));
            builder.setPositiveText(getString(R.string.li_sdk_btn_ok));
            builder.setNegativeText(getString(R.string.li_sdk_btn_cancel));
            builder.setListener(new PersonalLogoutClickListener(this));
            builder.show();
        }
        if (action.equals(this.getString(R.string.li_room_to_black_fire))) {
            presenter.setFollow(presenter.getUid(), false);
        }


    }

}
