// Stand-in for tv.danmaku.ijk.media.player.IMediaPlayer of ijkplayer (not served; no real
// playback): the player interface and its listeners.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.Map;

/**
 * Declares the player calls and listener callbacks, but no setter for the video-size listener,
 * unlike ijkplayer's interface, which declares setOnVideoSizeChangedListener.
 */
public interface IMediaPlayer {

    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;

    void setDataSource(String path) throws IOException;

    void setVolume(float leftVolume, float rightVolume);

    void setAudioStreamType(int streamType);

    void setScreenOnWhilePlaying(boolean screenOn);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    boolean isPlaying();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long msec);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(IMediaPlayer mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }
}
