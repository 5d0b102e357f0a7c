/*
 * Drives pull-to-refresh on LatestLayout's list. Pulling down reloads the list. Pulling up
 * requests the next page through onVisibilityChanged when more pages remain and the last visible
 * position has passed the loaded anchors; otherwise it tells the user there is nothing more. Both
 * paths share LatestLayout's isLoading flag with LoadMoreScrollListener, so no new load starts
 * while it is set, and both record the start time under refreshTimes key 0. Each pull always posts
 * a Runnable that calls onRefreshComplete.
 */
package com.eldanex.live.ui.home;

import android.support.v7.widget.RecyclerView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.testint.LiveApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LatestRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    final LatestLayout latestLayout;

    LatestRefreshListener(LatestLayout latestLayout) {
        this.latestLayout = latestLayout;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // With no network only a toast is shown, but the delayed onRefreshComplete below still
        // ends the pull state.
        if (!NetworkUtils.isNetworkConnected(LiveApplication.getInstance())) {
            Logger2.info("LatestLayout", "onRefresh(),(!Utils.isNetworkConnected(LiveApplication.getInstance()))");
            ToastUtils.showToast(LiveApplication.getInstance(), LiveApplication.getInstance().getString(R.string.li_room_net_error));
        } else if (!latestLayout.isLoading) {
            latestLayout.isLoading = true;
            latestLayout.reload();
            latestLayout.refreshTimes.append(0, System.currentTimeMillis());
        }
        // Posted on every path 1500 ms after the pull, whether or not a reload started.
        latestLayout.refreshView.postDelayed(new RefreshDoneRunnable(this), 1500l);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        Logger2.info("LatestLayout", "onPullUpToRefresh" + ",currentpage+" + latestLayout.currentPage + ",mTptalpage=" + latestLayout.totalPage);
        int pos = latestLayout.layoutManager.findLastVisibleItemPosition();
        if (!NetworkUtils.isNetworkConnected(LiveApplication.getInstance())) {
            ToastUtils.showToast(LiveApplication.getInstance(), LiveApplication.getInstance().getString(R.string.li_room_net_error));
        } else {
            Logger2.info("LatestLayout", "pos=" + latestLayout.layoutManager.findLastVisibleItemPosition() + " mAnchors.size()=" + latestLayout.anchors.size());
            // currentPage is compared against totalPage - 1, so with totalPage 5, pages 0 to 3 may
            // request another page and page 4 is last. With 20 anchors, pos must be 20 or more.
            if (latestLayout.currentPage < latestLayout.totalPage - 1 && pos >= latestLayout.anchors.size() && !latestLayout.isLoading) {
                Logger2.info("LatestLayout", "onPullUpToRefresh(),(!Utils.isNetworkConnected(LiveApplication.getInstance()))");
                latestLayout.isLoading = true;
                latestLayout.onVisibilityChanged(latestLayout.currentPage + 1, false);
                latestLayout.refreshTimes.append(0, System.currentTimeMillis());
            } else if (latestLayout.currentPage >= latestLayout.totalPage - 1) {
                // On the last page this runnable and the one posted below both call
                // onRefreshComplete after 800 ms.
                latestLayout.refreshView.postDelayed(new NoMoreDoneRunnable(this), 800l);
                ToastUtils.showToast(latestLayout.context, latestLayout.getResources().getString(R.string.li_room_home_nomore));
            }
        }
        latestLayout.refreshView.postDelayed(new PullUpDoneRunnable(this), 800l);
    }
}
