/*
 * Handles the prompt about an earlier draft: the positive button restores it, while any other
 * button drops the saved draft and fills the location from GPS instead.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {

    final TopicPublishActivity activity;

    ExitDialogClickListener(TopicPublishActivity a) {
        activity = a;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // 载入草稿数据
        if (paramInt == -1) {
            activity.restoreDraft();
        } else {
            activity.clearDraftPrefs();
            activity.fillLocationFromGps();
        }
    }
}
