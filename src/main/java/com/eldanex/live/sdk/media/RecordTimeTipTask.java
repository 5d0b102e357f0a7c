/*
 * Runnable that shows a toast with the recording-time tip string from resources. It uses the
 * dialog's context and reads no other state.
 */
package com.eldanex.live.sdk.media;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.toast.ToastUtils;

class RecordTimeTipTask implements Runnable {

    final AudioRecordDialog dialog;

    RecordTimeTipTask(AudioRecordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ToastUtils.showToast(dialog.getContext(), dialog.getContext().getString(R.string.li_room_sound_recording_time_tip));
    }
}
