package com.eldanex.live.sdk.media;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldanex.live.R;

import java.io.File;
import java.util.Locale;

/**
 * Voice recorder laid over a screen's root view: record with the Mp3RecordButton (at most
 * MAX_RECORD_MILLIS, with a tip shortly before the end), then listen back in the RecordCompView
 * and confirm or discard. A confirmed recording goes to the AudioConfirmListener with its path
 * and its length in seconds.
 */
public class AudioRecordDialog implements Mp3RecordButton.RecordListener, PlaybackListener {

    static final long MAX_RECORD_MILLIS = 60000;
    /**
     * The tip toast shows when this much recording time is left.
     */
    static final long TIP_LEFT_MILLIS = 10000;

    /**
     * Told once the user confirms a recording.
     */
    public interface AudioConfirmListener {
        void onAudioConfirmed(String pathName, long duration);
    }

    private final Context context;
    private final ViewGroup rootView;
    private final View contentView;
    private final View recordPanel;
    private final Mp3RecordButton recordButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountDownTimer countDownTimer;
    private AudioConfirmListener audioConfirmListener;

    final RecordTimeView timeView;
    final RecordCompView recordCompView;
    /**
     * Length of the last recording in whole seconds.
     */
    long recordTime;
    /**
     * Path of the recording shown for listening; null while none is.
     */
    String recordFilePath;

    public AudioRecordDialog(Context context, ViewGroup rootView) {
        this.context = context;
        this.rootView = rootView;
        contentView = LayoutInflater.from(context).inflate(R.layout.chat_audio_record_dialog, rootView, false);
        recordPanel = contentView.findViewById(R.id.chat_audio_record_panel);
        timeView = (RecordTimeView) contentView.findViewById(R.id.chat_audio_record_time);
        recordButton = (Mp3RecordButton) contentView.findViewById(R.id.chat_audio_record_button);
        recordCompView = (RecordCompView) contentView.findViewById(R.id.chat_audio_record_comp);
        recordButton.setRecordListener(this);
        recordCompView.setAudioDialogClickListener(this);
        contentView.findViewById(R.id.chat_audio_record_shade).setOnClickListener(new DismissClickListener(this));
        contentView.findViewById(R.id.chat_audio_record_close).setOnClickListener(new DismissClickListener(this));
    }

    public void setAudioConfirmListener(AudioConfirmListener audioConfirmListener) {
        this.audioConfirmListener = audioConfirmListener;
    }

    public Context getContext() {
        return context;
    }

    public void show() {
        if (contentView.getParent() == null) {
            rootView.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        resetRecording();
    }

    /**
     * Closes without reporting: a running recording is dropped, and a recording not confirmed is
     * deleted.
     */
    public void dismiss() {
        stopCountDown();
        recordButton.cancel();
        recordCompView.releaseTimers();
        deleteRecording();
        rootView.removeView(contentView);
    }

    /**
     * Shows the record panel or the listen panel.
     */
    void setPanelVisibility(int recordVisibility, int compVisibility) {
        recordPanel.setVisibility(recordVisibility);
        recordCompView.setVisibility(compVisibility);
    }

    @Override
    public void onRecordStart() {
        stopCountDown();
        countDownTimer = new CountDownTimer(MAX_RECORD_MILLIS, 1000) {
            private boolean tipShown;

            @Override
            public void onTick(long millisUntilFinished) {
                // RecordTickTask shows a second less than it is given, so the time left shows in
                // whole seconds.
                handler.post(new RecordTickTask(AudioRecordDialog.this, millisUntilFinished + 1000));
                if (!tipShown && millisUntilFinished <= TIP_LEFT_MILLIS) {
                    tipShown = true;
                    handler.post(new RecordTimeTipTask(AudioRecordDialog.this));
                }
            }

            @Override
            public void onFinish() {
                recordButton.stopRecording();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onRecordFinish(String fileName, long duration) {
        stopCountDown();
        recordTime = duration / 1000;
        handler.post(new SaveRecordingTask(this, fileName));
    }

    /**
     * The listen panel's confirm button.
     */
    @Override
    public void onStart() {
        String path = recordFilePath;
        recordFilePath = null;
        rootView.removeView(contentView);
        if (path != null && audioConfirmListener != null) {
            audioConfirmListener.onAudioConfirmed(path, recordTime);
        }
    }

    /**
     * The listen panel's cancel button: the recording is deleted and a new one can be made.
     */
    @Override
    public void onStop() {
        deleteRecording();
        resetRecording();
    }

    private void resetRecording() {
        recordTime = 0;
        timeView.setTime(MAX_RECORD_MILLIS / 1000);
        setPanelVisibility(View.VISIBLE, View.GONE);
    }

    private void deleteRecording() {
        if (recordFilePath != null) {
            new File(recordFilePath).delete();
            recordFilePath = null;
        }
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Recording time left, as m:ss.
     */
    public static class RecordTimeView extends TextView {

        public RecordTimeView(Context context) {
            super(context);
        }

        public RecordTimeView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setTime(long seconds) {
            long shown = Math.max(seconds, 0);
            setText(String.format(Locale.US, "%d:%02d", shown / 60, shown % 60));
        }
    }
}
