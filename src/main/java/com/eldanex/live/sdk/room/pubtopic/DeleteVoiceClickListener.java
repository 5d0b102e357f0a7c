/*
 * Click handler for deleting a recorded voice item: it asks for confirmation and hands the
 * decision to DeleteVoiceDialogListener, which reads this listener's activity and voice fields.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.UploadTaskBean;
import com.eldanex.live.sdk.ui.dialog.DialogFactory;

class DeleteVoiceClickListener implements View.OnClickListener {

    final TopicPublishActivity activity;

    /**
     * The upload entry whose local file is deleted once the user confirms.
     */
    final UploadTaskBean voice;

    DeleteVoiceClickListener(TopicPublishActivity a, UploadTaskBean upload) {
        activity = a;
        voice = upload;
    }

    public void onClick(View paramView) {
        // Nothing is removed here; all deletion waits for the dialog's positive button.
        DialogFactory.showConfirmDialog(activity,
                activity.getString(R.string.li_room_topic_delete_voice),
                activity.getString(R.string.li_sdk_btn_ok),
                activity.getString(R.string.li_sdk_btn_cancel), new DeleteVoiceDialogListener(this));
    }
}
