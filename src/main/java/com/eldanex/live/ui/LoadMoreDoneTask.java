/*
 * Ends the refresh indicator; RefreshListener posts it 800 ms after a pull up that finds no
 * further page.
 */
package com.eldanex.live.ui;

class LoadMoreDoneTask implements Runnable {
	final RefreshListener listener;

	LoadMoreDoneTask(RefreshListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.listView.refreshView.onRefreshComplete();
	}
}
