/*
 * Hands the clicked view to FeaturedTopicAdapter.ViewHolder.onClick. The debouncing base class
 * lets rapid repeat clicks through only after it has been re-enabled on the main thread.
 */
package com.eldanex.live.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeaturedTopicImageClickListener extends DebouncingOnClickListener {
	final FeaturedTopicAdapter.ViewHolder holder;
	final FeaturedTopicAdapter$ViewHolder_ViewBinding binding;

	FeaturedTopicImageClickListener(FeaturedTopicAdapter$ViewHolder_ViewBinding binding, FeaturedTopicAdapter.ViewHolder holder) {
		this.binding = binding;
		this.holder = holder;
	}

	@Override
	public void doClick(View v) {
		holder.onClick(v);
	}

}
