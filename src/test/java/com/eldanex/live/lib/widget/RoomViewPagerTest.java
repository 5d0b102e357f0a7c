/*
 * Exercises RoomViewPager on a 20-page adapter inside a real Activity under Robolectric. Checks
 * the order in which the page-change listener and the page transformer learn that a page has
 * settled, both after first layout and after scrollToPage. Also checks that a locked pager refuses
 * a vertical swipe, reports the attempt once and keeps its scroll offset.
 */
package com.eldanex.live.lib.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomViewPagerTest {

    /**
     * Like the room adapter: each page's view id is its position.
     */
    static class RoomsAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // A fixed 20 pages, so positions 3, 7 and 9 and their neighbours all exist.
            return 20;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = new FrameLayout(container.getContext());
            // Using the position as the view id lets destroyItem find the page again and lets the
            // transformer report which page settled.
            view.setId(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Finds the page by its id rather than using object; here both are the same view.
            container.removeView(container.findViewById(position));
        }
    }

    /**
     * Shared, ordered log of listener and transformer calls; the tests compare indexes in it.
     */
    private final List<String> events = new ArrayList<>();

    private RoomViewPager showPager(Activity activity, int firstPage) {
        RoomViewPager pager = new RoomViewPager(activity);
        pager.setAdapter(new RoomsAdapter());
        // The start page is chosen before the listener is attached, so no selected event is logged
        // for it.
        pager.setCurrentItem(firstPage);
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                events.add("scrolled " + position + " " + offset);
            }

            @Override
            public void onPageSelected(int position) {
                events.add("selected " + position);
            }
        });
        pager.applyPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Only calls with position exactly 0, the page sitting fully in view, are logged.
                if (position == 0f) {
                    events.add("settled on " + page.getId());
                }
            }
        });
        // The fixed 200x400 size gives each page a height of 400 pixels, which the locked test
        // relies on for its expected scroll offset.
        activity.setContentView(pager, new ViewGroup.LayoutParams(200, 400));
        // Idling runs the layout passes that produce the first scrolled and settled events.
        shadowOf(Looper.getMainLooper()).idle();
        return pager;
    }

    @Test
    public void theRoomPageIsReportedSettledAfterLayoutAndAfterAJump() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // After layout, "settled on 7" must come directly after "scrolled 7 0.0", with nothing in
        // between.
        RoomViewPager pager = showPager(activity, 7);
        // The listener hears of the settled page before the transformer sees it.
        assertEquals(events.indexOf("scrolled 7 0.0") + 1, events.indexOf("settled on 7"));

        // Drops the layout events so the jump is judged on its own events only.
        events.clear();
        // Even this direct jump must report selected 9, and a scroll at offset 0 for page 9 before
        // the transformer sees it settled.
        pager.scrollToPage(9, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, pager.getCurrentItem());
        assertTrue(events.contains("selected 9"));
        assertTrue(events.indexOf("scrolled 9 0.0") < events.indexOf("settled on 9"));
    }

    @Test
    public void aLockedPagerStaysAndReportsTheSwitchAttemptOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoomViewPager pager = showPager(activity, 3);
        // A one-element array so the anonymous listener can change the count.
        final int[] attempts = {0};
        pager.setOnStartScrollListener(new RoomViewPager.OnPageSwitchListener() {
            @Override
            public void onPageSwitch() {
                attempts[0]++;
            }
        });
        pager.setPagingLocked(true);
        long t = SystemClock.uptimeMillis();
        // Y falls from 300 to 50, an upward drag of 250 pixels over four events 10 ms apart.
        float[] ys = {300, 250, 150, 50};
        for (int i = 0; i < ys.length; i++) {
            // The first event is DOWN and the rest are MOVE; all are at x 100, so the drag is
            // purely vertical.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, ys[i], 0);
            pager.dispatchTouchEvent(e);
            e.recycle();
        }
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 50, 0);
        pager.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
        // Several moves plus the up still count as a single switch attempt.
        assertEquals(1, attempts[0]);
        assertEquals(3, pager.getCurrentItem());
        // Page 3 of 400-pixel pages sits at scroll offset 3 × 400 = 1200, so the view did not
        // drift during the drag.
        assertEquals(3 * 400, pager.getScrollY());
    }
}
