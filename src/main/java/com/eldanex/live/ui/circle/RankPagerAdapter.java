/*
 * Serves the rank activity's prebuilt page layouts to a ViewPager, adding each page when the pager
 * asks for it and removing it when dropped.
 */
package com.eldanex.live.ui.circle;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.eldanex.live.ui.BaseListLayout;

class RankPagerAdapter extends PagerAdapter {

	final CircleRankListActivity activity;

	RankPagerAdapter(CircleRankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reports no pages while the activity's page list is null.
		return activity.pages == null ? 0 : activity.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the very view it adds, so an identity check matches a page to
		// its key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Pages are reused, not created: the same layout object is added every time its position
		// is instantiated.
		final BaseListLayout view = activity.pages.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
