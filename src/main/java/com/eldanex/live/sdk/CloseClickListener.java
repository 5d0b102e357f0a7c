/*
 * Handles the close button on the floating window: it releases the room if configured, clears the
 * SDK's room tags, tears down the floating singleton and then broadcasts a close event.
 */
package com.eldanex.live.sdk;

import android.view.View;

import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.sdk.room.event.FloatEvents;

class CloseClickListener implements View.OnClickListener {
    final FloatVideoManager manager;

    CloseClickListener(FloatVideoManager floatvideomanager) {
        manager = floatvideomanager;
    }

    @Override
    public void onClick(View v) {
        manager.releaseRoom();
        LiveSdkManager.getInstance().roomTags.clear();
        FloatVideoManager.SingletonHolder.instance.close();
        EventBusHelper.getInstance().post(new FloatEvents.CloseFloatEvent());
        EventBusHelper.getInstance().unregister(this);
    }
}
