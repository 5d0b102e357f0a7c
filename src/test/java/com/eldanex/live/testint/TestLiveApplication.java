package com.eldanex.live.testint;

import com.facebook.soloader.SoLoader;

/**
 * The host's part of the app's start under Robolectric, which picks this class over
 * LiveApplication by its name: the host has no native library folder (a phone has), so Fresco's
 * SoLoader is put in its test mode before LiveApplication.onCreate runs whole.
 */
public class TestLiveApplication extends LiveApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
