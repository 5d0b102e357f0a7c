/*
 * Abstract base for a streamer that works with views of type T. The varargs constructor, for YUV
 * frames, stores an array of surface views, and the other constructor, for RGBA frames, stores one
 * GL view. The class keeps pause and resume flags from the activity lifecycle calls. It also
 * stores the mirror, room type, beauty and watermark settings. Most camera, beauty and lifecycle
 * hooks are empty, so they do nothing unless a subclass overrides them.
 */
package com.eldanex.medialibrary.streamer;

import android.content.Context;
import android.view.MotionEvent;

import com.eldanex.medialibrary.bean.RoomType;
import com.eldanex.medialibrary.ijklive.IActivityLiftCycle;
import com.eldanex.medialibrary.ijklive.inter.IEventCapacity;
import com.eldanex.medialibrary.inter.ILiveCall;
import com.eldanex.medialibrary.inter.IStreamCapacity;
import com.eldanex.medialibrary.streamer.beauty.BeautyBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyEffectBean;
import com.eldanex.medialibrary.streamer.beauty.BeautyEffectCallback;

/**
 * 推流基础类
 */

public abstract class BaseStreamer<T> implements IActivityLiftCycle, ILiveCall, IStreamCapacity {

	/**
	 * Set to true by onActivityResume and to false by onActivityPause.
	 */
	protected boolean resume = false;
	private boolean pause = false;
	protected Context context;

	/**
	 * Only the varargs constructor assigns this, so it stays null when the glSurfaceView
	 * constructor is used. A call with no views gives an empty array.
	 */
	protected T[] rtpVideoSurfaceViews;
	protected IEventCapacity iEventCapacity;
	/**
	 * Only the RGBA constructor assigns this, so it stays null after the YUV constructor.
	 */
	protected T glSurfaceView;
	protected BeautyBean beautyData;
	/**
	 * Starts as RoomType(0), so it is non-null until setRoomType replaces it.
	 */
	protected RoomType roomType = new RoomType(0);
	/**
	 * Mirroring starts on, and only onSwitchMirror changes it here.
	 */
	protected boolean isMirror = true;
	protected boolean destroy;

	/**
	 * YUV 为视频数据的时候，需要使用
     */
	public BaseStreamer(Context context, IEventCapacity iEventCapacity, T... rtpVideoSurfaceViews){
		this.context = context;
		this.rtpVideoSurfaceViews = rtpVideoSurfaceViews;
		this.iEventCapacity = iEventCapacity;
	}

	/**
	 * RGBA 为视频数据的时候，需要使用
     */
	public BaseStreamer(Context context, T glSurfaceView, IEventCapacity iEventCapacity) {
		this.context = context;
		this.glSurfaceView = glSurfaceView;
		this.iEventCapacity = iEventCapacity;
	}

	// 水印路径
	public String mWaterPath;
	// 水印宽度
	public float mWaterWidth;
	// 水印高度
	public float mWaterHeight;
	// 水印坐标X
	public float mPositionX;
	// 水印坐标Y
	public float mPositionY;
	// 透明度
	public float mWaterAlpha;

	/**
	 * Always returns false in this class, so a subclass must override it to report readiness.
	 */
	public boolean isReady() {
		return false;
	}

	@Override
	public void onActivityCreate() {

	}

	@Override
	public void onActivityResume() {
		resume = true;
		pause = resume;

	}

	@Override
	public void onActivityPause() {
		resume = false;
		pause = true;
	}

	@Override
	public void onActivityStart() {

	}

	@Override
	public void onActivityStop() {

	}

	@Override
	public void onActivityDestroy() {

	}

	@Override
	public void onActivityHomeKeyPressed() {

	}

	/**
	 * onLight, onSwitchCamera, the beauty change hooks, switchDeviceType and focusCamera are empty
	 * here, so calls to them are ignored unless overridden.
	 */
	public void onLight(boolean isLightOpen) {

	}

	public void onSwitchMirror(boolean mirror) {
		isMirror =  mirror;
	}

	public void onSwitchCamera(boolean isFrontCamera) {

	}

	public void onBeautyChange(BeautyBean beautyBean) {

	}

    public void onBeautyEffectChange(BeautyEffectBean beautyEffectBean) {

    }

    public void switchDeviceType(byte type) {

    }

    public void focusCamera(MotionEvent e) {

    }
    
    /**
     * yuv专用推流，回调美颜setBeautyData专用
     */
    public void setBeautyData(BeautyBean beautyData) {
        // Stores the caller's object itself, so later changes the caller makes to it are seen
        // here.
        this.beautyData = beautyData;
    }

    /**
     * Nothing in this class assigns this field, so it stays null unless a subclass sets it.
     */
    protected BeautyEffectBean beautyEffectBean;

    public void setBeautyEffectCallback(BeautyEffectCallback callback){

    }



	public void setRoomType(RoomType roomType){
		this.roomType = roomType;
	}


}
