/*
 * Keeps the header's dot indicators in step with its cycling pager by reading and writing the
 * header's viewPager, indicators and currentPage fields directly.
 */
package com.eldanex.live.ui.home.square;

import android.support.v4.view.ViewPager;

import com.eldanex.live.R;

class SquareHeaderPageListener implements ViewPager.OnPageChangeListener {

	final SquareHeaderView header;

	SquareHeaderPageListener(SquareHeaderView header) {
		this.header = header;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	    // A single-page adapter has no dots, which matches the two-page minimum in
	    // updateIndicators.
	    if(header.viewPager.getAdapter().getCount()> 1){
    		System.out.println("hicViewpager.getRealItem() = " + header.viewPager.getRealItem());
    		System.out.println("position = " + position);

    		// getRealItem gives the adapter index rather than the cycling position. The dot at the
    		// old currentPage is cleared before the new one is lit and recorded.
    		int realItem = header.viewPager.getRealItem();

    		if (header.indicators != null) {
    			header.indicators.get(header.currentPage).setImageResource(R.drawable.li_square_ic_dot_unchecked);
    			header.indicators.get(realItem).setImageResource(R.drawable.li_view_page_dot);
    			header.currentPage = realItem;
    		}
	    }
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
