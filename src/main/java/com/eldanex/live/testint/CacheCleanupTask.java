/*
 * Empties the app's individual cache directory on whatever thread runs it; LiveApplication hands
 * it to a single-thread executor during startup, and an IOException is only printed.
 */
package com.eldanex.live.testint;

import com.eldanex.medialibrary.utils.StorageUtils;

import java.io.IOException;

class CacheCleanupTask implements Runnable {
    final LiveApplication application;

    CacheCleanupTask(LiveApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        try {
            StorageUtils.cleanDirectory(
                    StorageUtils.getIndividualCacheDirectory(application.getApplicationContext()));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
