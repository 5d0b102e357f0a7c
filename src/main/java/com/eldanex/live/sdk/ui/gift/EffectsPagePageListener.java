package com.eldanex.live.sdk.ui.gift;

import android.support.v4.view.ViewPager;

import com.eldanex.live.R;

/**
 * Moves the lit dot from currentPage to the selected page. The dots exist only when there is more
 * than one page.
 */
class EffectsPagePageListener implements ViewPager.OnPageChangeListener {
    final EffectsPanel panel;

    EffectsPagePageListener(EffectsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (panel.pageAdapter.getCount() > 1) {
            panel.indicatorViews.get(panel.currentPage).setImageResource(R.drawable.li_gift_dialog_ic_dot_gray);
            panel.indicatorViews.get(position).setImageResource(R.drawable.li_gift_dialog_ic_dot_light);
            panel.currentPage = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
