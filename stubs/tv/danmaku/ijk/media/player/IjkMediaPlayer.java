// Stand-in for tv.danmaku.ijk.media.player.IjkMediaPlayer of ijkplayer (not served; no real
// playback). Nothing is decoded or shown: the player keeps its play/pause state and position, and
// prepareAsync reports prepared on the main thread (a source of length 0).
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

/**
 * Start sets playing; pause, stop and reset clear it, and reset also zeroes the position.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public static final int IJK_LOG_SILENT = 8;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private OnPreparedListener onPreparedListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private boolean playing;
    private long position;

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
    }

    public void setSurface(Surface surface) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
    }

    @Override
    public void setDataSource(String path) {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void prepareAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public void reset() {
        playing = false;
        position = 0;
    }

    /** Ends the player: a prepare still queued reports nothing. */
    public void release() {
        reset();
        onPreparedListener = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    /**
     * Calls the seek listener at once on the caller's thread, whereas ijkplayer reports seek
     * completion later.
     */
    @Override
    public void seekTo(long msec) {
        position = msec;
        if (onSeekCompleteListener != null) {
            onSeekCompleteListener.onSeekComplete(this);
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /**
     * This and the buffering, error and info setters drop the listener, so those callbacks never
     * fire, unlike ijkplayer, which keeps and calls them.
     */
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
    }
}
