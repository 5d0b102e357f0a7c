/*
 * Opens the personal page for the userId of the GiftRecord it was built with, using the clicked
 * view's context. Each bound row therefore needs its own instance.
 */
package com.eldanex.live.adapter;

import android.view.View;

import com.eldanex.live.model.GiftRecord;
import com.eldanex.live.sdk.LiveSdkManager;

class RewardUserClickListener implements View.OnClickListener {

	final TopicRewardAdapter adapter;
	final GiftRecord reward;

	RewardUserClickListener(TopicRewardAdapter adapter, GiftRecord reward) {
		this.adapter = adapter;
		this.reward = reward;
	}

	@Override
	public void onClick(View v) {
		LiveSdkManager.openPersonalPage(v.getContext(), reward.userId);
	}

}
