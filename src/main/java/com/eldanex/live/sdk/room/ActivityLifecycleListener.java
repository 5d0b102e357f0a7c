/*
 * Re-declares the lifecycle callbacks of IActivityLiftCycle so room components can implement them
 * under this package's type.
 */
package com.eldanex.live.sdk.room;

import com.eldanex.medialibrary.ijklive.IActivityLiftCycle;

public interface ActivityLifecycleListener extends IActivityLiftCycle {
    @Override
    void onActivityPause();

    @Override
    void onActivityResume();

    @Override
    void onActivityStart();

    @Override
    void onActivityStop();

    @Override
    void onActivityDestroy();

}
