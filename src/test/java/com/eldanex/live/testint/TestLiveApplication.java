package com.eldanex.live.testint;

import com.facebook.soloader.SoLoader;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The host's part of the app's start under Robolectric, which picks this class over
 * LiveApplication by its name: the host has no native library folder (a phone has), so Fresco's
 * SoLoader is put in its test mode before LiveApplication.onCreate runs whole.
 *
 * The host also resets the main looper between tests, dropping a message that EventBus's
 * process-wide main-thread poster may still wait for (a room's socket thread posting as the test
 * ended); the poster would then never deliver again. Each start clears its waiting flag.
 */
public class TestLiveApplication extends LiveApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
            posterField.setAccessible(true);
            Object poster = posterField.get(EventBus.getDefault());
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.setBoolean(poster, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
