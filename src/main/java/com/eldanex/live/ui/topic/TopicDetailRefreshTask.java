/*
 * Ends the pull-to-refresh indicator on TopicDetailActivity's refresh view when run.
 */
package com.eldanex.live.ui.topic;

/**
 * 结束刷新
 */
class TopicDetailRefreshTask implements Runnable {
	final TopicDetailActivity activity;

	TopicDetailRefreshTask(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshView.onRefreshComplete();
	}
}
