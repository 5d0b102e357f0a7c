/*
 * Handles the leave-screen draft prompt: the positive button keeps a draft, any other button
 * discards it, and the screen closes in both cases.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.content.DialogInterface;

class DraftDialogClickListener implements DialogInterface.OnClickListener {

    final TopicPublishActivity activity;

    DraftDialogClickListener(TopicPublishActivity a) {
        activity = a;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // 保存草稿
        if (paramInt == -1) {
            // BUTTON_POSITIVE (-1) saves with argument 0; negative or neutral buttons fall to the
            // else branch.
            activity.saveDraft(0);
        } else {
            activity.clearDraftPrefs();
        }
        // 结束当前界面
        activity.finishPublish();
    }
}
