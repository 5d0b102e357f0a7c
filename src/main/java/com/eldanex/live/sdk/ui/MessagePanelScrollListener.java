/*
 * Auto-return for MessagePanel's list: when scrolling goes idle or settles away from the top, it
 * schedules message 4096 five seconds later, and MessagePanelHandler turns that into a smooth
 * scroll to position 0. Dragging, or having the first row visible, cancels pending messages.
 */
package com.eldanex.live.sdk.ui;

import android.support.v7.widget.RecyclerView;

class MessagePanelScrollListener extends RecyclerView.OnScrollListener{
	final MessagePanel panel;
	MessagePanelScrollListener(MessagePanel panel) {
		this.panel = panel;
	}
	
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		if (panel.layoutManager == null) {
			return;
		}
		// getHandler() is null while the view is not attached to a window.
		if (panel.getHandler() == null) {
			return;
		}
		// One entry per span; only the first span's position is checked.
		int[] postions = panel.layoutManager.findFirstVisibleItemPositions(null);

		if (postions[0] == 0) { // 当滚动到第一行时,不滚动回去
			panel.handler.removeCallbacksAndMessages(null);
			return;
		}

		if (newState == RecyclerView.SCROLL_STATE_IDLE
				|| newState == RecyclerView.SCROLL_STATE_SETTLING) { // 停止
			// Each idle or settling event queues another delayed message; earlier ones still
			// pending are not removed here.
			panel.handler.sendEmptyMessageDelayed(4096,
					5000L);
		} else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {// 拖拽
			panel.handler.removeCallbacksAndMessages(null);
		}
		super.onScrollStateChanged(recyclerView, newState);
	}

}
