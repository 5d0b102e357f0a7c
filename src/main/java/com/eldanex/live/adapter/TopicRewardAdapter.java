/*
 * Shows a post's gift records in a RecyclerView. Each row has the giver's avatar and nickname, the
 * gift image and name, and the gift count. The avatar gets a new RewardUserClickListener on every
 * bind, so a recycled row opens the page of the record it currently shows.
 */
package com.eldanex.live.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.model.GiftRecord;

import java.util.List;

public class TopicRewardAdapter extends RecyclerView.Adapter {

	/**
	 * Held by reference. getItemCount calls size() on it with no null check, so it must not be
	 * null.
	 */
	private List<GiftRecord> rewards;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only returns RewardViewHolder.
		bindRewardViewHolder((RewardViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createRewardViewHolder(parent, viewType);
	}

	public TopicRewardAdapter(List<GiftRecord> rewards) {
		this.rewards = rewards;
	}

	public RewardViewHolder createRewardViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item_topic_reward, parent, false);
		return new RewardViewHolder(view);
	}

	public void bindRewardViewHolder(RewardViewHolder holder, int position) {
		GiftRecord giftRecord = rewards.get(position);
		holder.headImage.setImageURI(Uri.parse(giftRecord.headImgSmall));
		holder.headImage.setOnClickListener(new RewardUserClickListener(this, giftRecord));
		holder.nameText.setText(giftRecord.nickname);
		holder.giftImage.setImageURI(Uri.parse(giftRecord.goodsUrl));
		holder.giftDesc.setText(giftRecord.goodsName);
		// A goodsCount of 3 shows as "x 3"; the %d format needs the count to be an integer type.
		holder.giftCount.setText(String.format("x %d", giftRecord.goodsCount));
	}

	@Override
	public int getItemCount() {
		return rewards.size();
	}

	/**
	 * Static holder that only caches the row's views; all binding happens in the adapter.
	 */
	static class RewardViewHolder extends RecyclerView.ViewHolder {

		private SimpleDraweeView headImage;
		private TextView nameText;
		private SimpleDraweeView giftImage;
		private TextView giftDesc;
		private TextView giftCount;

		public RewardViewHolder(View itemView) {
			super(itemView);
			headImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_user_head);
			nameText = (TextView) itemView.findViewById(R.id.tv_user_name);
			giftImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_gift_img);
			giftDesc = (TextView) itemView.findViewById(R.id.tv_gift_des);
			giftCount = (TextView) itemView.findViewById(R.id.tv_gift_count);
		}
	}
}
