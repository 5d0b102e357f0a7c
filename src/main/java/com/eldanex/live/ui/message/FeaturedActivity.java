/*
 * Shows featured topics as a paged pull-to-refresh list. Requests go out through
 * HomeRequest.getSelectionList with a page number and a page size of 10. Each reply comes back as
 * an ItemPage event, delivered on the main thread to onEventFeaturedTopic. That handler merges the
 * reply into topicData, whose items list the adapter reads, then refreshes the wrapping adapter
 * and shows or hides the empty view. Pulling down reloads page 0, pulling up asks for the page
 * after topicData.curPage, and tapping the empty view retries page 0.
 */
package com.eldanex.live.ui.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldanex.live.R;
import com.eldanex.live.adapter.FeaturedTopicAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.model.ItemPage;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.event.IntEvents;
import com.eldanex.live.sdk.ui.ListEmptyView;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.live.sdk.view.HomePullRefreshHeader;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeaturedActivity extends LiveBaseFragmentActivity implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * 精选数据
     */
    private ItemPage topicData = new ItemPage();
    /**
     * 刷新布控
     */
    @BindView(R.id.ptr_view_featured)
    PullToRefreshRecyclerView mPTRView;
    /**
     * 空视图
     */
    @BindView(R.id.view_empty_featured)
    ListEmptyView mEmptyView;
    /**
     * 滚动布控
     */
    private RecyclerView recyclerView;
    /**
     * 列表布局管理
     */
    private LinearLayoutManager layoutManager;
    /**
     * 话题适配
     */
    private FeaturedTopicAdapter topicAdapter;
    /**
     * 带header/footer的适配器
     */
    protected com.kevin.wraprecyclerview.WrapAdapter wrapAdapter;
    /**
     * Http请求
     */
    private HomeRequest presenter;
    /**
     * 滑动刷新状态
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_featured);
        setTitle(getResources().getString(R.string.li_app_message_jufan_select));
        // Binding must come before initView, which uses mPTRView and mEmptyView. Registering
        // before the first request keeps its reply event from being missed.
        ButterKnife.bind(this);
        EventBusHelper.getInstance().register(this);
        presenter = new HomeRequest();
        initView();
        if (checkNetwork()) {
            presenter.getSelectionList(0, 10);
            showLoading();
        }
    }

    private void initView() {
        mPTRView.setHeaderLayout(new HomePullRefreshHeader(this));
        mPTRView.setFooterLayout(new HomeFooterLoadingLayout(this));
        mPTRView.setOnRefreshListener(this);
        recyclerView = mPTRView.getRefreshableView();
        recyclerView.setId(R.id.rev_featured_topic);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reads topicData.items directly, so replies change that list in place instead
        // of replacing it. topicData.curPage records the last page merged in.
        topicAdapter = new FeaturedTopicAdapter(topicData.items);
        wrapAdapter = new com.kevin.wraprecyclerview.WrapAdapter<>(topicAdapter);
        recyclerView.setAdapter(wrapAdapter);
        mEmptyView.setErrorType(13);
        mEmptyView.setDescription(getString(R.string.li_app_message_no_select));

    }

    @OnClick(R.id.view_empty_featured)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_empty_featured:
                if (checkNetwork()) {
                    presenter.getSelectionList(0, 10);
                    showLoading();
                }
                break;

            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFeaturedTopic(ItemPage itemPage) {
        mPTRView.onRefreshComplete();
        hideLoading();
        if (itemPage.isSuccess()) {
            // A page past totalPage only shows a toast and clears loadingMore. The list and the
            // empty view stay as they were.
            if (itemPage.curPage > itemPage.totalPage) {
                ToastUtils.showToast(this, R.string.li_room_home_nomore);
                loadingMore = false;
                return;
            }
            // Page 0 replaces the whole list, as happens after a pull-down or a retry.
            if (itemPage.curPage == 0) {
                if (itemPage.items.size() == 0 && loadingMore) {
                    ToastUtils.showToast(this, R.string.li_room_home_nomore);
                }
                topicData.curPage = itemPage.curPage;
                topicData.items.clear();
                topicData.items.addAll(itemPage.items);
            } else {
                // A later page is appended only when it comes after the last merged page. With
                // topicData.curPage at 2, a reply for page 3 is added, while a repeated reply for
                // page 2 shows the no-more toast and changes nothing.
                if (itemPage.curPage < topicData.curPage + 1) {
                    ToastUtils.showToast(this, R.string.li_room_home_nomore);
                } else {
                    if (itemPage.items.isEmpty() && loadingMore) {
                        ToastUtils.showToast(this, R.string.li_room_home_nomore);
                    }
                    topicData.curPage = itemPage.curPage;
                    topicData.items.addAll(itemPage.items);
                }
            }
            // This checks the merged list, so an empty later page keeps the empty view hidden
            // while earlier items remain.
            if (topicData.items.size() <= 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
            // loadingMore is cleared on the success paths. The failure branch leaves it set.
            loadingMore = false;
            wrapAdapter.notifyDataSetChanged();
        } else {
            // On failure the empty view is shown even if items are already listed. What it shows
            // depends on whether the device is connected.
            if (checkNetwork()) {
                mEmptyView.setDescription(getString(R.string.li_app_message_no_select));
            } else {
                mEmptyView.setErrorType(1);
            }
            mEmptyView.setVisibility(View.VISIBLE);
        }
        //错误信息
        if (itemPage.isError()) {
            ToastUtils.showToast(this, itemPage.getErrorMessage());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase base) {
        if (checkNetwork()) {
            presenter.getSelectionList(0, 10);
        } else {
            // Without a network the refresh header closes at once. FeaturedRefreshTask is
            // scheduled after 1500 ms in both cases.
            mPTRView.onRefreshComplete();
        }
        mPTRView.postDelayed(new FeaturedRefreshTask(this), 1500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase base) {
        // Asks for the page after the last merged one, for example page 1 after page 0, without a
        // network check. loadingMore stays set until a successful reply clears it, and while it is
        // set an empty reply shows the no-more toast.
        presenter.getSelectionList(topicData.curPage + 1, 10);
        loadingMore = true;
        mPTRView.postDelayed(new FeaturedReloadTask(this), 1500);
    }

    /**
     * 判断网络是否连接，未连接时提示
     *
     * @return true为已连接
     */
    private boolean checkNetwork() {
        boolean ret = true;
        // Every false result also shows a toast, so callers need not report it themselves.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showToast(this, R.string.li_room_network_cut_error);
            ret = false;
        }
        return ret;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops later ItemPage replies from reaching the views of the
        // destroyed activity.
        EventBusHelper.getInstance().unregister(this);
        EventBusHelper.getInstance().post(new IntEvents.SelectEvent(10016));
    }
}
