/*
 * Handles the pull-down gesture on CharmRankDialog's list. With no network it shows a toast;
 * otherwise it asks the dialog to reload. Pull-up does nothing.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.support.v7.widget.RecyclerView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CharmRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final CharmRankDialog dialog;

    CharmRefreshListener(CharmRankDialog charmRankDialog) {
        dialog = charmRankDialog;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshBase) {
        if (!NetworkUtils.isNetworkAvailable(dialog.getContext()))
            ToastUtils.showToast(dialog.getContext(), dialog.getContext().getString(R.string.li_room_net_error));
        else
            dialog.loadCharmList();
        // Completion is posted 1.5 s later in both cases, so the refresh header closes even if the
        // reload has not answered yet.
        dialog.refreshView.postDelayed(new RefreshCompleteTask(this), 1500L);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshBase) {
    }
}
