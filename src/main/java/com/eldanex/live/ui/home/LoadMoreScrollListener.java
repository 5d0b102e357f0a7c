/*
 * Requests the next page when a drag begins and the last visible position is within six items of
 * the anchors' end. More pages must remain and isLoading must be clear. It uses the same checks
 * and state as LatestRefreshListener's pull-up, but with an earlier threshold.
 */
package com.eldanex.live.ui.home;

import android.support.v7.widget.RecyclerView;

import com.eldanex.live.lib.util.Logger2;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final LatestLayout latestLayout;

    LoadMoreScrollListener(LatestLayout latestLayout) {
        this.latestLayout = latestLayout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Logger2.info("LatestLayout", "mRecyclerView.setOnScrollListener(),+newState+" + newState);
        int pos;
        // Only the start of a drag is checked; idle and settling changes never load. With 30
        // anchors, pos 24 or later qualifies.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            pos = latestLayout.layoutManager.findLastVisibleItemPosition();
            Logger2.info("LatestLayout", "pos=" + latestLayout.layoutManager.findLastVisibleItemPosition() + " mAnchors.size()=" + latestLayout.anchors.size());
            // start loading the next page a few items before the end of the list
            if (latestLayout.currentPage < latestLayout.totalPage - 1 && pos >= latestLayout.anchors.size() - 6 && !latestLayout.isLoading) {
                Logger2.info("LatestLayout", "mRecyclerView_mAnchors.size() - 6");
                latestLayout.isLoading = true;
                latestLayout.onVisibilityChanged(latestLayout.currentPage + 1, false);
                latestLayout.refreshTimes.append(0, System.currentTimeMillis());
            }
        }
    }
}
