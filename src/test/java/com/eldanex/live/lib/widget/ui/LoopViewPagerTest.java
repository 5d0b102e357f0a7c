package com.eldanex.live.lib.widget.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoopViewPagerTest {

    /**
     * Like the home banner adapter: handed loop pages, it shows the item LoopPagerAdapterWrapper
     * maps each to.
     */
    static class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView view = new TextView(container.getContext());
            view.setText("banner " + LoopPagerAdapterWrapper.getItemPosition(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Test
    public void loopPagesShowTheItemsAndAnEndRepeatJumpsToItsItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoopViewPager pager = new LoopViewPager(activity);
        activity.setContentView(pager, new ViewGroup.LayoutParams(300, 100));
        final List<Integer> dots = new ArrayList<>();
        pager.setOnPageChangeListener(new ViewPagerModify.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void updateDots(int position) {
                dots.add(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pager.setAdapter(new BannerAdapter());
        shadowOf(Looper.getMainLooper()).idle();

        // Pages 0..4 show items 2, 0, 1, 2, 0; the pager starts on item 0 (page 1).
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1, pager.getCurrentRealItem());
        assertEquals("banner 0", shownText(pager));
        assertEquals(2, LoopPagerAdapterWrapper.getItemPosition(0));
        assertEquals(0, LoopPagerAdapterWrapper.getItemPosition(4));

        pager.setCurrentItem(2);
        settle(pager);
        assertEquals(3, pager.getCurrentRealItem());

        // The auto-scroll step past the last item ends on the repeat of item 0, then on item 0.
        pager.setCurrentRealItem(4);
        settle(pager);
        assertEquals(1, pager.getCurrentRealItem());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Integer.valueOf(0), dots.get(dots.size() - 1));
        assertEquals("banner 0", shownText(pager));
    }

    /**
     * Runs the scroll frames a screen would draw until the pager's settle animation has ended.
     */
    private static void settle(LoopViewPager pager) {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The text of the page on screen.
     */
    private static String shownText(LoopViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }
}
