/*
 * Carries out a confirmed voice deletion: stops playback, deletes the local file if present, tells
 * the user, empties both audio lists and puts the audio area back to its recording state.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.content.DialogInterface;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.toast.ToastUtils;

class DeleteVoiceDialogListener implements DialogInterface.OnClickListener {

    final DeleteVoiceClickListener parent;

    DeleteVoiceDialogListener(DeleteVoiceClickListener p) {
        parent = p;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // -1 is DialogInterface.BUTTON_POSITIVE; cancel and any other button leave everything as
        // it was.
        if (paramInt == -1) {
            parent.activity.audioPlayView.pausePlay(false);// 停止播放
            // The file may be null or already gone, so it is checked before delete.
            if (parent.voice.file != null && parent.voice.file.exists()) {
                parent.voice.file.delete();
            }
            ToastUtils.showToast(parent.activity.getApplicationContext(), parent.activity
                    .getString(R.string.li_room_topic_detail_delete_success));
            parent.activity.audioUploadItems.clear();//清空音频上传列表
            parent.activity.audioItems.clear();//清空音频列表
            // Shows the record button again and hides lll_audio, so a new recording can be made.
            parent.activity.audioButton.setVisibility(View.VISIBLE);
            parent.activity.lll_audio.setVisibility(View.GONE);
        }
    }
}
