/*
 * Forwards each click that the ButterKnife debouncing base lets through to the featured topic
 * holder's onClick, passing the view that was clicked.
 */
package com.eldanex.live.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeaturedTopicItemClickListener extends DebouncingOnClickListener {

	final FeaturedTopicAdapter$ViewHolder_ViewBinding binding;
	final FeaturedTopicAdapter.ViewHolder holder;

	FeaturedTopicItemClickListener(FeaturedTopicAdapter$ViewHolder_ViewBinding binding, FeaturedTopicAdapter.ViewHolder holder) {
		this.binding = binding;
		this.holder = holder;
	}

	@Override
	public void doClick(View v) {
		holder.onClick(v);
	}
}
