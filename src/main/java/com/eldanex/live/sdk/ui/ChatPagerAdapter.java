/*
 * Serves a fixed list of prebuilt pages to a pager, adding the page for a position when it is
 * needed and returning that page as its key. The list is stored as given, and destroyItem removes
 * pages by position, so the list's order must not change while pages are shown.
 */
package com.eldanex.live.sdk.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.eldanex.live.lib.util.Logger2;

import java.util.List;

public class ChatPagerAdapter extends PagerAdapter {

	private final List<ViewGroup> pages;

	public ChatPagerAdapter(List<ViewGroup> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Logger2.debug("HomePagerAdapter", "position-->" + position);
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

}
