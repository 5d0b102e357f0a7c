/*
 * The gift panel used on a post. It sends the selected gift to the post's author and records the
 * award. Both steps need setTopicDetail to be called first.
 */
package com.eldanex.live.ui.topic;

import android.app.Activity;

import com.eldanex.live.model.PostDetail2;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.ui.gift.dialog.NotRoomGiftDialog;
import com.eldanex.live.utils.EventReporter;

/**
 * 帖子礼物面板
 */
public class TopicGiftPanel extends NotRoomGiftDialog {
	private PostDetail2 topicDetail;
	/**
	 * One request helper per panel, used for every gift sent from it.
	 */
	private final HomeRequest topicApi = new HomeRequest();

	public TopicGiftPanel(Activity context) {
		super(context);
	}

	public void setTopicDetail(PostDetail2 topicDetail) {
		this.topicDetail = topicDetail;
	}

	@Override
	public void sendGiftRequest() {
		// With no post detail set, no request is sent. The request carries the author, the
		// selected gift, the count, SdkConfig.sharePageLimit, the post and the circle.
		if (topicDetail != null) {
			topicApi.presentGift(topicDetail.userId, selectedGift.goodId, giftCount, SdkConfig.sharePageLimit, topicDetail.postId, topicDetail.circleId);
		}
	}

	@Override
	public void onGiftSent() {
		// Builds the post information from the same detail and reports the gift name, count and
		// price. With no detail set, nothing is reported.
		if (topicDetail != null) {
			ClickTracker.PostInfo postInfo = new ClickTracker.PostInfo(topicDetail.title, topicDetail.postId, topicDetail.userId, topicDetail.circleId,
					topicDetail.nickname, topicDetail.createTime);
			EventReporter.getInstance().reportAwardInPost(postInfo, selectedGift.name, giftCount, selectedGift.price);
		}
	}
}
