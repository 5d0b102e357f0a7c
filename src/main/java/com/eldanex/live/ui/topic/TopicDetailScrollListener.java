/*
 * Pauses audio playback when the list settles after scrolling and the playing bubble's row has
 * moved out of view. It works only with a LinearLayoutManager. It reads the first and last visible
 * positions when the scroll state changes.
 */
package com.eldanex.live.ui.topic;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 帖子内容滚动时，如果声音播放的气泡控件不可见，则停止播放.
 */
class TopicDetailScrollListener extends RecyclerView.OnScrollListener {
	final TopicDetailActivity activity;

	TopicDetailScrollListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager instanceof LinearLayoutManager) {
			LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
			int lastVisiblePosition = manager.findLastVisibleItemPosition();
			int firstVisiblePosition = manager.findFirstVisibleItemPosition();
			// Acts only when the audio view exists and getCurrentSate() returns 1.
			if (activity.audioPlayView != null && activity.audioPlayView.getCurrentSate() == 1) {
				// 气泡还在界面外
				int itemPosition = activity.audioPlayView.getListItemPosition();
				// The row counts as out of view when it lies outside the visible range. For
				// example, with rows 4 to 9 visible, a bubble at row 2 or row 12 is paused, and
				// one at row 6 keeps playing.
				if (itemPosition < firstVisiblePosition || itemPosition > lastVisiblePosition) {
					activity.audioPlayView.pausePlay(false);
				}
			}
		}

	}

	/**
	 * Left empty: the check runs only when the scroll state changes, not on every scroll step.
	 */
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

	}
}
