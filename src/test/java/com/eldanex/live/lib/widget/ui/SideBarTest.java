/*
 * Lays a SideBar out at 40 by 270 px, feeds it one gesture through dispatchTouchEvent and records
 * every letter change and the release it reports. The single assertion shows three things: a
 * letter is reported once, on entering its band; a move within the same band or below the bar adds
 * nothing; lifting the finger reports the release.
 */
package com.eldanex.live.lib.widget.ui;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SideBarTest {

    /**
     * Builds a one-pointer event at x 10 and the given y, with down time and event time both now.
     * It dispatches the event and then recycles it, since obtained events are pooled.
     */
    private static void touch(SideBar bar, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        bar.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void reportsTheLetterUnderTheFingerOnceAndTheRelease() {
        SideBar bar = new SideBar(RuntimeEnvironment.getApplication());
        // 27 entries (A-Z and #) of 10 px each.
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 270);
        final List<String> events = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                events.add(letter);
            }

            @Override
            public void onTouchingReleased() {
                events.add("released");
            }
        });

        touch(bar, MotionEvent.ACTION_DOWN, 25);
        touch(bar, MotionEvent.ACTION_MOVE, 28);
        touch(bar, MotionEvent.ACTION_MOVE, 265);
        touch(bar, MotionEvent.ACTION_MOVE, 400);
        touch(bar, MotionEvent.ACTION_UP, 400);

        // At 10 px per entry, y 25 and y 28 both fall in band 2 (C), so C is reported once. y 265
        // falls in band 26 (#). y 400 lies past the bar and adds no letter. ACTION_UP adds only
        // "released".
        assertEquals(java.util.Arrays.asList("C", "#", "released"), events);
    }
}
