/*
 * Handles the delete confirmation. Only the positive button asks the requester to delete the
 * current topic, identified by activity.topicId.
 */
package com.eldanex.live.ui.topic;

import android.content.DialogInterface;

/**
 * 确定删除帖子
 */
class DeleteTopicListener implements DialogInterface.OnClickListener {
	final TopicDetailActivity activity;

	DeleteTopicListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				activity.topicRequester.deletePost(activity.topicId);
				break;
		}
	}
}
