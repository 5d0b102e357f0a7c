/*
 * Ends the pull-up refresh indicator; RefreshListener posts it 800 ms after every pull up.
 */
package com.eldanex.live.ui;

class PullUpDoneTask implements Runnable {
	final RefreshListener listener;

	PullUpDoneTask(RefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.listView.refreshView.onRefreshComplete();
	}
}
