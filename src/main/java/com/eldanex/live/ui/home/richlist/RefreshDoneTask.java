/*
 * Posted by the pull-down handler to end the refresh view's header refreshing state after a delay.
 */
package com.eldanex.live.ui.home.richlist;

class RefreshDoneTask implements Runnable {
	final RefreshListener owner;

	RefreshDoneTask(RefreshListener refreshListener) {
		owner = refreshListener;
	}

	public void run() {
		owner.refreshView.onRefreshComplete();
	}
}
