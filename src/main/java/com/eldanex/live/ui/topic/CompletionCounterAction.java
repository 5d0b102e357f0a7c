/*
 * An RxJava completion action that counts finished media items and starts the upload when the
 * count reaches the number of pending media.
 */
package com.eldanex.live.ui.topic;

import io.reactivex.functions.Action;

/**
 * 全部处理完成时上传媒体
 */
class CompletionCounterAction implements Action {
	final TopicDetailActivity.CompressTask owner;
	/**
	 * A one-element array shared by every action in the batch, so each completion adds to the same
	 * count.
	 */
	final int[] counter;

	CompletionCounterAction(TopicDetailActivity.CompressTask owner, int[] counter) {
		this.owner = owner;
		this.counter = counter;
	}

	@Override
	public void run() throws Exception {
		// With three pending items, the third completion makes the count 3 and starts the upload.
		// The test is equality, so the upload starts only at that exact count.
		counter[0]++;
		if (counter[0] == owner.activity.pendingMedia.size()) {
			owner.activity.uploadMedia(owner.activity.pendingMedia);
		}
	}
}
