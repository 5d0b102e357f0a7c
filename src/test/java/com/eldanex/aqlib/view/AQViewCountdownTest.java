/*
 * Drives AQView's own countdown by hand through a ProgressTicker on its circle bar, with no real
 * timer. Checks the remaining-seconds text, its warning colour, and the swap from the ring to the
 * clock image.
 */
package com.eldanex.aqlib.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.eldanex.aqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AQViewCountdownTest {

    @Test
    public void ownCountdownTurnsRedForTheLastSecondsAndEndsOnTheClock() throws Exception {
        AQView view = new AQView(RuntimeEnvironment.getApplication());
        AQCircleProgressbar bar = (AQCircleProgressbar) view.countdownView.findViewById(R.id.aqCircleProgressView);
        // One tick every 100 ms: 75 ticks leave 3 of the 10 seconds.
        ProgressTicker ticker = new ProgressTicker(bar);
        // Ticks are fed one at a time from 1, so the view passes through every intermediate state.
        for (long tick = 1; tick <= 75; tick++) {
            ticker.onTick(tick);
        }
        // 25 ticks remain, 2.5 s at 100 ms each, and the text shows the whole number 3.
        assertEquals("3", view.countdownView.getTvTime().getText().toString());
        // With 3 seconds left the text is already in the warning colour aq_color_FF2A68.
        assertEquals(view.getResources().getColor(R.color.aq_color_FF2A68),
                view.countdownView.getTvTime().getCurrentTextColor());

        for (long tick = 76; tick <= 100; tick++) {
            ticker.onTick(tick);
        }
        // Tick 100 ends the countdown: the ring view is gone and the clock image shows instead.
        assertEquals(View.GONE, view.countdownView.getVisibility());
        assertEquals(View.VISIBLE, view.clockImage.getVisibility());
    }
}
