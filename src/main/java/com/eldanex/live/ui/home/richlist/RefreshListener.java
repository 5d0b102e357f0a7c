/*
 * Drives paging for a RichBaseView from pull gestures: pull-down reloads page 1, and pull-up asks
 * for the next page while more remain. It reads and writes the view's currentPage, totalPages and
 * loading fields. The subclass's loadPage sends the request, and the reply handler clears loading.
 */
package com.eldanex.live.ui.home.richlist;

import android.support.v7.widget.RecyclerView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.testint.LiveApplication;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final RichBaseView richBaseView;
    final PullToRefreshRecyclerView refreshView;

    RefreshListener(RichBaseView richBaseView, PullToRefreshRecyclerView refreshView) {
        this.richBaseView = richBaseView;
        this.refreshView = refreshView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Reset before the loading check, so a pull during a load still leaves the page at 1.
        richBaseView.currentPage = 1;
        if (!richBaseView.loading) {
            if (NetworkUtils.isNetworkAvailable(richBaseView.getContext())) {
                richBaseView.loading = true;
                richBaseView.loadPage(richBaseView.currentPage);
            } else {
                ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(
                        R.string.li_room_net_error));
            }
        }
        // Ends the refresh indicator after 1.5 seconds whether or not the request has answered,
        // and also when no request was sent.
        this.refreshView.postDelayed(new RefreshDoneTask(this), 1500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // totalPages comes from the last reply; for example, with currentPage 2 and totalPages 3
        // this loads page 3, and at 3 of 3 it does nothing.
        if (richBaseView.currentPage < richBaseView.totalPages) {
            richBaseView.currentPage++;
            if (NetworkUtils.isNetworkAvailable(richBaseView.getContext())) {
                richBaseView.loadPage(richBaseView.currentPage);
            } else {
                // nothing was loaded, so the next pull-up asks for this page again
                richBaseView.currentPage--;
                ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(
                        R.string.li_room_net_error));
            }
        }
        // The footer indicator ends after 1 second whether or not a page was requested.
        this.refreshView.postDelayed(new FooterDoneTask(this), 1000);
    }
    
}
