/*
 * Moves the highlighted page dot of a NotRoomGiftDialog when its gift pager changes page, writing
 * into the dialog's package-private indicatorDots and currentPage.
 */
package com.eldanex.live.sdk.ui.gift.dialog;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.eldanex.live.R;

class GiftPageChangeListener implements ViewPager.OnPageChangeListener {
    final NotRoomGiftDialog dialog;

    GiftPageChangeListener(NotRoomGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    public void onPageSelected(int position) {
        // Dots exist only when the adapter has two or more pages, because buildIndicators creates
        // none otherwise; the old page's dot turns gray before the new one lights.
        if (dialog.pageAdapter.getCount() > 1) {
            dialog.indicatorDots.get(dialog.currentPage).setImageResource(R.drawable.li_gift_dialog_ic_dot_gray);
            dialog.indicatorDots.get(position).setImageResource(R.drawable.li_gift_dialog_ic_dot_light);
            dialog.currentPage = position;
        }
    }

    public void onPageScrollStateChanged(int arg0) {
    }
}
