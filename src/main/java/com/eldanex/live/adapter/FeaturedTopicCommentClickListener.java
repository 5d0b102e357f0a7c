/*
 * Passes the clicked view on to the featured topic holder's onClick. The ButterKnife
 * DebouncingOnClickListener base ignores repeat clicks until the main thread re-enables it.
 */
package com.eldanex.live.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeaturedTopicCommentClickListener extends DebouncingOnClickListener {
	final FeaturedTopicAdapter$ViewHolder_ViewBinding binding;
	final FeaturedTopicAdapter.ViewHolder holder;

	FeaturedTopicCommentClickListener(FeaturedTopicAdapter$ViewHolder_ViewBinding binding, FeaturedTopicAdapter.ViewHolder holder) {
		this.binding = binding;
		this.holder = holder;
	}

	@Override
	public void doClick(View v) {
		holder.onClick(v);
	}

}
