/*
 * Delegates clicks to the featured topic holder's onClick with the clicked view. ButterKnife's
 * debouncing base filters clicks that arrive before it is re-enabled.
 */
package com.eldanex.live.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeaturedTopicUserClickListener extends DebouncingOnClickListener {
	final FeaturedTopicAdapter$ViewHolder_ViewBinding binding;
	final FeaturedTopicAdapter.ViewHolder holder;

	FeaturedTopicUserClickListener(FeaturedTopicAdapter$ViewHolder_ViewBinding binding, FeaturedTopicAdapter.ViewHolder holder) {
		this.binding = binding;
		this.holder = holder;
	}

	@Override
	public void doClick(View v) {
		holder.onClick(v);
	}

}
