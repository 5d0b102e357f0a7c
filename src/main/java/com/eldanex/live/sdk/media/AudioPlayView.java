/*
 * Shows one audio clip as a play button, seek bar and time label, and drives the player obtained
 * from IjkAudioPlayer.getInstance. startPlay opens a URI or file source and starts a 100 ms timer.
 * Once registerListeners has run, the player callbacks carry control on: onPrepared seeks to the
 * saved percent or starts, onSeekComplete starts, and onCompletion and onError end the cycle.
 * ProgressHandler reads the player position for message 0x10 and moves the bar and time forward.
 * playState (0 idle, 1 playing, 2 paused), savedPosition and progressPercent are read and written
 * by all of these paths, and phone call events pause playback.
 */
package com.eldanex.live.sdk.media;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.ClickGuard;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.medialibrary.inter.IAudioControll;
import com.eldanex.medialibrary.mic.inter.PhoneStateCallBack;
import com.eldanex.medialibrary.mic.receiver.PhoneReceiver;
import com.eldanex.medialibrary.player.IjkAudioPlayer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as its own seek bar, player and call-state listener, so every callback reads and writes the
 * same fields below.
 */
public class AudioPlayView extends FrameLayout implements
        SeekBar.OnSeekBarChangeListener, IAudioControll, PhoneStateCallBack,
        IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnSeekCompleteListener {

    private final String tag = getClass().getSimpleName();
    private SeekBarViewLayout seekBarLayout;
    private String uriDataSource;
    private String fileDataSource;
    private ImageButton playBtn;
    SeekBar seekBar;
    ProgressHandler handler;
    private TextView tvCurrentPosition;
    /**
     * Clip length as passed to setTvRecordTime, in the unit showTime takes; it is shown again
     * whenever the view is reset to idle.
     */
    private long recordTime;
    /**
     * Set to 2 while a call is ringing or off-hook and back to 0 on idle; see onCallStateChange.
     */
    private int callState = 0;
    /**
     * Stays -1 until setListItemPosition assigns a position, and getListPosition returns it.
     */
    private int listItemPosition = -1;
    ClickGuard clickHelper;
    android.view.View.OnClickListener onClickListener;
    private IjkAudioPlayer audioPlayer;
    private Timer timer;
    private TimerTask progressTask;
    ImageView thumbView;
    /**
     * Clip length in player position units: recordTime × 1000 at first, replaced by the player's
     * own duration in onPrepared and on every progress tick, and zeroed by setStatus(0).
     */
    float duration;
    /**
     * Percent (0–100) of duration where playback should resume; onPrepared seeks there, and the
     * progress handler only moves the bar past it.
     */
    float progressPercent;
    /**
     * Player position taken at the last pause; the progress handler ignores positions below it.
     */
    double savedPosition;
    /**
     * 0 idle, 1 playing, 2 paused, as read by refreshPlayUi.
     */
    int playState;

    public AudioPlayView(Context context) {
        super(context);
        init();
    }

    public AudioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public int getListItemPosition() {
        return listItemPosition;
    }

    /**
     * Assigning a position also returns progress, bar and thumb to the idle look, so the view does
     * not carry progress over from a previous assignment.
     */
    public void setListItemPosition(int listItemPosition) {
        this.listItemPosition = listItemPosition;
        this.progressPercent = 0;
        this.savedPosition = 0;
        this.playState = 0;
        this.seekBarLayout.setProgress(0);
        this.thumbView.setVisibility(INVISIBLE);
        this.seekBar.setVisibility(VISIBLE);
    }

    public CharSequence getResource() {
        return this.uriDataSource;
    }

    /**
     * The layout must be inflated before bindViews looks up the seek bar layout and its children;
     * the handler is created last, on the thread building the view.
     */
    private void init() {
        this.playState = 0;
        this.audioPlayer = IjkAudioPlayer.getInstance(getContext());
        LayoutInflater.from(getContext()).inflate(
                R.layout.audio_play_view_layout, this, true);
        this.bindViews();
        handler = new ProgressHandler(this);
    }

    /**
     * Overrides the View method: the listener is only stored, and the play button always gets an
     * AudioPlayClickListener, so no click listener is set on the view itself through this call.
     */
    @Override
    public void setOnClickListener(android.view.View.OnClickListener l) {
        this.onClickListener = l;
        AudioPlayClickListener click = new AudioPlayClickListener(this);
        this.playBtn.setOnClickListener(click);
    }

    private void bindViews() {
        clickHelper = new ClickGuard();
        seekBarLayout = (SeekBarViewLayout) findViewById(R.id.seekbarlayout);
        this.findViewById(R.id.root).setOnClickListener(
                new AudioPlayViewClickListener(this));
        seekBarLayout.bindViews(this);
        playBtn = seekBarLayout.getPlayBtn();
        seekBar = seekBarLayout.getSeekBar();
        thumbView = seekBarLayout.getIvThumbView();
        tvCurrentPosition = seekBarLayout.getTvCurrentPosition();
        clickHelper.guard(new View[]{playBtn});
        seekBar.setOnSeekBarChangeListener(this);
        // Passing null still installs the play button's AudioPlayClickListener, so the button
        // works before any caller sets a listener.
        this.setOnClickListener(null);
    }

    /**
     * The player reports prepare, seek, completion and error events to this view only after this
     * call; onStopTrackingTouch calls it after startPlay.
     */
    final void registerListeners() {
        audioPlayer.setOnInfoListener(this);
        audioPlayer.setOnSeekCompleteListener(this);
        audioPlayer.setOnErrorListener(this);
        audioPlayer.setOnCompletionListener(this);
        audioPlayer.setOnPreparedListener(this);
        audioPlayer.setOnBufferingUpdateListener(this);
    }

    void showTime(long time) {
        DurationFormatter.setDurationText(time, tvCurrentPosition,
                DurationFormatter.TimeFormat.NORMAL);
    }

    /**
     * Cancels any earlier timer first so that only one task runs; the new task fires at once and
     * then every 100 ms on the Timer's own thread.
     */
    private void startProgressTimer() {
        this.stopProgressTimer();
        progressTask = new ProgressTimerTask2(this);
        timer = new Timer();
        timer.scheduleAtFixedRate(progressTask, 0, 100);
    }

    /**
     * Both fields are nulled, so calls after the first do nothing until a new timer is started.
     */
    final void stopProgressTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PhoneReceiver.unRegister(this);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and unregistered on detach, so call-state events reach
        // onCallStateChange only while the view is attached.
        PhoneReceiver.register(this);
    }

    public TextView getTvRecordTime() {
        return new TextView(getContext());
    }

    public int getIjkAudioPlayerStatus() {
        return this.audioPlayer.getCurrentState();
    }

    public void onStatusChanged(int playState) {

    }

    public ImageView getIvDot() {
        return new ImageView(getContext());
    }

    /**
     * Playing shows the pause icon, and paused or idle shows the play icon; playing and paused
     * share one time color, and idle uses another.
     */
    final void refreshPlayUi() {
        if (this.playState == 1) {
            this.playBtn.setImageResource(R.drawable.pause_btn);
            tvCurrentPosition.setTextColor(Color.parseColor("#FFFF0079"));
        } else if (this.playState == 2) {
            this.playBtn.setImageResource(R.drawable.play_btn);
            tvCurrentPosition.setTextColor(Color.parseColor("#FFFF0079"));
        } else {
            this.playBtn.setImageResource(R.drawable.play_btn);
            tvCurrentPosition.setTextColor(Color.parseColor("#FF333333"));
        }
    }

    /**
     * A null or empty source throws RuntimeException. playState becomes 1 right after opening,
     * before the player has prepared.
     */
    private void playUri(String nullUri) {
        if (null == nullUri || TextUtils.isEmpty(nullUri)) {
            throw new RuntimeException("nullUri not found");
        }
        audioPlayer.openAudioWithURI(Uri.parse(nullUri));
        this.playState = 1;
    }

    private void playFile(String fileName) {
        if (null == fileName || TextUtils.isEmpty(fileName)) {
            throw new RuntimeException("file not found");
        }
        this.playState = 1;
        audioPlayer.openAudioWithFile(new File(fileName));
    }

    /**
     * Stores the position, pauses and stops the player and sets state 2. Example: savedPosition
     * 15000 with duration 60000 gives progressPercent 25, which onPrepared later turns back into a
     * seek. With changeView false, setStatus(0) resets the view to idle instead and clears that
     * percent.
     */
    public void pausePlay(boolean changeView) {
        Log.d(tag, "pausePlay");
        if (this.audioPlayer != null) {
            this.savedPosition = (double) audioPlayer.getCurrentPosition();
            audioPlayer.pause();
            audioPlayer.stop();
            this.playState = 2;
        }
        this.progressPercent = (int) ((savedPosition / duration) * 100);
        if (changeView) {
            seekBar.setProgress((int) progressPercent);
        } else {
            setStatus(0);
        }
        this.stopProgressTimer();
        this.refreshPlayUi();
    }

    /**
     * A URI source wins over a file source, and with neither set nothing happens. A URI plays
     * offline only if the player reports it cached; otherwise a toast is shown and the state stays
     * unchanged.
     */
    public void startPlay() {
        if (this.uriDataSource != null) {
            if (!NetworkUtils.isNetworkAvailable(this.getContext()) && !IjkAudioPlayer.getInstance(this.getContext()).checkCachedState(uriDataSource.toString())) {
                ToastUtils.showToast(this.getContext(), R.string.li_room_net_error);
            } else {
                this.audioPlayer.setCurrentAudioControllView(this);
                this.playUri(this.uriDataSource);
                this.refreshPlayUi();
                this.startProgressTimer();
            }
        } else if (this.fileDataSource != null) {
            this.audioPlayer.setCurrentAudioControllView(this);
            this.playFile(this.fileDataSource);
            this.refreshPlayUi();
            this.startProgressTimer();
        }
    }

    public void setURIDataSource(String audioMsgUrl) {
        this.uriDataSource = audioMsgUrl;
    }

    public void setFileDataSource(String filePath) {
        this.fileDataSource = filePath;

    }

    /**
     * duration is recordTime × 1000, matching the /1000 that onProgressChanged applies before
     * showTime; for example, 60 gives 60000.
     */
    public void setTvRecordTime(long recordTime) {
        this.recordTime = recordTime;
        this.duration = recordTime * 1000;
        DurationFormatter.setDurationText(recordTime, tvCurrentPosition,
                DurationFormatter.TimeFormat.NORMAL);
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

    }

    /**
     * Example: duration 60000 and progressPercent 25 give curr 15000, so the player seeks and
     * onSeekComplete starts it; with percent 0, playback starts at once.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        this.duration = audioPlayer.getDuration();
        if (this.tvCurrentPosition != null) {
            tvCurrentPosition.setVisibility(View.VISIBLE);
        }
        seekBar.setVisibility(View.VISIBLE);
        long curr = (long) (audioPlayer.getDuration() / 100 * this.progressPercent);
        if (curr > 0) {
            audioPlayer.seek(curr);
        } else {
            audioPlayer.start();
            Log.d(tag, "onPrepared");
        }
    }

    /**
     * Fills the bar and stops the timer, then posts ResetPlayRunnable through handler 200 ms
     * later.
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        this.seekBar.setProgress(100);
        this.stopProgressTimer();
        handler.postDelayed(new ResetPlayRunnable(this), 200);
        Log.d(tag, "onCompletion");
    }


    /**
     * Returns the view to idle with the bar hidden and zeroed, and passes false back to the
     * player.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        this.playState = 0;
        this.savedPosition = 0;
        this.progressPercent = 0;
        this.refreshPlayUi();
        this.stopProgressTimer();
        seekBar.setVisibility(INVISIBLE);
        seekBar.setProgress(0);
        Log.d(tag, "onError");
        return false;
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        audioPlayer.start();
    }

    /**
     * Only status 0 does anything: it clears progress, duration and the timer, sets idle, hides
     * the thumb and shows the full recordTime. Other values are ignored.
     */
    private void setStatus(int status) {
        switch (status) {
            case 0:
                this.seekBarLayout.setProgress(0);
                this.savedPosition = 0;
                this.progressPercent = 0;
                this.duration = 0;
                this.stopProgressTimer();
                this.playState = status;
                this.refreshPlayUi();
                this.thumbView.setVisibility(INVISIBLE);
                this.showTime(recordTime);
                break;
            default:

        }

    }

    /**
     * Only true resets the view; false is ignored.
     */
    @Override
    public void switchOff(boolean off) {
        if (off) {
            setStatus(0);
        }
    }

    @Override
    public int getListPosition() {
        return listItemPosition;
    }

    @Override
    public int getState() {
        return getCurrentSate();
    }

    @Override
    public void pauseCurrentPlay() {
        this.pausePlay(false);

    }

    /**
     * Ringing or off-hook pauses and keeps the bar position. Further events are ignored while
     * callState is 2; IDLE resets callState so a later call pauses again.
     */
    @Override
    public void onCallStateChange(int callState) {
        switch (callState) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                if (this.callState == 2) {
                    return;
                } else {
                    this.callState = 2;
                    pausePlay(true);
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                this.callState = 0;
                break;
            default:


        }

    }

    /**
     * Example: duration 60000 and progress 50 give 30000 / 1000 = 30 for showTime, and the thumb
     * margin follows the same progress.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekBarLayout.setMarginLeftForThumb(progress);
        this.showTime((long) (duration / 100 * progress / 1000));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.thumbView.setVisibility(VISIBLE);
    }

    /**
     * When idle or paused, startPlay reopens the source and onPrepared seeks to the new percent.
     * While playing, it seeks directly, and savedPosition is zeroed so the handler's curr >=
     * savedPosition check lets the bar follow the new position.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.progressPercent = seekBar.getProgress();
        this.showTime(((int) ((duration / 100) * (progressPercent))) / 1000);
        if (playState == 0 || playState == 2) {
            startPlay();
            registerListeners();
        } else {
            this.savedPosition = 0;
            audioPlayer.seek(audioPlayer.getDuration() / 100 * (int)this.progressPercent);
        }
    }

    public int getCurrentSate() {
        return playState;
    }

    // True when the top running task belongs to another package.
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested, and an empty list counts as foreground.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Built with no Looper argument, so it handles messages on the thread that created the view;
     * only message 0x10 is acted on.
     */
    static class ProgressHandler extends Handler {

        private WeakReference<AudioPlayView> playViewRef;
        private AudioPlayView playView;

        public ProgressHandler(AudioPlayView view) {
            this.playViewRef = new WeakReference<>(view);
            this.playView = playViewRef.get();
        }


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // While playing, it rereads position and duration; otherwise it shows the saved
                // pause position, if there is one.
                case 0x10:
                    if (playView != null) {
                        if (playView.playState == 1) {
                            double curr = playView.audioPlayer
                                    .getCurrentPosition();
                            playView.duration = playView.audioPlayer
                                    .getDuration();
                            // The time text only moves past the pause position, so readings below
                            // it after a resume do not rewind the label.
                            if (curr > playView.savedPosition) {
                                playView.showTime((long) curr / 1000);
                            }
                            if (playView.duration > 0) {
                                // Example: curr 30000 of 60000 gives 50, which is applied only if
                                // it is above progressPercent, so the bar never steps back below
                                // the resume point.
                                int progress = (int) ((curr / playView.duration) * 100);
                                if (curr >= playView.savedPosition
                                        && progress > playView.progressPercent) {
                                    playView.seekBarLayout.setProgress(progress);
                                    playView.thumbView.setVisibility(VISIBLE);
                                }
                            }
                        } else {
                            if (playView != null && playView.savedPosition > 0) {
                                playView.showTime((long) (playView.savedPosition / 1000));
                            }
                        }
                    }
                    break;
            }
        }
    }
}
