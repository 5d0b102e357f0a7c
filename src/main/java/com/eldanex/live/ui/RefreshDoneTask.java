package com.eldanex.live.ui;

/**
 * Posted by RefreshListener 1500 ms after a pull down; calls onRefreshComplete() on the list's
 * refresh view.
 */
class RefreshDoneTask implements Runnable {
	final RefreshListener listener;

	RefreshDoneTask(RefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.listView.refreshView.onRefreshComplete();
	}
}
