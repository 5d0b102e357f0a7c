package com.eldanex.live.lib.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClickGuardTest {

    @Test
    public void repeatWithinIntervalIsDroppedOnlyOnGuardedViews() {
        View guarded = new View(RuntimeEnvironment.getApplication());
        View free = new View(RuntimeEnvironment.getApplication());
        ClickGuard guard = new ClickGuard();
        guard.guard(new View[]{guarded});

        assertFalse(guard.isFastClick(guarded));
        assertFalse(guard.isFastClick(free));
        ShadowSystemClock.advanceBy(Duration.ofMillis(ClickGuard.MIN_CLICK_INTERVAL - 1));
        assertTrue(guard.isFastClick(guarded));
        assertFalse(guard.isFastClick(free));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(guard.isFastClick(guarded));
    }

    @Test
    public void guardedIdIsCheckedByIdAndByView() {
        View close = new View(RuntimeEnvironment.getApplication());
        close.setId(42);
        ClickGuard guard = new ClickGuard();
        guard.setIds(new int[]{42});

        assertFalse(guard.isFastClick(42));
        assertTrue(guard.isFastClick(close));
    }
}
