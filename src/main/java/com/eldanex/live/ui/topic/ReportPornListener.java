/*
 * Reports the current post, or one of its comments, with the pornography reason string. Which one
 * depends on targetId.
 */
package com.eldanex.live.ui.topic;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.ActionSheet;

/**
 * 举报色情
 */
class ReportPornListener implements ActionSheet.DialogItemListener {
	final TopicDetailActivity activity;
	final long targetId;

	ReportPornListener(TopicDetailActivity activity, long targetId) {
		this.activity = activity;
		this.targetId = targetId;
	}

	@Override
	public void onItemClick(ActionSheet.DialogItem item) {
		// A targetId of zero or less reports the post itself. A positive targetId reports that
		// comment within the same topic.
		if(targetId <= 0) {
			activity.topicRequester.reportPost(activity.topicId, activity.getString(R.string.li_app_report_porn));
		} else {
			activity.topicRequester.reportComment(activity.topicId, targetId, activity.getString(R.string.li_app_report_porn));
		}
	}
}
