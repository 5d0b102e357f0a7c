/*
 * Base for players built on IjkMediaPlayer that also take on the activity lifecycle, in-room call
 * and play capacity contracts. The constructors accept one display object, an array of them, or
 * one display plus an IEventCapacity. When the display is a SurfaceView, its holder is read once
 * at construction. Subclasses own player setup from a Bundle and report state. This class supplies
 * no-op hooks and stores beauty data and room type.
 */
package com.eldanex.medialibrary.ijklive;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.eldanex.medialibrary.bean.RoomType;
import com.eldanex.medialibrary.ijklive.inter.IEventCapacity;
import com.eldanex.medialibrary.ijklive.inter.interimpl.IjkPlayerListenerImpl;
import com.eldanex.medialibrary.inter.ILiveCall;
import com.eldanex.medialibrary.inter.IPlayCapacity;
import com.eldanex.medialibrary.streamer.beauty.BeautyBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyEffectBean;

import java.io.File;
import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class AbstractPlayer<T> implements IActivityLiftCycle, ILiveCall, IPlayCapacity {

    protected Context mContext;
    protected IEventCapacity mEventCapacity;

    protected T mSurfaceView;//用于传递surfaceview的对象
    protected T[] mSurfaceViews;//用于传递surfaceview的对象,可以传递多个
    /**
     * Set only when the display passed in is a SurfaceView and null otherwise, so subclasses must
     * check it before use.
     */
    protected SurfaceHolder mSurfaceHolder;
    protected IjkMediaPlayer mIjkMediaPlayer;

    /**
     * Starts at STATE_IDLE. Subclasses update it and report it through getCurrentState, using the
     * values -1 to 5 below.
     */
    protected int mCurrentState = STATE_IDLE;
    public final static int STATE_ERROR = -1;//播放器状态 播放错误
    public final static int STATE_IDLE = 0;//播放器状态 空闲
    public final static int STATE_PREPARING = 1;//播放器状态 准备中
    public final static int STATE_PREPARED = 2;//播放器状态 准备结束
    public final static int STATE_PLAYING = 3;//播放器状态 播放中
    public final static int STATE_PAUSED = 4;//播放器状态 暂停
    public final static int STATE_COMPLETED = 5;//播放器状态 播放结束

    // 默认监听
    protected IjkPlayerListenerImpl defaultListener;
    //当前房间的类型；
    protected RoomType roomType = new RoomType(0);

    protected BeautyBean beautyData;

    public AbstractPlayer(Context context) {
        mContext = context;
    }

    /**
     * The holder is fetched right away, so the SurfaceView must already exist. The weak reference
     * is read at once, which leaves a strong reference in mSurfaceHolder.
     */
    public AbstractPlayer(Context context, T surfaceView) {
        this(context);
        mSurfaceView = surfaceView;
        if (mSurfaceView instanceof SurfaceView) {
            final WeakReference<SurfaceHolder> oSurfaceHolderWeakReference = new WeakReference<SurfaceHolder>(((SurfaceView) surfaceView).getHolder());
            mSurfaceHolder = oSurfaceHolderWeakReference.get();
        }
    }

    /**
     * Only the array is stored; mSurfaceView and mSurfaceHolder stay null.
     */
    public AbstractPlayer(Context context, T[] surfaceViews) {
        this(context);
        mSurfaceViews = surfaceViews;
    }

    /**
     * Only this constructor sets mEventCapacity; the others leave it null.
     */
    public AbstractPlayer(Context context, T surfaceView, IEventCapacity eventCapacity) {
        this(context);
        mSurfaceView = surfaceView;
        mEventCapacity = eventCapacity;
        if (mSurfaceView instanceof SurfaceView) {
            final WeakReference<SurfaceHolder> oSurfaceHolderWeakReference = new WeakReference<SurfaceHolder>(((SurfaceView) surfaceView).getHolder());
            mSurfaceHolder = oSurfaceHolderWeakReference.get();
        }
    }

    /**
     * Empty default. Subclasses that open video or audio override these.
     */
    public void openVideo() {
    }

    public void openAudioWithFile(File file) {
    }

    public void openAudioWithURI(Uri uri) {
    }

    public abstract int getCurrentState();

    @Override
    public abstract void initialize(Bundle bundle);

    /**
     * Only stores the data. Applying it is left to subclasses.
     */
    public void setBeautyData(BeautyBean data) {
        this.beautyData = data;
    }

    public void onBeautyEffectChange(BeautyEffectBean bean) {
    }

    @Override
    public void onActivityHomeKeyPressed() {

    }

    /**
     * There is no null check, so passing null replaces the RoomType(0) default.
     */
    public void setRoomType(RoomType roomType) {
        this.roomType = roomType;
    }
}
