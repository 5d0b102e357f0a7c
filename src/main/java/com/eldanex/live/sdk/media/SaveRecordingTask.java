/*
 * Handles a finished recording by its length. With recordTime of at least 1, it swaps the panels,
 * passes the length and file to the playback view (which loads it) and stores the file path.
 * Otherwise it shows a too-short toast and deletes the file if it exists.
 */
package com.eldanex.live.sdk.media;

import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.toast.ToastUtils;

import java.io.File;

class SaveRecordingTask implements Runnable {

    final AudioRecordDialog dialog;
    final String fileName;

    SaveRecordingTask(AudioRecordDialog dialog, String fileName) {
        this.dialog = dialog;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        if (dialog.recordTime >= 1) {
            dialog.setPanelVisibility(View.GONE, View.VISIBLE);
            dialog.recordCompView.setRecordTime(dialog.recordTime);
            File file = new File(RecordUtils.getRecordDirectory(), fileName);
            dialog.recordFilePath = file.getAbsolutePath();
            dialog.recordCompView.setMediaFile(file);
        } else {
            ToastUtils.showToast(dialog.getContext(), dialog.getContext().getString(R.string.li_room_sound_recording_time_short));
            File file = new File(RecordUtils.getRecordDirectory(), fileName);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
