/*
 * Keeps a PackageGiftPanel's page dots in step with its ViewPager. On each page selection it greys
 * the dot of the previous page, lights the dot of the new one, and records the new page in
 * currentPage.
 */
package com.eldanex.live.sdk.ui.gift;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.eldanex.live.R;

class PackageGiftPageChangeListener implements ViewPager.OnPageChangeListener {
    final PackageGiftPanel panel;

    PackageGiftPageChangeListener(final PackageGiftPanel inPanel) {
        panel = inPanel;
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // With a single page the dots are left alone and currentPage is not updated; otherwise
        // dots must hold an ImageView for every page index.
        if (panel.pageAdapter.getCount() > 1) {
            ((ImageView) panel.dots.get(panel.currentPage)).
                    setImageResource(R.drawable.li_gift_dialog_ic_dot_gray);
            ((ImageView) panel.dots.get(position)).
                    setImageResource(R.drawable.li_gift_dialog_ic_dot_light);

            // currentPage is updated last because it names the dot to grey on the next change.
            panel.currentPage = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }
}
