package com.eldanex.live.sdk.media;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;

/**
 * Tap to record, tap again to stop. The recording goes to a new file of RecordUtils.createRecordFile
 * (the microphone is encoded as AAC; the name keeps that folder's .mp3 naming). Time is counted
 * from the end of the press animation (see RecordButtonAnimatorListener), so a stop before that
 * reports a length of 0.
 */
public class Mp3RecordButton extends ImageView implements View.OnClickListener {

    private static final String TAG = "Mp3RecordButton";

    /**
     * Told when counting starts and when a recording ends, with the file name (inside
     * RecordUtils.getRecordDirectory()) and the counted length in ms.
     */
    public interface RecordListener {
        void onRecordStart();

        void onRecordFinish(String fileName, long duration);
    }

    RecordListener recordListener;
    /**
     * Set at the end of the press animation; 0 until then.
     */
    long recordStartTime;

    private MediaRecorder recorder;
    private File recordFile;
    private AnimatorSet pressAnimator;

    public Mp3RecordButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public Mp3RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    @Override
    public void onClick(View v) {
        if (recorder == null) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    private void startRecording() {
        recordFile = RecordUtils.createRecordFile();
        recordStartTime = 0;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // The microphone is taken or not allowed: nothing is recorded.
            Logger2.logError(TAG, "start recording failed: " + e.getMessage());
            recorder.release();
            recorder = null;
            recordFile.delete();
            ToastUtils.showToast(getContext(), getContext().getString(R.string.li_room_sound_recording_forbade));
            return;
        }
        setImageResource(R.drawable.li_im_ic_record_checked);
        pressAnimator = new AnimatorSet();
        pressAnimator.playTogether(
                ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.2f),
                ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.2f));
        pressAnimator.setDuration(200);
        pressAnimator.addListener(new RecordButtonAnimatorListener(this));
        pressAnimator.start();
    }

    /**
     * Ends a running recording and reports it. Does nothing when none runs.
     */
    public void stopRecording() {
        if (recorder == null) {
            return;
        }
        long duration = recordStartTime > 0 ? System.currentTimeMillis() - recordStartTime : 0;
        if (!releaseRecorder()) {
            duration = 0;
        }
        if (recordListener != null) {
            recordListener.onRecordFinish(recordFile.getName(), duration);
        }
    }

    /**
     * Ends a running recording without reporting it and deletes its file.
     */
    public void cancel() {
        if (recorder == null) {
            return;
        }
        releaseRecorder();
        recordFile.delete();
    }

    /**
     * False when stop failed, as it does when nothing was captured yet.
     */
    private boolean releaseRecorder() {
        // A press animation still running must not start the count of a recording that ended.
        if (pressAnimator != null) {
            pressAnimator.removeAllListeners();
            pressAnimator.cancel();
            pressAnimator = null;
        }
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        setImageResource(R.drawable.li_im_ic_record_unchecked);
        setScaleX(1f);
        setScaleY(1f);
        return stopped;
    }
}
