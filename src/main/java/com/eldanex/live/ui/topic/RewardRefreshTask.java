/*
 * Ends the pull-down refresh indicator. TopicRewardActivity posts it 1500 ms after reloading the
 * first page.
 */
package com.eldanex.live.ui.topic;

/**
 * 结束刷新
 */
class RewardRefreshTask implements Runnable {
	final TopicRewardActivity activity;

	RewardRefreshTask(TopicRewardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshView.onRefreshComplete();
	}
}
