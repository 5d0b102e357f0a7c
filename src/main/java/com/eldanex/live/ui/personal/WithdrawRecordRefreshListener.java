/*
 * Handles pull gestures on the withdraw record list through the activity's presenter, page index
 * and refresh view. Pull-down requests the list with argument 1, sets pageIndex to 0 and ends the
 * indicator 2000 ms later.
 */
package com.eldanex.live.ui.personal;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WithdrawRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final PersonalWithdrawRecordActivity activity;

    WithdrawRecordRefreshListener(PersonalWithdrawRecordActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.presenter.requestWithdrawDetailList(1);
        //刷新下拉
        activity.pageIndex = 0;
        activity.refreshView.postDelayed(new WithdrawRecordRefreshDoneRunnable(this), 2000);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        //刷新上拉
        int lastedPosition = activity.layoutManager.findLastVisibleItemPosition();
        // The next page, pageIndex + 1, is requested only when records exist, hasMore is false and
        // the last record is visible, for example 20 records with last visible position 19.
        if (null != activity.records && !activity.hasMore
                && lastedPosition == activity.records.size() - 1) {
            activity.presenter.requestWithdrawDetailList(activity.pageIndex + 1);
        }
        // A RefreshDelayRunnable is posted after 2000 ms whether or not a request was made.
        activity.refreshView.postDelayed(new RefreshDelayRunnable(this), 2000);

    }
}
