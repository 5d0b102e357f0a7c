/*
 * Checks DurationFormatter.setDurationText, which writes a length in seconds into a TextView in
 * one of two formats. NORMAL gives m:ss below an hour and hh:mm:ss from an hour up. DIGIT uses h,
 * ' and " marks with unpadded parts and leaves out the parts above the largest nonzero one.
 */
package com.eldanex.live.sdk.media;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DurationFormatterTest {

    /**
     * The text is read back from a real TextView, since the formatter writes into a view and
     * returns nothing.
     */
    private String format(long seconds, DurationFormatter.TimeFormat format) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        DurationFormatter.setDurationText(seconds, view, format);
        return view.getText().toString();
    }

    @Test
    public void voiceLengthsShowMinutesUnpaddedAndHoursPadded() {
        assertEquals("0:00", format(0, DurationFormatter.TimeFormat.NORMAL));
        assertEquals("1:15", format(75, DurationFormatter.TimeFormat.NORMAL));
        assertEquals("1'15\"", format(75, DurationFormatter.TimeFormat.DIGIT));
        // 9 s has no minutes, so DIGIT shows only the seconds mark.
        assertEquals("9\"", format(9, DurationFormatter.TimeFormat.DIGIT));
        // 3725 s is 1 h 2 min 5 s. NORMAL pads each part to two digits, and DIGIT pads none.
        assertEquals("01:02:05", format(3725, DurationFormatter.TimeFormat.NORMAL));
        assertEquals("1h2'5\"", format(3725, DurationFormatter.TimeFormat.DIGIT));
    }
}
