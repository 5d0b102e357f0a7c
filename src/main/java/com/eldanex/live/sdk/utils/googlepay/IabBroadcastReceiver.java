/*
 * Relays each received broadcast to an optional IabBroadcastListener without reading the intent.
 * With no listener, the broadcast is ignored.
 */
package com.eldanex.live.sdk.utils.googlepay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IabBroadcastReceiver extends BroadcastReceiver {

    private IabBroadcastListener listener;

    public IabBroadcastReceiver() {
    }


    @Override
	public void onReceive(Context context, Intent intent) {
        if(listener!=null)listener.onBroadcastReceived();
    }

    public interface IabBroadcastListener {
        public void onBroadcastReceived();
    }
}
