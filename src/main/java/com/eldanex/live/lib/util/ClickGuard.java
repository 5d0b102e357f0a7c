package com.eldanex.live.lib.util;

import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Drops repeated taps: a click on a registered view or view id that comes less than
 * MIN_CLICK_INTERVAL ms after the last click it let through counts as fast. Views and ids that
 * were never registered are never fast. Each view or id keeps its own time.
 */
public class ClickGuard {

    public static final long MIN_CLICK_INTERVAL = 1000;

    private final Set<View> views = new HashSet<>();
    private final Set<Integer> ids = new HashSet<>();
    private final Map<Object, Long> lastClickTimes = new HashMap<>();

    public void guard(View[] guardedViews) {
        for (View view : guardedViews) {
            addViews(view);
        }
    }

    public void setViews(View[] guardedViews) {
        guard(guardedViews);
    }

    public void addViews(View view) {
        if (view != null) {
            views.add(view);
        }
    }

    public void setIds(int[] guardedIds) {
        for (int id : guardedIds) {
            ids.add(id);
        }
    }

    public void setGuardedIds(int[] guardedIds) {
        setIds(guardedIds);
    }

    public void setIgnoredViewIds(int[] guardedIds) {
        setIds(guardedIds);
    }

    public boolean isFastClick(View view) {
        if (view == null) {
            return false;
        }
        if (views.contains(view)) {
            return isFast(view);
        }
        return isFastClick(view.getId());
    }

    public boolean isFastClick(int id) {
        return ids.contains(id) && isFast(id);
    }

    public boolean shouldBlock(View view) {
        return isFastClick(view);
    }

    public boolean isFastDoubleClick(View view) {
        return isFastClick(view);
    }

    private boolean isFast(Object key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.get(key);
        if (last != null && now - last < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTimes.put(key, now);
        return false;
    }
}
