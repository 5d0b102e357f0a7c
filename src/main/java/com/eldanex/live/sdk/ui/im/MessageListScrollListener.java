package com.eldanex.live.sdk.ui.im;

import android.support.v7.widget.RecyclerView;

/**
 * The list is laid out in reverse, so the last adapter position is the oldest message, shown at
 * the top. When a scroll comes to rest with it in view and more history is offered, the owner is
 * asked for the next older page.
 */
class MessageListScrollListener extends RecyclerView.OnScrollListener {

    final IMMessageListView listView;

    MessageListScrollListener(IMMessageListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !listView.hasMore || listView.loadListener == null) {
            return;
        }
        int count = listView.layoutManager.getItemCount();
        if (count > 0 && listView.layoutManager.findLastVisibleItemPosition() == count - 1) {
            listView.loadListener.onLoadMore();
        }
    }
}
