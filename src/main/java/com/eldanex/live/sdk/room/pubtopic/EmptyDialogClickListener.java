/*
 * Dialog button listener that ignores every press, leaving the publish screen's state untouched
 * whichever button is chosen.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final TopicPublishActivity activity;

    EmptyDialogClickListener(TopicPublishActivity a) {
        activity = a;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {

    }
}
