/*
 * Handles the pull-down gesture on a CharmListView. It reloads the list when the network is up and
 * no request is pending, and it always schedules the end of the refresh animation.
 */
package com.eldanex.live.ui.home.richlist;

import android.support.v7.widget.RecyclerView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CharmListRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final CharmListView listView;

    CharmListRefreshListener(CharmListView listView) {
        this.listView = listView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (!NetworkUtils.isNetworkAvailable(listView.getContext())) {
            ToastUtils.showToast(listView.getContext(),listView.getContext().getString(R.string.li_room_network_unreachable));
        } else {
            if (!listView.loading) {
                listView.loading = true;
                listView.loadData();
            }
        }
        // This runs even when nothing was loaded, so the spinner stops 1.5 seconds after the pull
        // whether or not data has arrived.
        listView.refreshLayout.postDelayed(new DelayedRefreshCompleteRunnable(this),1500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }
}
