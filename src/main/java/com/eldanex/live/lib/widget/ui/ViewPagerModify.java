package com.eldanex.live.lib.widget.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager with its own page listener: the selected page is reported through updateDots, and
 * the positions reported are item positions as toItemPosition gives them (the pager's own ones
 * here; LoopViewPager maps its loop pages back to items).
 */
public class ViewPagerModify extends ViewPager {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /**
         * Called with the item position of each newly selected page.
         */
        void updateDots(int position);

        void onPageScrollStateChanged(int state);
    }

    private OnPageChangeListener pageListener;

    public ViewPagerModify(Context context) {
        super(context);
        addOnPageChangeListener(new PageRelay());
    }

    public ViewPagerModify(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new PageRelay());
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageListener = listener;
    }

    /**
     * The item shown at a pager position.
     */
    protected int toItemPosition(int position) {
        return position;
    }

    /**
     * Runs before the listener hears of a new scroll state.
     */
    protected void onScrollStateChanged(int state) {
    }

    private class PageRelay implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (pageListener != null) {
                pageListener.onPageScrolled(toItemPosition(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (pageListener != null) {
                pageListener.updateDots(toItemPosition(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            onScrollStateChanged(state);
            if (pageListener != null) {
                pageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
