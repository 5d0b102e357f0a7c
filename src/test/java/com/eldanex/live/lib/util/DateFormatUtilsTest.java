package com.eldanex.live.lib.util;

import static org.junit.Assert.assertEquals;

import com.eldanex.live.lib.utils.DateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateFormatUtilsTest {

    private TimeZone saved;

    @Before
    public void utc() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void listTimesReadSecondsAndMillisAlike() {
        assertEquals("2017-07-14 02:40", DateFormatUtils.formatTime(1500000000L));
        assertEquals("2017-07-14 02:40", DateFormatUtils.formatTime(1500000000000L));
        assertEquals("20170714", DateUtils.format(1500000000L, "yyyyMMdd"));
    }

    @Test
    public void serverDatesParseToMillis() {
        assertEquals(1500000000000L, DateFormatUtils.parseTime("2017-07-14 02:40:00"));
        assertEquals(1500000000000L, DateFormatUtils.toMillis("1500000000"));
        assertEquals(0L, DateFormatUtils.parseTime(""));
    }

    @Test
    public void recordLengthIsHoursMinutesSeconds() {
        assertEquals("01:01:01", TimeUtils.formatDuration(3661));
        assertEquals("25:00:00", TimeUtils.formatDuration(90000));
    }
}
