/*
 * Scroll listener for a HomeTabBaseFrameLayout with two jobs. When a drag starts near the end of
 * topicList, it starts loading the next page. When the item whose audio is playing leaves the
 * visible range, it pauses the list's audio player. Prefetch uses the same loading flag, page
 * counters and pageTimes entry as the pull-up path, so the two paths do not both request a page
 * while loading is set.
 */
package com.eldanex.live.ui.home.topic;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eldanex.live.lib.util.Logger2;

class TopicScrollListener extends RecyclerView.OnScrollListener {
    final HomeTabBaseFrameLayout layout;

    TopicScrollListener(HomeTabBaseFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Logger2.log("HomeTabBaseFrameLayout", "mRecyclerView.setOnScrollListener()," + "+newState+" + newState);
        // Prefetch starts when dragging begins and the last visible item is 6 or fewer from the end
        // of topicList. With 20 items, that is position 14 or beyond.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            int pos = layout.layoutManager.findLastVisibleItemPosition();
            Logger2.log("HomeTabBaseFrameLayout",
                    "pos=" + layout.layoutManager.findLastVisibleItemPosition() + " mTopics.size()=" + layout.topicList.size());
            // A further page must also exist. For example, currentPage 0 with totalPage 1 gives 0
            // < 0, which is false, so nothing is loaded.
            if (layout.currentPage < (layout.totalPage - 1) && pos >= layout.topicList.size() - 6 && !layout.loading) {
                Logger2.log("HomeTabBaseFrameLayout", "mRecyclerView_mAnchors.size() - 6" + (layout.topicList.size() - 6));
                layout.loading = true;
                layout.loadData(layout.currentPage + 1, false);
                layout.pageTimes.append(0, System.currentTimeMillis());
            }
        }
        // layoutManager is assigned to a LinearLayoutManager variable without a cast, so this test
        // only screens out null. The audio check below runs on every scroll state change, not only
        // when dragging.
        if (layout.layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = layout.layoutManager;
            int lastVisibleItem = lm.findLastVisibleItemPosition();
            int firstVisibleItem = lm.findFirstVisibleItemPosition();
            if (null != layout.audioPlayView && layout.audioPlayView.getCurrentSate() == 1) {
                // 获取声音播放的位置
                int position = layout.audioPlayView.getListItemPosition();
                // For example, if the playing item is at 3 and positions 5 to 12 are visible, then
                // 3 < 5 and playback is paused.
                if (position < firstVisibleItem || position > lastVisibleItem) {
                    layout.audioPlayView.pausePlay(false);
                }
            }

        }

    }
}
