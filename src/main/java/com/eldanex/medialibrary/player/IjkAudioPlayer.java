/*
 * Plays audio from a URL or a file through one process-wide IjkMediaPlayer, sending URLs through a
 * local HttpProxyCacheServer so they can be served from cache. getInstance lazily builds the
 * single instance, and its player is created once and reused. Each open may switch off the
 * previous control, then stops and resets the player, takes audio focus, sets the new source and
 * starts asynchronous preparation; start then begins playback and applies any pending seek. The
 * class also tracks the current and previous IAudioControll. mCurrentState moves through IDLE,
 * PREPARING, PLAYING, PAUSED and ERROR as these methods run, and it gates the duration, position
 * and playing queries.
 */
package com.eldanex.medialibrary.player;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.eldanex.medialibrary.bean.CallData;
import com.eldanex.medialibrary.ijklive.IActivityLiftCycle;
import com.eldanex.medialibrary.inter.IAudioControll;
import com.eldanex.medialibrary.inter.interImpl.BaseIjkAudioPlayer;
import com.eldanex.medialibrary.inter.interImpl.ICallListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkAudioPlayer extends BaseIjkAudioPlayer implements CacheListener, IActivityLiftCycle {
    private String TAG = "Ijk";

    /**
     * The field is written once under the class lock and read without it; volatile lets the
     * unlocked first check in getInstance see a fully built instance.
     */
    private static volatile IjkAudioPlayer instance = null;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;


    /**
     * This is always true, so every URL passed to the private openAudioWithURI is played through
     * the caching proxy.
     */
    private final boolean MEDIA_PROXY = true; // 代理开关
    private HttpProxyCacheServer proxy;
    // 当前用户选择播放的
    private IAudioControll curObserver = null;
    // 之前播放的控件
    private IAudioControll forwardObserver = null;

    private View mAudioPlayView;

    private IAudioControll mCurrenControllView;

    private Context mAppContext;

    public HttpProxyCacheServer getProxy(Context context) {
        // The proxy is built on first use and reused afterwards.
        return proxy == null ? (proxy = newProxy(context)) : proxy;
    }

    private HttpProxyCacheServer newProxy(Context context) {
        return new HttpProxyCacheServer(context);
    }

    /**
     * 设置当前控件，原控件记录为 forwardObserver
     * @param observer
     */
    public void setCurrentAudioControllView(IAudioControll observer) {

        // The observer is taken back out of the WeakReference at once and kept in curObserver. The
        // old current control becomes forwardObserver only when one was set; when curObserver is
        // already null, forwardObserver keeps its earlier value.
        WeakReference<IAudioControll> _observer = new WeakReference<>(observer);
        if (curObserver != null){
            forwardObserver = curObserver;
        }
        curObserver = _observer.get();
    }

    public void pausePlay(){
        // Pausing goes through the current control rather than the player and happens only while
        // mCurrentState is PLAYING, so a pause during PREPARING does nothing.
        if (curObserver != null && mCurrentState == STATE_PLAYING){
            curObserver.pauseCurrentPlay();
        }
    }

    public IAudioControll getCurObserver(){
        return curObserver;
    }

    public boolean checkCachedState(String contentUrl){

        HttpProxyCacheServer proxy = getProxy(mContext);
        Log.d(TAG,"fullyCached:"+proxy.isCached(contentUrl));

        // The check uses the original URL, not the proxy URL.
        return proxy.isCached(contentUrl);


    }

    public static IjkAudioPlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (IjkAudioPlayer.class) {
                if (instance == null){
                    instance = new IjkAudioPlayer(context);
                }
            }
        }
        return instance;
    }

    public static final int RENDER_NONE = 0;
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;
    protected Uri mUri;
    protected int mCurrentBufferPercentage;
    private long mSeekValue;

    protected Map<String, String> mHeaders;
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    protected IMediaPlayer mMediaPlayer = null;


    private IjkAudioPlayer(Context context) {
        super(context);
        initPlayer(context);
    }
    private void initPlayer(Context context) {
        mAppContext = context.getApplicationContext();
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
        mMediaPlayer = createPlayer();
    }

    @Override
    public void openAudioWithURI(Uri uri) {
        super.openAudioWithURI(uri);
        // The null argument selects the private Map-header overload, because null cannot convert
        // to the long of the public one.
        openAudioWithURI(uri, null);
    }

    public void openAudioWithURI(Uri uri,long progress){
        // The progress is stored and applied by the next start; unlike the one-argument form, this
        // one does not call the base class.
        mSeekValue = progress;
        openAudioWithURI(uri, null);
    }

    @Override
    public void initialize(Bundle args) {

    }

    private void openAudioWithURI(Uri uri, Map<String, String> headers) {
        mUri = uri;
        mHeaders = headers;
        if (mMediaPlayer != null) {
            if (MEDIA_PROXY){
                HttpProxyCacheServer proxy = getProxy(mContext);
                // The cache listener and the cache check use the original URL, while the player
                // receives the proxy's URL.
                proxy.registerCacheListener(this, mUri.toString());
                String proxyUrl = proxy.getProxyUrl(mUri.toString());
                uri = Uri.parse(proxyUrl);
                Log.d(TAG,proxyUrl.toString());
                open(uri);
                checkCachedState(mUri.toString());
            }else{
                open(uri);

            }

        }
    }
    @Override
    public void openAudioWithFile(File file) {
        super.openAudioWithFile(file);
        // A null or missing file is ignored without changing any state; the path is parsed as a
        // URI with no scheme.
        if (file != null && file.exists()) {
            open(Uri.parse(file.getPath()));
        }

    }
    public void openAudioWithFile(File file,long progress) {
        mSeekValue = progress;
        if (file != null && file.exists()) {
            open(Uri.parse(file.getPath()));
        }

    }


    private void open(Uri uri) {
        // A null URI returns before the previous control is switched off or the player is reset.
        if (uri == null){
            return;
        }
        // The earlier control is switched off only when it differs from the current one, so
        // setting the same control twice and reopening leaves it alone.
        if (forwardObserver != null && forwardObserver != curObserver){
            forwardObserver.switchOff(true);
        }

        // The shared player is stopped and reset before the new source is set, and mTargetState is
        // kept. Focus is abandoned inside release and requested again just below.
        release(false);
        AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        String scheme = uri.getScheme();
        try {
            mCurrentBufferPercentage = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                mMediaPlayer.setDataSource(mAppContext, uri, mHeaders);
            } else {
                mMediaPlayer.setDataSource(uri.toString());
            }

            mMediaPlayer.setVolume(1, 1);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once, so mCurrentState reads PREPARING until start or
            // another call changes it; this class never sets PREPARED itself.
            mMediaPlayer.prepareAsync();


            // 设置mCurrentState
            mCurrentState = STATE_PREPARING;

        } catch (IOException | IllegalArgumentException ex) {
            // A bad data source leaves both states at ERROR, which keeps isInPlaybackState false
            // until the next open resets them.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
        }
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    private void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }
            AudioManager am = (AudioManager) mAppContext.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    public void reset() {
        // Unlike release, this leaves mCurrentState and audio focus as they are.
        if (mMediaPlayer != null)
            mMediaPlayer.reset();
    }

    @Override
    public boolean start() {
        if (mMediaPlayer != null){
            mMediaPlayer.start();
            // A pending progress is applied once, after the player starts, then cleared. For
            // example, openAudioWithURI(u, 30000) seeks to 30000 on the first start only, and a
            // value of 0 means no seek.
            if (mSeekValue > 0) {
                mMediaPlayer.seekTo(mSeekValue);
                mSeekValue = 0;
            }
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
        // This always returns true.
        return true;
    }

    @Override
    public void stop() throws IllegalStateException {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mCurrentState = STATE_IDLE;
        }
        mTargetState = STATE_IDLE;
    }


    @Override
    public void restart() {
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null){
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }


    public long getDuration() {
        // Returns -1 while idle or in error, including before any open; the player's value is cast
        // to int first.
        return isInPlaybackState() ? (int) mMediaPlayer.getDuration() : -1;
    }


    public long getCurrentPosition() {
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    public void seek(long msec) {
        // Unlike getCurrentPosition and getDuration, this does not check the state.
        mMediaPlayer.seekTo(msec);
    }


    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public boolean isInPlaybackState() {
        // PREPARING, PLAYING and PAUSED all count as playback states here.
        return (mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE);
    }


    public void releasePlayer() {
       // Passing false lets mTargetState survive the release.
       release(false);
    }

    private IMediaPlayer createPlayer() {
        IjkMediaPlayer ijkMediaPlayer = null;
        {
            ijkMediaPlayer = new IjkMediaPlayer();
            // The log level call is static and silences native logging for every IjkMediaPlayer;
            // the mediacodec option set to 1 asks ijkplayer to decode with Android MediaCodec.
            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        }
        return ijkMediaPlayer;
    }


    @Override
    public boolean destroy() {
        // The proxy is touched only if it was already created, so destroy never builds one; the
        // player is reset but kept, as is the singleton.
        if (proxy != null)
            getProxy(mContext).unregisterCacheListener(this);
        releasePlayer();
        return true;
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
    }


    @Override
    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener listener){
        // Each listener setter hands its listener straight to the one shared player.
        mMediaPlayer.setOnSeekCompleteListener(listener);
    }
    @Override
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener){
        mMediaPlayer.setOnCompletionListener(listener);
    }
    @Override
    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener listener){
        mMediaPlayer.setOnBufferingUpdateListener(listener);
    }
    @Override
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener){
        mMediaPlayer.setOnPreparedListener(listener);
    }
    @Override
    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener){
        mMediaPlayer.setOnErrorListener(listener);
    }

    @Override
    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener){
        mMediaPlayer.setOnInfoListener(listener);
    }



    @Override
    public void onActivityCreate() {

    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityPause() {
        // When the activity pauses, playback is paused only if something is playing, through
        // pausePlay.
        pausePlay();
    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public void onActivityHomeKeyPressed() {
        super.onActivityHomeKeyPressed();
    }


    @Override
    public void setCallListener(ICallListener listener) {

    }

    @Override
    public void startCall(CallData data) {

    }

    @Override
    public void stopCall(CallData data, boolean force) {

    }

    @Override
    public void enableCall(boolean enabled, String bookId) {
    }

}
