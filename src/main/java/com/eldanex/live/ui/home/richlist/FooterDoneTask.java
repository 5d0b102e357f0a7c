/*
 * Posted by the pull-up handler to end the refresh view's footer loading state after a delay.
 */
package com.eldanex.live.ui.home.richlist;

class FooterDoneTask implements Runnable {
	final RefreshListener owner;

	FooterDoneTask(RefreshListener refreshListener) {
		owner = refreshListener;
	}

	public void run() {
		owner.refreshView.onRefreshComplete();
	}
}
