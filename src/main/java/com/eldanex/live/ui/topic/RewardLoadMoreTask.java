/*
 * Ends the pull-up refresh indicator. TopicRewardActivity posts it 1500 ms after asking for the
 * next page.
 */
package com.eldanex.live.ui.topic;

/**
 * 结束刷新
 */
class RewardLoadMoreTask implements Runnable {
	final TopicRewardActivity activity;

	RewardLoadMoreTask(TopicRewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshView.onRefreshComplete();
	}
}
