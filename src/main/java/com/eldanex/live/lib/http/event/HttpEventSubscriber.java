package com.eldanex.live.lib.http.event;

import android.util.Log;

import com.eldanex.live.lib.http.handler.JsonResponseHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Watches the HTTP results on the event bus and logs the calls that failed, with their error.
 */
public class HttpEventSubscriber {

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventHttpResult(JsonResponseHandler result) {
        if (result.isError()) {
            Log.w("HttpEventSubscriber", result.getClass().getSimpleName() + " failed: " + result.getError());
        }
    }
}
