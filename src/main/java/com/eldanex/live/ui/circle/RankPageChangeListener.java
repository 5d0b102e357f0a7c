/*
 * Passes each ViewPager page selection to the rank activity's selectPage as the selected index.
 */
package com.eldanex.live.ui.circle;

import android.support.v4.view.ViewPager;

class RankPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final CircleRankListActivity activity;

	RankPageChangeListener(CircleRankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.selectPage(position);
	}

}
