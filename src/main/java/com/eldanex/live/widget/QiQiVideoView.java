/*
 * Plays a URI on a SurfaceView through a MediaPlayer and exposes MediaController-style controls. A
 * player is built only once both a URI (openVideo) and a surface (surfaceCreated) exist, whichever
 * comes last. Two state codes drive playback: playState is what the player is doing and
 * targetState is what the caller asked for. This is how start() and seekTo() calls made before
 * preparation are remembered and later applied by the prepared or surface-changed callbacks.
 * Internal MediaPlayer listeners update state and pass events on to the caller's listeners and a
 * PlaybackStateListener. The buffering listener and the PlaybackMonitor handler pause, resume and
 * report stalls.
 */
package com.eldanex.live.widget;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.MediaController;

import com.eldanex.live.lib.util.SafeHandler;

import java.io.IOException;
import java.util.Map;

public class QiQiVideoView extends SurfaceView implements
        MediaController.MediaPlayerControl {
    public Uri videoUri;
    private Map<String, String> headers;
    private int audioSessionId;
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;

    OnCompletionListener completionListener;
    OnPreparedListener preparedListener;
    /**
     * Last percent reported by the buffering listener; reset to 0 whenever a new player is built.
     */
    int bufferPercentage;
    OnErrorListener errorListener;
    OnInfoListener infoListener;

    int seekWhenPrepared; // recording the seek position while preparing

    // -1: error, 0: idle, 1: preparing, 3: playing, 4: paused
    int playState = 0;
    /**
     * The state the caller asked for, using the same codes. playState also takes 2 once prepared
     * and 5 on completion.
     */
    int targetState = 0;

    SurfaceHolder surfaceHolder = null;
    MediaPlayer mediaPlayer = null;

    public QiQiVideoView(Context context) {
        super(context);
        initVideoView();
    }

    public QiQiVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public QiQiVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under an UNSPECIFIED spec the view takes the video's size, otherwise the parent's;
        // before the video size is known that is 0.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private void initVideoView() {
        videoWidth = 0;
        videoHeight = 0;
        // Opening the player waits for the surface; this callback records the holder and retries
        // the open.
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(false);
        setFocusableInTouchMode(false);
        playState = 0;
        targetState = 0;
        eventHandler = new PlaybackMonitor(this);
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        openVideo(uri, null);
    }

    /**
     * If no surface exists yet, this only stores the URI and headers, and surfaceCreated performs
     * the open later.
     */
    public void openVideo(Uri uri, Map<String, String> headers) {
        videoUri = uri;
        this.headers = headers;
        seekWhenPrepared = 0;
        openMediaPlayer();
        requestLayout();
        invalidate();
    }

    public void release() {
        // stop() is only valid once prepared, so it is skipped while idle or preparing. Releasing
        // with true also clears the requested state.
        if (isInPlaybackState()) {
            mediaPlayer.stop();
        }
        releaseMediaPlayer(true);
        videoUri = null;
        // Drops any queued buffering check so the monitor stops polling.
        eventHandler.removeCallbacksAndMessages(null);
    }

    private void openMediaPlayer() {
        if (videoUri == null || surfaceHolder == null) {
            return;
        }

        // Tell the music playback service to pause
        Intent intent = new Intent("com.android.music.musicservicecommand");
        intent.putExtra("command", "pause");
        getContext().sendBroadcast(intent);

        // Passing false keeps targetState, so a start() requested before reopening still takes
        // effect once prepared.
        releaseMediaPlayer(false);
        try {
            mediaPlayer = new MediaPlayer();
            // Players created later reuse the cached session id, keeping one audio session across
            // videos.
            if (audioSessionId != 0) {
                mediaPlayer.setAudioSessionId(audioSessionId);
            } else {
                audioSessionId = mediaPlayer.getAudioSessionId();
            }
            mediaPlayer
                    .setOnPreparedListener(internalPreparedListener);
            mediaPlayer
                    .setOnVideoSizeChangedListener(videoSizeChangedListener);
            mediaPlayer
                    .setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer
                    .setOnInfoListener(internalInfoListener);
            mediaPlayer
                    .setOnBufferingUpdateListener(internalBufferingListener);
            bufferPercentage = 0;
            mediaPlayer.setDataSource(getContext(), videoUri, headers);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation finishes asynchronously in internalPreparedListener. Until then
            // playState is 1 and the controls only record requests.
            mediaPlayer.prepareAsync();
            playState = 1;
        } catch (IOException ex) {
            playState = -1;
            targetState = -1;
            internalErrorListener.onError(mediaPlayer,
                    MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException ex) {
            playState = -1;
            targetState = -1;
            internalErrorListener.onError(mediaPlayer,
                    MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalStateException ex) {
            playState = -1;
            targetState = -1;
            internalErrorListener.onError(mediaPlayer,
                    MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (Exception ex) {
            playState = -1;
            targetState = -1;
            internalErrorListener.onError(mediaPlayer,
                    MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    OnVideoSizeChangedListener videoSizeChangedListener = new OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            // Zero sizes are ignored. A real size fixes the surface buffer to it and remeasures
            // the view.
            if (videoWidth != 0 && videoHeight != 0) {
                getHolder().setFixedSize(videoWidth, videoHeight);
                requestLayout();
            }
        }
    };

    OnPreparedListener internalPreparedListener = new OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            // 2 means prepared; from here isInPlaybackState() is true, so seekTo() and start()
            // below act on the player.
            playState = 2;

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();

            if (preparedListener != null) {
                preparedListener.onPrepared(mediaPlayer);
            }
            if (stateListener != null) {
                stateListener.onPrepared(mp);
            }
            int seekToPosition = seekWhenPrepared;
            if (seekToPosition != 0) {
                // Applies a seek requested while preparing; seekTo clears the pending value.
                seekTo(seekToPosition);
            }
            // When the sizes differ, starting is left to surfaceChanged, which starts playback
            // once it reports the video's size.
            if (videoWidth != 0 && videoHeight != 0) {
                if (surfaceWidth == videoWidth && surfaceHeight == videoHeight) {
                    // The surface already has the video size, so no
                    // "surface changed" callback will come; start here.
                    if (targetState == 3) {
                        start();
                    }
                }
            } else {
                // The video size is not known yet; start anyway.
                if (targetState == 3) {
                    start();
                }
            }
        }
    };

    private OnCompletionListener internalCompletionListener = new OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            // 5 means completed, and the monitor stops polling in this state.
            playState = 5;
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
            if (stateListener != null) {
                stateListener.onCompletion(mp);
            }
        }
    };

    private OnInfoListener internalInfoListener = new OnInfoListener() {
        public boolean onInfo(MediaPlayer mp, int arg1, int arg2) {
            if (infoListener != null) {
                infoListener.onInfo(mediaPlayer, arg1, arg2);
            }
            if (stateListener != null) {
                stateListener.onInfo(mediaPlayer, arg1, arg2);
            }
            // The info is always reported as handled.
            return true;
        }
    };

    private OnErrorListener internalErrorListener = new OnErrorListener() {
        // The caller's error listener runs first, then the state listener, and the first to return
        // true ends handling. Otherwise, if the view is still attached to a window, only the
        // caller's completion listener runs. Returning true keeps MediaPlayer from calling its own
        // completion listener after an error.
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
            playState = -1;
            targetState = -1;

            /* If an error handler has been supplied, use it and finish. */
            if (errorListener != null) {
                if (errorListener.onError(mediaPlayer, framework_err,
                        impl_err)) {
                    return true;
                }
            }
            if (stateListener != null) {
                if (stateListener.onError(mp, framework_err, impl_err)) {
                    return true;
                }
            }

            // Otherwise report completion while still attached to a window.
            if (getWindowToken() != null) {
                if (completionListener != null) {
                    completionListener.onCompletion(mediaPlayer);
                }
            }
            return true;
        }
    };

    private OnBufferingUpdateListener internalBufferingListener = new OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            bufferPercentage = percent;
            // Checks run only while prepared, playing, paused or completed, because
            // getCurrentPosition() returns 0 otherwise.
            if (isInPlaybackState() && mp != null) {
                if (stateListener != null) {
                    stateListener.onBufferingUpdate(mp, percent);
                }
                // Pauses when the buffered percentage falls to elapsed whole seconds times 6
                // (clips under 2 s) or to the played percentage. Halfway through a long clip it
                // pauses at 50% or less. In the first second the limit is 0. It resumes at 98% or
                // more unless playback was paused on request.
                if (mp.getDuration() < 2000
                        && bufferPercentage <= getCurrentPosition() / 1000 * 6) {
                    pauseForBuffering();
                } else if (mp.getDuration() >= 2000
                        && bufferPercentage <= getCurrentPosition() * 100L / mp.getDuration()) {
                    // The long-clip test above multiplies by 100L so the product is long; a
                    // position above about 21,474,836 ms would otherwise overflow int.
                    pauseForBuffering();
                } else if (percent >= 98 && targetState == 3) {
                    // Resumes only when the caller still wants playback; pauseForBuffering leaves
                    // targetState at 3 for this.
                    start();
                }
            }
        }
    };

    public interface PlaybackStateListener {
        public void onInfo(MediaPlayer mp, int what, int extra);

        public void onPrepared(MediaPlayer mp);

        /**
         * 当尝试播放视频发生错误时调用
         * 
         * @param mp
         *            : MediaPlayer 对象
         * @param what
         *            :错误的类型，可能的值：
         *            MediaPlayer.MEDIA_ERROR_API_CALLED_ON_ILLEGAL_
         *            STATE:API调用在一个非法状态 MediaPlayer.MEDIA_ERROR_IO : IO错误
         *            MediaPlayer.MEDIA_ERROR_MALFORMED :The bitstream is not
         *            conforming to the related coding standard or file spec
         *            MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_
         *            PLAYBACK : Things are not working as expected
         *            MediaPlayer.MEDIA_ERROR_SERVER_DIED : MediaPlayer
         *            server挂了
         *            MediaPlayer.MEDIA_ERROR_TIMED_OUT:某些操作花费很长时间
         *            MediaPlayer.MEDIA_ERROR_UNKNOWN : 未指定的错误
         *            MediaPlayer.MEDIA_ERROR_UNSUPPORTED : 比特流符合相关编码标准或文件的要求，
         *            但相关，但媒体框架不支持特点
         * @param extra
         *            : 可能的错误代码
         * @return 是否已处理该错误
         */
        public boolean onError(MediaPlayer mp, int what, int extra);

        /**
         * 当视频播放完毕时调用该方法：
         * 
         * @param mp
         */
        public void onCompletion(MediaPlayer mp);

        /**
         * 当视频缓冲区变化时调用
         * 
         * @param mp
         * @param percent
         *            int 类型，为0-100，表示下载进度百分比
         */
        public void onBufferingUpdate(MediaPlayer mp, int percent);

        /**
         * Called by PlaybackMonitor when a stall ends and the position advances again while
         * playing.
         */
        public void onPlaybackStop();

        /**
         * Called by PlaybackMonitor when the position stops advancing, that is, when a stall
         * begins.
         */
        public void onPlaybackStart();
        
        /**
         * Called from a new background thread, not the UI thread, just before the old player is
         * released.
         */
        public void onPlaybackRelease();
    }

    /**
     * 视频的状态监听器
     */
    PlaybackStateListener stateListener;

    /**
     * 设置视频状态的监听器
     */
    public void setOnVideoViewStateListener(PlaybackStateListener listener) {
        stateListener = listener;
    }

    /**
     * 设置用于视频准备完成的监听器
     * 
     * @param listener
     */
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    /**
     * 设置用于播放视频完成时的监听器
     * 
     * @param listener
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    /**
     * 设置用于播放过程中发生错误时的监听器
     * 
     * @param listener
     */
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * 设置用于播放过程中的信息的监听器
     * 
     * @param listener
     */
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder holder, int format, int w,
                int h) {
            surfaceWidth = w;
            surfaceHeight = h;
            // Starts only when the caller wants playback and the surface already has the video's
            // size; any pending seek is applied first.
            boolean isValidState = (targetState == 3);
            boolean hasValidSize = (videoWidth == w && videoHeight == h);
            if (mediaPlayer != null && isValidState && hasValidSize) {
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared);
                }
                start();
            }
        }

        public void surfaceCreated(SurfaceHolder holder) {
            surfaceHolder = holder;
            // Opens a URI that was set before the surface existed; with no URI this returns at
            // once.
            openMediaPlayer();
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only drops the holder; the player is neither paused nor released here.
            surfaceHolder = null;
        }
    };

    private void releaseMediaPlayer(boolean clearState) {
        if (mediaPlayer != null) {
            // The player is released on a new thread through a captured reference, so the field
            // can be cleared and a new player built at once. The state listener is told on that
            // thread.
            final MediaPlayer tempMediaPlayer = mediaPlayer;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) {
                        stateListener.onPlaybackRelease();
                    }
                    tempMediaPlayer.release();
                }
            }).start();
            mediaPlayer = null;
            // With playState 0, isInPlaybackState() is false until the next prepare.
            playState = 0;
            if (clearState) {
                targetState = 0;
            }
        }
    }

    private void pauseForBuffering() {
        // pause() sets targetState to 4; restoring 3 lets the buffering listener resume at 98% or
        // more.
        boolean resume = (targetState == 3);
        pause();
        if (resume) {
            targetState = 3;
        }
    }

    @Override
    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            playState = 3;
            // Clears queued checks before sending a new one, so only one 500 ms polling chain
            // runs.
            eventHandler.removeCallbacksAndMessages(null);
            eventHandler.sendEmptyMessage(MSG_CHECK_BUFFERRING);
        }
        // Recorded even when not ready; the prepared and surface-changed callbacks read it to
        // start later.
        targetState = 3;
    }

    @Override
    public void pause() {
        if (isInPlaybackState()) {
            // Pauses and stops polling only if actually playing, but the requested state becomes
            // paused either way.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playState = 4;
                eventHandler.removeCallbacksAndMessages(null);
            }
        }
        targetState = 4;
    }

    public int getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }

        // -1 signals an unknown duration while idle, preparing or in error.
        return -1;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            // Stored until preparation completes, then applied by the prepared or surface-changed
            // callback.
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            return bufferPercentage;
        }
        return 0;
    }

    public boolean isInPlaybackState() {
        // True for prepared, playing, paused and completed (codes 2 to 5) while a player is
        // present.
        return (mediaPlayer != null && playState != -1
                && playState != 0 && playState != 1);
    }

    public int getPlayState() {
        return playState;
    }

    boolean canPause;
    boolean canSeekBackward;
    boolean canSeekForward;

    @Override
    public boolean canPause() {
        return canPause;
    }

    @Override
    public boolean canSeekBackward() {
        return canSeekBackward;
    }

    @Override
    public boolean canSeekForward() {
        return canSeekForward;
    }

    @Override
    public int getAudioSessionId() {
        // With no player yet, a temporary MediaPlayer is created just to obtain a session id. That
        // id is cached and later given to the real player.
        if (audioSessionId == 0) {
            MediaPlayer mp = new MediaPlayer();
            audioSessionId = mp.getAudioSessionId();
            mp.release();
        }
        return audioSessionId;
    }

    private static final int MSG_CHECK_BUFFERRING = 0xC9;
    PlaybackMonitor eventHandler;

    /**
     * Polls the playback position every 500 ms to detect stalls; handleMessage receives the view
     * as its first argument.
     */
    static class PlaybackMonitor extends SafeHandler<QiQiVideoView> {
        public PlaybackMonitor(QiQiVideoView v) {
            super(v);
        }

        private long currentPosition;
        private long lastPosition;
        private boolean stalled;
        private boolean buffering;

        @Override
        public void handleMessage(QiQiVideoView v, Message msg) {
            switch (msg.what) {
            case MSG_CHECK_BUFFERRING:
                // Idle, completed and paused end the polling chain, and start() sends a new first
                // message.
                if (v.getPlayState() == 0
                        || v.getPlayState() == 5
                        || v.getPlayState() == 4) {
                    break;
                }
                currentPosition = v.getCurrentPosition();
                // the position has not advanced since the last check
                stalled = ((currentPosition == 0) || (currentPosition <= lastPosition));
                lastPosition = currentPosition;
                if (buffering) {
                    if (!stalled && v.getPlayState() == 3) {
                        buffering = false;
                        if (v.stateListener != null) {
                            v.stateListener.onPlaybackStop();
                        }
                    }
                } else {
                    if (stalled) {
                        buffering = true;
                        if (v.stateListener != null) {
                            v.stateListener.onPlaybackStart();
                        }
                    }
                }
                sendMessageDelayed(obtainMessage(MSG_CHECK_BUFFERRING), 500);
                break;
            }
        }
    }

}
