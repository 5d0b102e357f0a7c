/*
 * Home tab that shows followed anchors in a two-column pull-to-refresh grid. initView wraps a
 * HomeAttentionAdapter over the inherited anchors list in a WrapAdapter. loadPage asks homeRequest
 * for a page tagged "AttentionLayout", and the reply comes back as an EventBus event that
 * onEventAnchorList accepts only when it carries that tag. A failed reply shows the empty view,
 * and tapping that view requests page 0 again and hides it. The layout registers with the event
 * bus in its constructor and again on attach, and unregisters on detach.
 */
package com.eldanex.live.ui.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableString;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.adapter.HomeAttentionAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.request.PageListResult;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.live.sdk.view.HomePullRefreshHeader;
import com.eldanex.live.utils.EventReporter;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionLayout extends HomeTabBaseFrameLayout implements View.OnClickListener{
    private HomeAttentionAdapter anchorAdapter;
    protected com.kevin.wraprecyclerview.WrapAdapter adapter;
    private RelativeLayout emptyView;

    public AttentionLayout(Context context) {
        super(context);
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.li_layout_home_attention;
    }

    @Override
    protected void initView() {
        // Two columns, which matches GridSpacingDecoration treating even positions as the left
        // column.
        layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.atten_pull_torefresh);
        refreshView.setHeaderLayout(new HomePullRefreshHeader(getContext()));
        refreshView.setFooterLayout(new HomeFooterLoadingLayout(getContext()));
        recyclerView = refreshView.getRefreshableView();
        recyclerView.setId(R.id.home_attention_recylerview);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        anchorAdapter = new HomeAttentionAdapter(anchors);
        adapter = new com.kevin.wraprecyclerview.WrapAdapter(anchorAdapter);
        recyclerView.setAdapter(adapter);
        // Sizes in dp converted to pixels: 10 dp on a cell's outer side, 5 dp above it and 2.5 dp
        // on its inner side, so neighbouring cells sit 5 dp apart.
        int topBottomSpace = NetworkUtils.dip2px(getContext(), 5);
        int leftRightSpace = NetworkUtils.dip2px(getContext(), 10);
        int phoneLeftRightSpace = NetworkUtils.dip2px(getContext(), 2.5f);
        recyclerView.addItemDecoration(new GridSpacingDecoration(this, leftRightSpace, topBottomSpace, phoneLeftRightSpace));
        emptyView = (RelativeLayout) findViewById(R.id.rl_empty);
        emptyView.setOnClickListener(this);
        TextView tv_click = (TextView) findViewById(R.id.tv_click);
        SpannableString msp = new SpannableString(getResources().getString(R.string.li_room_tv_not_net_click));
        tv_click.setText(msp);
    }

    @Override
    protected void loadPage(int page, boolean tela) {
        super.loadPage(page, tela);
        // The tag lets onEventAnchorList skip page lists that were posted for other tabs.
        homeRequest.getFollowHall(page, "AttentionLayout");
    }

    /**
     * Delivered on the main thread, so the handler can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorList(PageListResult.TaggedPageList roomList) {
        if ("AttentionLayout".equals(roomList.tag)) {
            // Cleared on any reply with this tag, success or failure, so HomeRefreshListener can
            // start another load.
            isLoading = false;
            if (roomList.isSuccess()) {
                // A successful reply with a null or empty item list leaves the current data as it
                // is; otherwise the items go in with their page numbers.
                if (roomList.items != null && roomList.items.size() > 0) setPageData(roomList.items, roomList.curPage, roomList.totalPage);
                // Reports 0 for a successful refresh and 1 for a failed one.
                EventReporter.getInstance().reportAttentionRefresh(0);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                EventReporter.getInstance().reportAttentionRefresh(1);
            }
            // Runs in both branches so the wrapping adapter redraws.
            adapter.notifyDataSetChanged();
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
        // After detach the view no longer receives page-list events.
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //未关注主播重新请求
            case R.id.rl_empty:
                // Reloads from the first page and hides the empty view until another failure shows
                // it.
                loadPage(0, false);
                emptyView.setVisibility(View.GONE);
                break;
        }
    }
}
