/*
 * Click handler bound to one history keyword; a tap reruns MultimicPkSearchActivity.search with
 * that keyword and true.
 */
package com.eldanex.live.sdk.ui;

import android.view.View;

class SearchHistoryClickListener implements View.OnClickListener {
	
	final MultimicPkSearchActivity activity;
	final String keyword;
	
	SearchHistoryClickListener(MultimicPkSearchActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}
	
	@Override
	public void onClick(View v) {
		activity.search(keyword, true);
	}

}
