/*
 * Compound view that plays back one recorded file. It has a play/pause button, a seek bar, a time
 * label and a wave animation, plus confirm and cancel buttons that stop playback and report to a
 * PlaybackListener. setMediaFile builds a new MediaPlayer, and its prepared, seek-complete and
 * completion listeners write back into this view's package-visible fields. While it plays, a Timer
 * posts to ProgressHandler every 100 ms, and the handler moves the seek bar and the time label.
 * Hiding or detaching the view cancels the timer and releases the player.
 */
package com.eldanex.live.sdk.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 录音、播放控制视图
 */
public class RecordCompView extends LinearLayout {

    private final String tag = getClass().getSimpleName();

    /**
     * 暂停状态
     */
    private final int STATE_PAUSED = 1;

    /**
     * 播放状态
     */
    private final int STATE_PLAYING = 2;

    /**
     * 空闲状态
     */
    private final int STATE_IDLE = 3;

    /**
     * 录音时长
     */
    private long recordTime;

    /**
     * 父类对象的上下文
     */
    private Context context;

    /**
     * 根视图
     */
    private View rootView;

    /**
     * 播放按钮
     */
    private ImageButton playButton;

    /**
     * 确定按钮
     */
    private ImageButton confirmButton;

    /**
     * 取消按钮
     */
    private ImageButton cancelButton;

    /**
     * 时间显示
     */
    private TextView timeText;

    /**
     * 录音波形
     */
    WaveLine waveLine;

    /**
     * 播放音乐时候的时间滚动条
     */
    SeekBar seekBar;

    /**
     * 播放过程handler
     */
    ProgressHandler progressHandler;

    private TimerTask timerTask;
    /**
     * A cancelled java.util.Timer cannot schedule again, so a new one is created for each run, and
     * only the latest is kept here.
     */
    private Timer timer;

    /**
     * Null while idle. setMediaFile assigns it, and stopPlayback or a failed prepare clears it.
     * Each instance is released before the reference is dropped.
     */
    MediaPlayer mediaPlayer;

    /**
     * 播放监听
     */
    PlaybackListener audioDialogClickListener;

    /**
     * buttonoffset,for center equals offset
     */
    private int buttonOffset;

    /**
     * Holds one of the STATE_ constants and starts idle (3). RecordPreparedListener,
     * RecordSeekCompleteListener and ProgressHandler write or compare the literal 2, so
     * STATE_PLAYING must stay 2.
     */
    int playState = STATE_IDLE;

    /**
     * mediaFile
     */
    private File mediaFile;

