package com.eldanex.live.lib.widget.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.eldanex.live.lib.widget.app.ActivityStack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ToastUtilsTest {

    @After
    public void clear() {
        ActivityStack.finishAll();
    }

    @Test
    public void onlyTheNewestScreenOnTheStackShowsItsToast() {
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        ActivityStack.push(first);
        ActivityStack.push(second);

        ToastUtils.showToast(first, "covered", true);
        assertNull(ShadowToast.getTextOfLatestToast());
        ToastUtils.showToast(second, "on top", true);
        assertEquals("on top", ShadowToast.getTextOfLatestToast());

        ActivityStack.remove(second);
        ToastUtils.showToast(first, "back on top", true);
        assertEquals("back on top", ShadowToast.getTextOfLatestToast());
    }
}
