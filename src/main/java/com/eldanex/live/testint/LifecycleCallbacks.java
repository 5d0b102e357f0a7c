/*
 * Counts how many of the app's activities are started, and drives the Adjust SDK and the floating
 * video window from activity lifecycle events. LiveApplication registers one instance in onCreate,
 * and the count lives in its package-private availableActivityCount field, which
 * hasAvailableActivity reads. The float window is hidden when the count drops to zero and shown
 * again when an activity resumes while the manager still reports it as showing.
 */
package com.eldanex.live.testint;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.FloatVideoManager;

class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final LiveApplication application;

    LifecycleCallbacks(LiveApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Logs the count before raising it; the decrement in onActivityStopped undoes it.
        Logger2.log("LiveApplication", "onActivityStarted mAvailableActivity = " + application.availableActivityCount);
        application.availableActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Adjust.onResume here pairs with Adjust.onPause in onActivityPaused, so Adjust is told
        // about every activity's foreground period.
        Adjust.onResume();
        Logger2.log("LiveApplication", "onActivityResumed mAvailableActivity = " + application.availableActivityCount);

        FloatVideoManager floatVideoManager = FloatVideoManager.getInstance(activity.getApplicationContext());
        if (floatVideoManager.isShowing()) {
            floatVideoManager.showWindow();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Adjust.onPause();
        Logger2.log("LiveApplication", "onActivityPaused mAvailableActivity = " + application.availableActivityCount);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Logger2.log("LiveApplication", "onActivityStopped mAvailableActivity = " + application.availableActivityCount);
        application.availableActivityCount--;
        // Zero means no activity of the app is between onStart and onStop, for example once the
        // last one stops after the user leaves the app.
        if (application.availableActivityCount == 0) {
            FloatVideoManager floatVideoManager = FloatVideoManager.getInstance(activity.getApplicationContext());
            if (floatVideoManager.isShowing()) {
                floatVideoManager.hide();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