    /**
     * Each constructor stores the context before initViews, because initViews inflates the layout
     * with it.
     */
    public RecordCompView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public RecordCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public RecordCompView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * formatTime reads this value as seconds. It only feeds the total part of the time label.
     */
    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasFocus()) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the Timer so it stops posting ticks for a view that has left the window, and
        // releases the player.
        releaseTimers();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Showing the view plays the button slide-in again. Any other visibility resets the label
        // and tears down both the timer and the player through releaseTimers.
        if (visibility == View.VISIBLE) {
            showControls();
        } else {
            timeText.setText("00:00/00:00");
            releaseTimers();
        }
    }

    /**
     * update play icon
     *
     * @param state play state
     */
    void updatePlayIcon(int state) {
        // The pause icon appears only when a player exists and the state is playing. Paused and
        // idle both show the play icon.
        if (mediaPlayer != null && state == STATE_PLAYING) {
            playButton.setBackgroundResource(R.drawable.record_pause);
        } else {
            playButton.setBackgroundResource(R.drawable.record_play);
        }
    }

    /**
     * show control buttons
     */
    private void showControls() {
        animateControls();
    }

    /**
     * 播放监听
     */
    public void setAudioDialogClickListener(PlaybackListener audioDialogClickListener) {
        this.audioDialogClickListener = audioDialogClickListener;
    }

    private void initViews() {
        // Inflates with attachToRoot set to true, so the findViewById calls below search this
        // view's own children.
        rootView = LayoutInflater.from(context).inflate(R.layout.seekbar_view_layout, this, true);
        confirmButton = (ImageButton) findViewById(R.id.ibActionConfirm);
        cancelButton = (ImageButton) findViewById(R.id.ibActionCancel);
        playButton = (ImageButton) findViewById(R.id.ibPlayControll);
        waveLine = (WaveLine) findViewById(R.id.waveLine);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback: a playing player pauses. Anything else, including idle with no
                // player, goes through play().
                if (mediaPlayer != null && playState == STATE_PLAYING) {
                    pause();
                } else {
                    play();
                }
            }
        });
        timeText = (TextView) findViewById(R.id.tvRecordTime);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int i = seekBar.getProgress();
                if (mediaPlayer == null) {
                    return;
                }
                if (mediaPlayer.isPlaying()) {
                    // Maps the progress (0..max) to milliseconds. For example, 25 of 100 on an
                    // 8000 ms file seeks to 2000.
                    int progress = (int) (((float) i / (float) seekBar.getMax()) * mediaPlayer.getDuration());
                    mediaPlayer.seekTo(progress);
                } else {
                    // When the player is not playing, this marks the view playing and starts the
                    // wave now. The player itself starts again in RecordSeekCompleteListener once
                    // seekTo completes.
                    int progress = (int) (((float) i / (float) seekBar.getMax()) * mediaPlayer.getDuration());
                    mediaPlayer.seekTo(progress);
                    playState = STATE_PLAYING;
                    updatePlayIcon(playState);
                    waveLine.startAnimation();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the progress ticks while the thumb is dragged, so ProgressHandler cannot
                // overwrite the drag position.
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });
        // animateControls moves each side button outward by a third of this width.
        buttonOffset = NetworkUtils.getScreenWidth();
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback stops before the listener hears onStart. The cancel button does the
                // same before onStop.
                stopPlayback();
                if (audioDialogClickListener != null) {
                    audioDialogClickListener.onStart();
                }
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayback();
                if (audioDialogClickListener != null) {
                    audioDialogClickListener.onStop();
                }
            }
        });
        progressHandler = new ProgressHandler(this);
    }

    /**
     * Animate the buttons in
     */
    private void animateControls() {
        // Fades both buttons from half to full opacity and pushes them apart over 300 ms with
        // overshoot. For example, on a 1080 px screen each button moves 360 px, the cancel button
        // to the left and the confirm button to the right.
        AnimatorSet animatorSet = new AnimatorSet();
        cancelButton.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.VISIBLE);
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(cancelButton, "alpha", 0.5f, 1f),
                ObjectAnimator.ofFloat(confirmButton, "alpha", 0.5f, 1f),
                ObjectAnimator.ofFloat(cancelButton, "translationX", 0f, -buttonOffset / 3),
                ObjectAnimator.ofFloat(confirmButton, "translationX", 0f, buttonOffset / 3)
        );
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.start();
    }

    /**
     * 播放录音
     */
    final void play() {
        seekBar.setThumb(getResources().getDrawable(R.drawable.seek_bar_thumb));
        // Only a paused, existing player resumes in place. From idle, the file is reloaded through
        // setMediaFile, which builds and prepares a new player, and RecordPreparedListener then
        // starts it.
        if (mediaPlayer != null && playState == STATE_PAUSED) {
            mediaPlayer.start();
            playState = STATE_PLAYING;
            waveLine.startAnimation();
            startProgressTimer();
        } else {
            playState = STATE_PLAYING;
            setMediaFile(mediaFile);
        }
        updatePlayIcon(playState);
    }

    /**
     * 暂停播放
     */
    final void pause() {
        // The state changes only from playing. The Timer keeps ticking, but ProgressHandler
        // ignores ticks outside state 2, so the seek bar holds still.
        if (mediaPlayer != null && playState == STATE_PLAYING) {
            mediaPlayer.pause();
            playState = STATE_PAUSED;
        }
        waveLine.stopAnimation();
        updatePlayIcon(playState);
    }

    /**
     * 结束播放
     */
    void stopPlayback() {
        waveLine.stopAnimation();
        // The player is released in whatever state it is in, and stop() is called first only if it
        // is playing. The UI then returns to idle with the thumb at 0 and the label showing 00:00
        // over the recorded length.
        if (mediaPlayer != null) {
            if (playState == STATE_PLAYING) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playState = STATE_IDLE;
        updatePlayIcon(playState);
        seekBar.setProgress(0);
        timeText.setText("00:00/" + formatTime(recordTime));
    }

    /**
     * set mediaFile
     *
     * @param file mediaFile
     */
    public void setMediaFile(File file) {
        mediaFile = file;
        // If the file is missing, the player is left as it was and nothing starts. An IOException
        // releases the new player and returns to idle without starting the timer.
        if (mediaFile.exists()) {
            // The earlier player is released before it is replaced, so only one player is held at
            // a time.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            // Each listener holds this view and writes the player's state back into it.
            mediaPlayer.setOnCompletionListener(new RecordCompCompletionListener(this));
            mediaPlayer.setOnPreparedListener(new RecordPreparedListener(this));
            mediaPlayer.setOnSeekCompleteListener(new RecordSeekCompleteListener(this));
            try {
                mediaPlayer.setDataSource(mediaFile.getAbsolutePath());
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                playState = STATE_IDLE;
                return;
            }
            seekBar.setProgress(0);
            // The maximum is fixed at 100, so the progress is a percentage, which is what
            // ProgressHandler writes into it.
            seekBar.setMax(100);
            startProgressTimer();
        }
    }

    /**
     * 开始计时调度
     */
    private void startProgressTimer() {
        // Each call cancels any earlier Timer and makes a new one that ticks every 100 ms with no
        // initial delay. Each tick posts message 0 to progressHandler.
        if (timer != null) {
            timer.cancel();
        }
        timerTask = new ProgressTimerTask(this);
        timer = new Timer();
        timer.scheduleAtFixedRate(timerTask, 0, 100);
    }

    /**
     * 格式化时间显示,时、分、秒
     */
    private String formatTime(long seconds) {
        // Values under an hour print as mm:ss, and longer values as hh:mm:ss. For example, 125
        // gives "02:05" and 3725 gives "01:02:05" (62 minutes becomes 1 hour and 2 minutes, and
        // 3725 − 3600 − 120 leaves 5 seconds). 100 hours or more returns "99:59:59".
        String timeStr;
        if (seconds <= 0) {
            timeStr = "00:00";
        } else {
            long minute = seconds / 60;
            if (minute < 60) {
                long second = seconds % 60;
                timeStr = padTwoDigits(minute) + ":" + padTwoDigits(second);
            } else {
                long hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                long second = seconds - hour * 3600 - minute * 60;
                timeStr = padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
            }
        }
        return timeStr;
    }

    /**
     * 更新播放时间，时、分、秒
     */
    public void updateTime(long currentTime, long totalTime) {
        // currentTime is in whole seconds. Zero or less shows 00:00 as elapsed.
        if (currentTime <= 0) {
            timeText.setText("00:00/" + formatTime(totalTime));
            return;
        }

        // Splits the elapsed time the same way formatTime does. For example, current 75 with total
        // 300 shows "01:15/05:00".
        long minute = currentTime / 60;
        if (minute < 60) {
            long second = currentTime % 60;
            timeText.setText(padTwoDigits(minute) + ":" + padTwoDigits(second) + "/" + formatTime(totalTime));
        } else {
            long hour = minute / 60;
            if (hour > 99)
                timeText.setText("99:59:59/05:00");
            minute = minute % 60;
            long second = currentTime - hour * 3600 - minute * 60;
            timeText.setText(padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second) + "/" + formatTime(totalTime));
        }
    }

    /**
     * 不足两位时补零
     */
    private String padTwoDigits(long n) {
        // Only 0 to 9 get a leading zero. For example, 7 gives "07", while 123 and negative values
        // print unchanged.
        return (n >= 0 && n < 10) ? "0" + Long.toString(n) : n + "";
    }

    public void releaseTimers() {
        // Cancels both the Timer and its task, then calls stopPlayback. The timer field keeps the
        // cancelled instance until startProgressTimer replaces it.
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        stopPlayback();
    }

    /**
     * 刷新播放进度
     */
    static class ProgressHandler extends Handler {

        private Random random;
        private RecordCompView view;
        private WeakReference<RecordCompView> viewRef;

        public ProgressHandler(RecordCompView view) {
            random = new Random();
            // The WeakReference means queued tick messages do not keep the view reachable.
            viewRef = new WeakReference<RecordCompView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    view = viewRef.get();
                    // Message 0 is the ProgressTimerTask tick. It is handled only while the view
                    // exists, has a player and is in state 2.
                    if (view != null && view.mediaPlayer != null && view.playState == 2) {
                        // Position over duration, scaled to 0..100. For example, 3000 of 12000 ms
                        // sets progress 25.
                        float ratio = (float) view.mediaPlayer.getCurrentPosition() / (float) view.mediaPlayer.getDuration();
                        view.seekBar.setProgress((int) (ratio * 100f));
                        // Milliseconds are divided down to whole seconds for the label.
                        view.updateTime(view.mediaPlayer.getCurrentPosition() / 1000, view.recordTime);
                        // The wave amplitude is a random value from 10 to 39 on each tick. It does
                        // not come from the audio.
                        view.waveLine.setAmplitude(random.nextInt(30)+ 10);
                    }
                    break;
            }
        }
    }
}
