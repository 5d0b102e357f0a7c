/*
 * Pull-to-refresh handler for a HomeTabBaseFrameLayout. Pulling down asks for page 0 and pulling
 * up asks for the next page, each only when the network is up and no load is running. Before
 * calling loadData it sets the layout's loading flag and records the request time in pageTimes. It
 * always posts a delayed runnable that ends the refresh animation, so the indicator stops even if
 * no result arrives.
 */
package com.eldanex.live.ui.home.topic;

import android.support.v7.widget.RecyclerView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.testint.LiveApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final HomeTabBaseFrameLayout layout;

    TopicRefreshListener(HomeTabBaseFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // When offline only a toast is shown, and the refresh still ends after 1500 ms.
        if (!NetworkUtils.isNetworkConnected(LiveApplication.getInstance2())) {
            Logger2.log("HomeTabBaseFrameLayout",
                    "onRefresh()," + "(!Utils.isNetworkConnected(LiveApplication.getInstance()))" + (!NetworkUtils.isNetworkConnected(LiveApplication.getInstance2())));
            ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_net_error));
        } else {
            // The loading flag blocks repeat requests until a result handler clears it, as
            // FireLayout's list handlers do.
            if (!layout.loading) {
                layout.loading = true;
                layout.loadData(0, false);
                // The time is stored under key 0, both here and for next-page loads.
                layout.pageTimes.append(0, System.currentTimeMillis());
            }
        }
        // 延时后不管成功失败，都结束刷新
        layout.refreshLayout.postDelayed(new CompleteRefreshRunnable(this), 1500L);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        Logger2.log("HomeTabBaseFrameLayout", "onPullUpToRefresh," + "currentpage+" + layout.currentPage + ",mTptalpage=" + layout.totalPage);
        // The last visible position is read before the network check, but it is used only on the
        // online path.
        int pos = layout.layoutManager.findLastVisibleItemPosition();
        if (!NetworkUtils.isNetworkConnected(LiveApplication.getInstance2())) {
            ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_net_error));
        } else {

            Logger2.log("HomeTabBaseFrameLayout",
                    "pos=" + layout.layoutManager.findLastVisibleItemPosition() + " mTopics.size()=" + layout.topicList.size());
            // For example, with currentPage 1 and totalPage 3, 1 is less than 2, so page 2 is
            // loaded, provided loading is off and pos is at or past the topic count. With 20
            // topics, pos must be 20 or more.
            if (layout.currentPage < (layout.totalPage - 1) && pos >= layout.topicList.size() && !layout.loading) {
                Logger2.log("HomeTabBaseFrameLayout",
                        "onPullUpToRefresh()," + "(!Utils.isNetworkConnected(LiveApplication.getInstance()))" + (!NetworkUtils.isNetworkConnected(
                        LiveApplication.getInstance2())));
                layout.loading = true;
                layout.loadData(layout.currentPage + 1, false);
                layout.pageTimes.append(0, System.currentTimeMillis());
            } else if (layout.currentPage >= (layout.totalPage - 1)) {
                layout.refreshLayout.postDelayed(new NoMoreRefreshRunnable(this), 800L);
                ToastUtils.showToast(layout.context, R.string.li_room_home_nomore);
            }
        }
        // 延时后不管成功失败，都结束刷新
        layout.refreshLayout.postDelayed(new DelayedRefreshRunnable(this), 800L);
    }
}
