/*
 * Lists the user's gifts in a pull-to-refresh list. Requests go out through HomeRequest.getMyGifts
 * with a page number and a size of 10. Each result arrives as a ShopItemPage event on the main
 * thread. onEventMessageReward merges that page into rewardData, whose items list is the one the
 * adapter shows, and then toggles the empty view. Pull down asks for page 0, and pull up asks for
 * the page after rewardData.curPage and sets loadingMore. Both also post a task that ends the
 * refresh animation after 1.5 seconds.
 */
package com.eldanex.live.ui.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.adapter.MessageRewardAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.model.ShopItemPage;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.event.IntEvents;
import com.eldanex.live.sdk.ui.ListEmptyView;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.live.sdk.view.HomePullRefreshHeader;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.kevin.wraprecyclerview.WrapAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardListActivity extends LiveBaseFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MessageRewardAdapter rewardAdapter;
    /*header footer adapter*/
    protected WrapAdapter wrapAdapter;

    /*数据相关*/
    private ShopItemPage rewardData;

    /*请求相关*/
    private HomeRequest rewardRequest;

    /*msg ui*/
    private ListEmptyView emptyView;
    /**
     * Package-visible so the delayed refresh and load-more tasks can call onRefreshComplete on it.
     */
    PullToRefreshRecyclerView refreshLayout;

    // 是否是加载下一页
    private boolean loadingMore;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_reward_list);
        setTitle(getString(R.string.li_app_message_my_reword));
        rewardRequest = new HomeRequest();
        // Registered before the first request, so the answer cannot arrive while nothing is
        // listening.
        EventBusHelper.getInstance().register(this);
        initViews();

        // Offline, only a toast appears; tapping the empty view retries later.
        if (checkNetwork()) {
            rewardRequest.getMyGifts(0, 10);
            showLoading();
        }

    }

    private void initViews() {
        refreshLayout = (PullToRefreshRecyclerView) findViewById(R.id.ptr_reward_list);
        refreshLayout.setHeaderLayout(new HomePullRefreshHeader(this));
        refreshLayout.setFooterLayout(new HomeFooterLoadingLayout(this));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = refreshLayout.getRefreshableView();
        recyclerView.setId(R.id.rev_personal_topic);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        rewardData = new ShopItemPage();
        rewardAdapter = new MessageRewardAdapter(rewardData.items);
        // The RecyclerView holds wrapAdapter, so change notifications must go through it rather
        // than through rewardAdapter.
        wrapAdapter = new WrapAdapter<>(rewardAdapter);
        recyclerView.setAdapter(wrapAdapter);

        emptyView = (ListEmptyView) findViewById(R.id.view_empty);
        emptyView.setErrorType(13);
        emptyView.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessageReward(ShopItemPage totalPage) {
        // The refresh animation and loading indicator end on every answer, whether it succeeded or
        // not.
        refreshLayout.onRefreshComplete();
        hideLoading();
        if (totalPage.isSuccess()) {
            // Clears loadingMore, then returns before the list or the empty view is
            // updated.
            if (totalPage.curPage > totalPage.totalPage) {
                // 已经到达最后一页
                ToastUtils.showToast(this, R.string.li_room_home_nomore);
                loadingMore = false;
                return;
            }

            // Page 0 is a fresh load and replaces the list, so a pull down drops every page loaded
            // before it. An empty page 0 toasts only if it answered a load-more.
            if (totalPage.curPage == 0) {
                if (totalPage.items.size() == 0 && loadingMore) {
                    ToastUtils.showToast(this, R.string.li_room_home_nomore);
                }
                rewardData.curPage = totalPage.curPage;
                rewardData.items.clear();
                rewardData.items.addAll(totalPage.items);

            } else if (totalPage.curPage < rewardData.curPage + 1) {
                ToastUtils.showToast(this, R.string.li_room_home_nomore);
            } else {
                if (totalPage.items.isEmpty() && loadingMore) {
                    ToastUtils.showToast(this, R.string.li_room_home_nomore);
                }
                rewardData.curPage = totalPage.curPage;
                rewardData.items.addAll(totalPage.items);
            }
            // Visibility depends on the merged list, not on this page alone.
            if (rewardData.items.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }

            loadingMore = false;
            wrapAdapter.notifyDataSetChanged();
        }

        // Errors only show the message; the list keeps its earlier contents.
        if (totalPage.isError()) {
            ToastUtils.showToast(this, totalPage.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        EventBusHelper.getInstance().post(new IntEvents.SelectEvent(10013));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        rewardRequest.getMyGifts(0, 10);
        // Closes the animation after 1.5 seconds even if no answer has come; the event handler
        // also closes it when the answer arrives.
        refreshLayout.postDelayed(new RewardListRefreshTask(this), 1500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        // Asks for the page after the last merged one, for example page 3 when rewardData.curPage
        // is 2. The answer is delivered on the main thread, which is running this method, so
        // loadingMore is already true when it is handled.
        rewardRequest.getMyGifts(rewardData.curPage + 1, 10);
        loadingMore = true;
        refreshLayout.postDelayed(new RewardListLoadMoreTask(this), 1500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the empty view retries the first page when a network is available.
            case R.id.view_empty:
                if (checkNetwork()) {
                    rewardRequest.getMyGifts(0, 10);
                    showLoading();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 检查网络
     */
    private boolean checkNetwork() {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showToast(this, R.string.li_room_network_cut_error);
            return false;
        }
        return true;
    }
}
