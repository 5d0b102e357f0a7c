/*
 * Shows the latest tab of the home screen: a pull-to-refresh, two-column grid of new anchors whose
 * SquareAdapter also holds follow data and charm-rank data. The constructor registers for bus
 * events and requests the follow list tagged "LatestLayout" and the income rank. Each visibility
 * change requests the new-anchor list. Replies arrive on the main thread in three subscribers, one
 * per reply type, and each feeds a different part of the adapter. reload repeats the constructor's
 * requests and then the visibility request.
 */
package com.eldanex.live.ui.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.adapter.SquareAdapter;
import com.eldanex.live.request.PageListResult;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.utils.LogWriter;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.bean.CharmListBean;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.live.sdk.view.HomePullRefreshHeader;
import com.eldanex.live.testint.LiveApplication;
import com.eldanex.live.utils.EventReporter;
import com.eldanex.live.utils.UIUtils;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LatestLayout extends HomeTabBaseFrameLayout implements View.OnClickListener, AnchorSelectListener {

    protected com.kevin.wraprecyclerview.WrapAdapter wrapAdapter;
    private SquareAdapter listAdapter;

    /**
     * Registering before the two requests means a reply posted right after either request already
     * finds this subscriber.
     */
    public LatestLayout(Context context) {
        super(context);
        EventBusHelper.getInstance().register(this);

        homeRequest.getFollowHall(0, "LatestLayout");
        homeRequest.getIncomeRank(3);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.li_layout_home_latest;
    }

    @Override
    protected void initView() {
        this.refreshView = (PullToRefreshRecyclerView) findViewById(R.id.latest_pull_to_refresh);
        HomePullRefreshHeader homePullRefreshHeader = new HomePullRefreshHeader(getContext());
        this.refreshView.setHeaderLayout(homePullRefreshHeader);
        this.refreshView.setFooterLayout(new  HomeFooterLoadingLayout(getContext()));
        this.recyclerView = this.refreshView.getRefreshableView();
        this.recyclerView.setId(R.id.home_latest_recylerview);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes do not re-measure the RecyclerView itself.
        this.recyclerView.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(getContext(),2, LinearLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new FirstItemSpanSizeLookup(this));
        this.layoutManager = manager;
        this.recyclerView.setLayoutManager(this.layoutManager);
        listAdapter = new SquareAdapter(anchors, this);
        wrapAdapter = new com.kevin.wraprecyclerview.WrapAdapter<>(listAdapter);
        recyclerView.setAdapter(wrapAdapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this));
    }

    @Override
    protected void initListener() {
        this.refreshView.setOnRefreshListener(new LatestRefreshListener(this));
        LoadMoreScrollListener loadMoreListener = new LoadMoreScrollListener(this);
        this.recyclerView.setOnScrollListener(loadMoreListener);
    }

    /**
     * Passing View.VISIBLE runs the visibility path as if the tab had just been shown, after the
     * follow and rank requests.
     */
    final void reload() {
        homeRequest.getFollowHall(0, "LatestLayout");
        homeRequest.getIncomeRank(3);
        onVisibilityChanged(View.VISIBLE, false);
    }

    @Override
    protected void onVisibilityChanged(int visibility, boolean diffusionSkip) {
        super.onVisibilityChanged(visibility, diffusionSkip);
        homeRequest.getNewHall(visibility);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorList(PageListResult.DefaultPageList structlasteList) {
        isLoading = false;
        refreshView.setVisibility(View.VISIBLE);
        if (structlasteList.isSuccess()) {
            EventReporter.getInstance().reportLatestRefresh(0);
            setPageData(structlasteList.items, structlasteList.curPage, structlasteList.totalPage);
        } else {
            if (anchors.size() == 0) {
                refreshView.setVisibility(View.GONE);
            }
            EventReporter.getInstance().reportLatestRefresh(1);
        }
        wrapAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorList(PageListResult.TaggedPageList structlasteList) {
        // Only replies tagged "LatestLayout" are applied. A reply carrying another tag is ignored
        // and not reported.
        if (!"LatestLayout".equals(structlasteList.tag)) {
            return;
        }
        if (structlasteList.isSuccess()) {
            listAdapter.setGuanzhuData(structlasteList);
            EventReporter.getInstance().reportAttentionRefresh(0);
        } else {
            EventReporter.getInstance().reportAttentionRefresh(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCharmListBeanTop3(CharmListBean bean) {
        if (bean.isSuccess() && bean.charmList != null) {
            listAdapter.setCharmListTop3Data(bean);
        }
    }

    @Override
    public void onAnchorSelected(RoomInfoBean anchor) {
        Logger2.info("LatestLayout", "clickAnchor(),Run...");
        LogWriter.write("LatestLayout", "clickAnchor(),Run...");
        if (!NetworkUtils.isNetworkConnected(LiveApplication.getInstance())) {
            LogWriter.write("LatestLayout", "clickAnchor(),(!Utils.isNetworkConnected(LiveApplication.getInstance()))");
            ToastUtils.showToast(LiveApplication.getInstance(), LiveApplication.getInstance().getString(R.string.li_room_net_error));
            return;
        }
        UIUtils.enterLiveRoom(getContext(), anchor.roomId, anchor.uid, anchor.userName, anchor.bigHeadImg, true, anchor.weight, anchor.video, anchor.servers, anchor.csServer, anchor.type);

        EventReporter.getInstance().reportEnterLatestRoom(new ClickTracker.AnchorInfo(anchor.uid, anchor.weight, anchor.userName), anchor.hotNo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_empty:
                homeRequest.getNewHall(0);
                break;
        }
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
}
