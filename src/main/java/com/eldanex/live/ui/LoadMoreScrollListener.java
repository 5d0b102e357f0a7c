/*
 * Requests the next page when the user starts dragging the list near its end, as long as another
 * page exists and no load is in progress.
 */
package com.eldanex.live.ui;

import android.support.v7.widget.RecyclerView;

import com.eldanex.live.lib.util.Logger2;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
	final BaseListLayout listView;

	LoadMoreScrollListener(BaseListLayout listView) {
		this.listView = listView;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		Logger2.log("LiveBaseListView", "mRecyclerView.setOnScrollListener(),+newState+" + newState);
		// 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the check runs once when a drag begins
		// rather than on every scrolled frame.
		if (newState == 1) {
			int pos = listView.layoutManager.findLastVisibleItemPosition();

			Logger2.log("LiveBaseListView", "pos=" + listView.layoutManager.findLastVisibleItemPosition() + " mDatas.size()=" + listView.items.size());
			// currentPage is zero-based; with totalPages 3, a next page is requested only while on
			// page 0 or 1.
			if (listView.currentPage < listView.totalPages - 1) {
				// Fires when the last visible position is size - 6 or later; e.g. with 20 items, at
				// position 14 or beyond.
				if (pos >= listView.items.size() - 6) {
					Logger2.log("LiveBaseListView", "mRecyclerView_mDatas.size() - 6" + (listView.items.size() - 6));
					if (!listView.loading) {
						listView.loading = true;
						listView.loadPage(listView.currentPage + 1);
					}
				}
			}
		}
	}
}
