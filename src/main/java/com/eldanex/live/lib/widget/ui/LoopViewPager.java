package com.eldanex.live.lib.widget.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

/**
 * Endless banner pager. The adapter set is wrapped in a LoopPagerAdapterWrapper; getCurrentItem
 * and setCurrentItem speak of items, getCurrentRealItem and setCurrentRealItem of loop pages
 * (page i + 1 shows item i). When the pager comes to rest on a repeat at either end it jumps, without
 * animation, to the page showing the same item.
 */
public class LoopViewPager extends ViewPagerModify {

    private LoopPagerAdapterWrapper wrapper;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        wrapper = new LoopPagerAdapterWrapper(adapter);
        super.setAdapter(wrapper);
        super.setCurrentItem(LoopPagerAdapterWrapper.toLoopPosition(0), false);
    }

    @Override
    public int getCurrentItem() {
        return wrapper == null ? super.getCurrentItem()
                : LoopPagerAdapterWrapper.getItemPosition(super.getCurrentItem());
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(wrapper == null ? item : LoopPagerAdapterWrapper.toLoopPosition(item));
    }

    public int getCurrentRealItem() {
        return super.getCurrentItem();
    }

    public void setCurrentRealItem(int page) {
        super.setCurrentItem(page);
    }

    @Override
    protected int toItemPosition(int position) {
        return wrapper == null ? position : LoopPagerAdapterWrapper.getItemPosition(position);
    }

    @Override
    protected void onScrollStateChanged(int state) {
        if (state != SCROLL_STATE_IDLE || wrapper == null) {
            return;
        }
        int count = LoopPagerAdapterWrapper.getRealCount();
        if (!LoopPagerAdapterWrapper.loops(count)) {
            return;
        }
        int page = super.getCurrentItem();
        if (page == 0 || page == count + 1) {
            super.setCurrentItem(LoopPagerAdapterWrapper.toLoopPosition(
                    LoopPagerAdapterWrapper.getItemPosition(page)), false);
        }
    }
}
