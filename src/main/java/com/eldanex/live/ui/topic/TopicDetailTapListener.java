/*
 * A click listener that hides the soft keyboard through the activity.
 */
package com.eldanex.live.ui.topic;

import android.view.View;

/**
 * 点击收起键盘.
 */
class TopicDetailTapListener implements View.OnClickListener {
	final TopicDetailActivity activity;

	TopicDetailTapListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideKeyboard();
	}
}
