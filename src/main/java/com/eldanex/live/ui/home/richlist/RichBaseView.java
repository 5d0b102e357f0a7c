/*
 * A FrameLayout that hosts a pull-to-refresh RecyclerView for a paged ranking list. It holds the
 * paging state (currentPage, totalPages, loading) that RefreshListener reads and writes.
 * Subclasses override loadPage to send the request and handle the reply arriving on the EventBus.
 * The constructor builds the views, registers for events, and then starts the first load, or shows
 * the error view when offline. Follow results also come back as events and update the matching
 * item in items.
 */
package com.eldanex.live.ui.home.richlist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.eldanex.live.R;
import com.eldanex.live.adapter.RichListAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.adapter.AnchorCheckListener;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.bean.UserBean2;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.ui.ListEmptyView;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.live.sdk.view.LittlePullRefreshHeader;
import com.eldanex.live.testint.LiveApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.kevin.wraprecyclerview.WrapAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RichBaseView extends FrameLayout implements View.OnClickListener, AnchorCheckListener {
    protected RecyclerView recyclerView;
    protected PullToRefreshRecyclerView refreshView;
    protected WrapAdapter wrapAdapter;
    protected RichListAdapter anchorAdapter;
    public ListEmptyView emptyView;

    /**
     * Page numbers start at 1; totalPages stays 0 until a subclass fills it from a reply.
     */
    protected int currentPage;
    protected int totalPages;
    protected RelativeLayout loadingView;
    protected RoomRequest followManager = new RoomRequest();

    /**
     * Accumulates every page loaded so far; a subclass clears it when page 1 is requested.
     */
    protected ArrayList<UserBean2> items = new ArrayList<>();
    /**
     * Set before each page 1 request so that a second pull-down, the empty view retry or the start
     * load does not send a duplicate; the subclass reply handler clears it.
     */
    protected boolean loading = false;

    public RichBaseView(Context context) {
        super(context);
        initViews();
        // registered before the first load, as CharmListView is, so its reply is not lost
        EventBusHelper.getInstance().register(this);
        refreshOnStart();
    }

    /**
     * Offline, this hides the loading view and shows the empty view with error type 8, and it
     * sends no request.
     */
    private void refreshOnStart() {
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            loadingView.setVisibility(View.GONE);
            emptyView.setErrorType(8);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            currentPage = 1;
            if (!loading) {
                loading = true;
                loadPage(currentPage);
            }
        }
    }

    /**
     * The base version only turns pull-up back on for page 1, since a subclass switches to
     * pull-from-start only after the last page; overrides call super and then send the request.
     */
    protected void loadPage(int page) {
        if (page == 1)
            refreshView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void initViews() {
        // The layout returned by getLayout must contain the pull_to_refresh, rl_empty and
        // rl_loading ids looked up below.
        LayoutInflater.from(getContext()).inflate(getLayout(), this);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh);

        refreshView.setHeaderLayout(new LittlePullRefreshHeader(getContext()));
        refreshView.setFooterLayout(new HomeFooterLoadingLayout(getContext()));
        recyclerView = refreshView.getRefreshableView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        anchorAdapter = new RichListAdapter(getContext(), this);
        // The RecyclerView is given the wrapper, so data changes are announced through wrapAdapter
        // instead of anchorAdapter.
        wrapAdapter = new WrapAdapter<>(anchorAdapter);
        recyclerView.setAdapter(wrapAdapter);
        emptyView = (ListEmptyView) this.findViewById(R.id.rl_empty);
        emptyView.setOnClickListener(this);
        loadingView = (RelativeLayout) this.findViewById(R.id.rl_loading);
        setScrollListener(refreshView);
    }

    protected void setScrollListener(PullToRefreshRecyclerView refreshView) {
        refreshView.setOnRefreshListener(new RefreshListener(this, refreshView));
    }

    protected int getLayout() {
        return R.layout.li_activity_pulltorefresh_list;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the empty view retries from page 1, using the same loading guard as
            // pull-down.
            case R.id.rl_empty:
                currentPage = 1;
                emptyView.setVisibility(View.GONE);
                if (!loading) {
                    loading = true;
                    loadPage(currentPage);
                }
                break;
        }

    }

    /**
     * The base view ignores follow toggles from the list; subclasses override this to send
     * requests.
     */
    @Override
    public void onAnchorChecked(boolean follow, long targetUid) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowBean follow) {
        if (follow.isSuccess()) {
            if (follow.isFollow) {
                ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_follow_success));
            } else {
                ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_follow_cancel));
            }
            // Only the first item with the target id is updated, and its row is redrawn through
            // the wrapper adapter.
            for (UserBean2 anchor : items) {
                if (follow.targetUid == anchor.uid) {
                    anchor.attention = follow.isFollow;
                    break;
                }
            }
            wrapAdapter.notifyDataSetChanged();
        } else {
            Logger2.debug("RichBaseView", "follow.getErrorCodeID()-" + follow.getErrorCode());
            // Error 200300 posts a login required event instead of showing a toast, 200200 shows
            // the server's own message, and any other code shows the generic failure text.
            if (follow.getErrorCode() == 200300) {
                EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
            } else if (follow.getErrorCode() == 200200) {
                ToastUtils.showToast(LiveApplication.getInstance2(), follow.getErrorMessage());
            } else {
                ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_follow_fail));
            }
        }
    }
}
