/*
 * Pull-to-refresh handler for HomeTabBaseFrameLayout tabs. Pulling down reloads page 0 and pulling
 * up loads the next page. Each load starts only when the network is up and the layout's isLoading
 * flag is clear; the flag is set here and cleared when the tab receives its result. In every case
 * a delayed task later ends the refresh animation, so the spinner stops even when no request was
 * sent.
 */
package com.eldanex.live.ui.home;

import android.support.v7.widget.RecyclerView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.testint.LiveApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    final HomeTabBaseFrameLayout layout;
    HomeRefreshListener(HomeTabBaseFrameLayout hometabbaseframelayout) {
        layout = hometabbaseframelayout;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pulltorefreshbase)
    {
        // With no network nothing is requested; the user only sees an error toast.
        if(!NetworkUtils.isNetworkConnected(LiveApplication.getInstance2()))
        {
            Logger2.log("HomeTabBaseFrameLayout", (new StringBuilder()).append("onRefresh(),(!Utils.isNetworkConnected(LiveApplication.getInstance()))").append(!NetworkUtils.isNetworkConnected(LiveApplication.getInstance2())).toString());
            ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_net_error));
        } else
        if(!layout.isLoading)
        {
            // Set before loadPage, so a second pull during the request is ignored.
            layout.isLoading = true;
            layout.loadPage(0, false);
            // Stores the request time under key 0 of refreshTimes.
            layout.refreshTimes.append(0, System.currentTimeMillis());
        }
        // Posted even when no load started, so the spinner always stops 1.5 s later whether or not
        // a reply has arrived.
        layout.refreshView.postDelayed(new PullRefreshCompleteTask(this), 1500L);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pulltorefreshbase)
    {
        Logger2.log("HomeTabBaseFrameLayout", (new StringBuilder()).append("onPullUpToRefresh,currentpage+").append(layout.currentPage).append(",mTptalpage=").append(layout.totalPage).toString());
        int i = layout.layoutManager.findLastVisibleItemPosition();
        if(!NetworkUtils.isNetworkConnected(LiveApplication.getInstance2()))
        {
            ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_net_error));
        } else
        {
            Logger2.log("HomeTabBaseFrameLayout", (new StringBuilder()).append("pos=").append(layout.layoutManager.findLastVisibleItemPosition()).append(" mAnchors.size()=").append(layout.anchors.size()).toString());
            // Loads the next page only if a later page exists, the last visible position has
            // reached anchors.size() and no load is running; e.g. currentPage 1, totalPage 3 and
            // 20 anchors need position 20 or more.
            if(layout.currentPage < layout.totalPage - 1 && i >= layout.anchors.size() && !layout.isLoading)
            {
                Logger2.log("HomeTabBaseFrameLayout", (new StringBuilder()).append("onPullUpToRefresh(),(!Utils.isNetworkConnected(LiveApplication.getInstance()))").append(!NetworkUtils.isNetworkConnected(LiveApplication.getInstance2())).toString());
                layout.isLoading = true;
                // Pages are zero-based, so the last one is totalPage - 1.
                layout.loadPage(1 + layout.currentPage, false);
                layout.refreshTimes.append(0, System.currentTimeMillis());
            } else
            if(layout.currentPage >= layout.totalPage - 1)
            {
                // On the last page, stops the spinner after 0.8 s and shows a toast saying there
                // is nothing more.
                layout.refreshView.postDelayed(new PullUpNoMoreCompleteTask(this), 800L);
                ToastUtils.showToast(layout.context, layout.getResources().getString(R.string.li_room_home_nomore));
            }
        }
        // Posted on every pull-up; on the last page it runs at the same 0.8 s delay as the task
        // above.
        layout.refreshView.postDelayed(new PullUpCompleteTask(this), 800L);
    }
}
