/*
 * Requests the next page from the activity when scrolling settles with the last item of anchors
 * visible, reading and setting the paging fields the activity holds.
 */
package com.eldanex.live.ui.personal;

import android.support.v7.widget.RecyclerView;

class AttentionFansScrollListener extends RecyclerView.OnScrollListener {

    final AttentionFansActivity activity;

    AttentionFansScrollListener(AttentionFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // No load once offset reaches totalCount - 1 (offset 2, totalCount 3 stops) or while one
        // is pending.
        if (activity.offset >= activity.totalCount - 1 || activity.loading) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.layoutManager.findLastVisibleItemPosition() == activity.anchors.size() - 1) {
            // Set before loadData, so later idle events skip until something clears the flag.
            activity.loading = true;
            activity.loadData(activity.offset + 1);
        }
    }

}
