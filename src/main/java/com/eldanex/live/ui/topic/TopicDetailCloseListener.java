/*
 * A dialog button listener that finishes the topic activity. It does not check which button was
 * pressed.
 */
package com.eldanex.live.ui.topic;

import android.content.DialogInterface;

/**
 * 关闭帖子.
 */
class TopicDetailCloseListener implements DialogInterface.OnClickListener {
	final TopicDetailActivity activity;

	TopicDetailCloseListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 关闭帖子
		activity.finish();
	}
}
