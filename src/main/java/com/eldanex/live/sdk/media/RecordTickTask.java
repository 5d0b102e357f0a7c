/*
 * Shows one second less than the given millisecond duration on the dialog's time view. For
 * example, 5000 ms shows 4.
 */
package com.eldanex.live.sdk.media;

class RecordTickTask implements Runnable {

    final AudioRecordDialog dialog;
    final long duration;

    RecordTickTask(AudioRecordDialog dialog, long duration) {
        this.dialog = dialog;
        this.duration = duration;
    }

    @Override
    public void run() {
        dialog.timeView.setTime((duration / 1000) - 1);
    }
}
