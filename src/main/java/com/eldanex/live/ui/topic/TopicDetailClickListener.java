/*
 * A click listener that hides the soft keyboard through the activity, whichever view it is
 * attached to.
 */
package com.eldanex.live.ui.topic;

import android.view.View;

/**
 * 点击时收起键盘.
 */
class TopicDetailClickListener implements View.OnClickListener {
	final TopicDetailActivity activity;

	TopicDetailClickListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 收起键盘
		activity.hideKeyboard();
	}
}
