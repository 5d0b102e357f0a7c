/*
 * Robolectric check that AQProgressView's counter text, the number followed by the people suffix,
 * climbs in steps toward its end value as the paused main looper is advanced.
 */
package com.eldanex.aqlib.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.eldanex.aqlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AQProgressViewTest {

    @Test
    public void theCounterCountsUpToTheAmountStepByStep() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        AQProgressView view = new AQProgressView(context, null);
        context.setContentView(view);
        TextView counter = (TextView) view.findViewById(R.id.tvSelectDetail);
        String suffix = context.getString(R.string.aq_views_people);

        // Before the looper runs the counter reads 0. After 10 ms it reads 10. After another 100
        // ms it reads 25, the end value.
        view.startCounter(10, 25, 10);
        assertEquals("0" + suffix, counter.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        assertEquals("10" + suffix, counter.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertEquals("25" + suffix, counter.getText().toString());
    }
}
