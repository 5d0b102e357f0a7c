/*
 * Base broadcast receiver for notification clicks: each broadcast is logged and its content, ext
 * and uid extras are handed to the subclass's onNotificationMessageClicked.
 */
package com.eldanex.live.sdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eldanex.live.sdk.upload.RoomLog;

public abstract class LiveReceiver extends BroadcastReceiver {

    private static final String TAG = "LiveReceiver";

    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_EXT = "ext";
    public static final String EXTRA_UID = "uid";

    @Override
    public void onReceive(Context context, Intent intent) {

        RoomLog.logMessage(TAG, "LiveReceiver()");

        // A missing uid arrives as 0 and missing strings as null; the boolean the subclass returns
        // is ignored.
        onNotificationMessageClicked(context, intent.getStringExtra(EXTRA_CONTENT), intent
                .getStringExtra(EXTRA_EXT), intent.getLongExtra(EXTRA_UID, 0));

    }

    /**
     * Subclasses implement this to act on the click; message and customContentString may be null.
     */
    public abstract boolean onNotificationMessageClicked(Context context, String message,
            String customContentString, long uid);


}
