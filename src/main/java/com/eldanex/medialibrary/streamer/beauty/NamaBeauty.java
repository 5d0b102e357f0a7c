/*
 * Beauty and sticker processing for camera frames through the faceunity library, driven by a
 * background item-loading thread and a synchronized per-frame render path. The class observes
 * itself: notifyDataChange feeds update, which stores new beauty settings or queues a sticker load
 * on the CreateItemHandler thread. That thread loads the engine and beauty bundle, then any
 * sticker bundle, and writes the handles into itemsArray. beauty or beautyRGBA, called once per
 * frame, creates the GL context on first use, pushes the current parameters and renders with
 * itemsArray. init must run before frames are rendered, and destroy ends both paths.
 */
package com.eldanex.medialibrary.streamer.beauty;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.faceunity.wrapper.faceunity;
import com.eldanex.live.lib.util.CameraRotation;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.SafeHandler;
import com.eldanex.medialibrary.streamer.authpack;
import com.eldanex.medialibrary.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Observable;

//IBeautyStragety的实现类
public class NamaBeauty extends Observable implements IBeautyStragety {
    private static final String TAG = "NamaBeauty";
    int mFacebeautyItem = 0;  //美颜道具
    /**
     * Incremented once per rendered frame and passed to the render calls; destroy resets it to 0.
     */
    int mFrameId = 0;

    private static final float FACE_BEAUTY_FACELEVEL_MAX = 1.0f;
    private static final float FACE_BEAUTY_COLOR_MAX = 1.0f;
    /**
     * Blur is the one parameter whose maximum is above 1, so a blur fraction of 0.5 becomes
     * blur_level 3.0.
     */
    private static final float FACE_BEAUTY_BLUR_MAX = 6.0f;
    private static final float FACE_BEAUTY_RED_MAX = 1.0f;
    private static final float FACE_BEAUTY_CHEECKTHIN_MAX = 1.0f;
    private static final float FACE_BEAUTY_ENLARGEEYE_MAX = 1.0f;

    /**
     * Fields from here to mFilterName are the fallback values sent each frame when beautyData is
     * null; filter_level, skin_detect and face_shape_level are sent from these fields in both
     * cases.
     */
    private float mFilterLevel = FACE_BEAUTY_FACELEVEL_MAX;//滤镜
    float mFacebeautyColorLevel = FACE_BEAUTY_COLOR_MAX;//美白
    float mFacebeautyBlurLevel = FACE_BEAUTY_BLUR_MAX;//磨皮
    private float mFaceBeautyALLBlurLevel = 0.0f;//磨皮开关
    float mFacebeautyCheeckThin = FACE_BEAUTY_CHEECKTHIN_MAX;//瘦脸
    float mFacebeautyEnlargeEye = 0.5f;//大眼
    float mFacebeautyRedLevel = 0.5f;//红润

    int mFaceShape = 3;    //脸型
    float mFaceShapeLevel = 1.f;

    String mFilterName = BEAUTY_FILTERS_NAME[0];//滤镜名称

    boolean isInitContext = false;
    /**
     * Volatile because the item thread sets it and the render thread reads it to decide whether
     * items are ready.
     */
    private volatile boolean isInitItem = false;

    private WeakReference<Context> mContextWeakRef;

    private int mEffectItem = 0;  //道具句柄
    private boolean isInAvatarMode = false;

    public static final String[] FILTERS_NAME = new String[]{"nature", "delta", "electric", "slowlived", "tokyo", "warm"};
    /**
     * beautyData.filterIndex indexes this array, so it must lie in 0..4.
     */
    public static final String[] BEAUTY_FILTERS_NAME = {"ziran", "danya", "fennen", "qingxin", "hongrun"};

    /**
     * Created during field initialization, so it is bound to the Looper of the thread that
     * constructs this object; sticker-ready callbacks run there.
     */
    private Handler mHandler = new Handler();

    private HandlerThread mCreateItemThread;
    private CreateItemHandler mCreateItemHandler;
    private int mCurrentCameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Once true, both render methods return false at once.
     */
    private boolean isDestroy;

    BeautyEffectBean beautyEffectBean;
    BeautyEffectCallback beautyEffectCallback;

    /**
     * The context is held weakly, so if it is collected, init returns false and the item thread
     * ignores every message.
     */
    public NamaBeauty(Context context, BeautyBean beautyData) {
        mContextWeakRef = new WeakReference<Context>(context);
        this.beautyData = beautyData;
        // Registering itself as observer makes notifyDataChange call update on the same thread
        // that notifies.
        addObserver(this);
        mCreateItemThread = new HandlerThread("CreateItemThread");
        mCreateItemThread.start();
        mCreateItemHandler = new CreateItemHandler(this, mCreateItemThread.getLooper());
        isDestroy = false;
    }

    /**
     * Runs on mCreateItemThread, so reading bundles from assets and creating items never blocks
     * the render thread.
     */
    static class CreateItemHandler extends SafeHandler<NamaBeauty> {

        static final int HANDLE_CREATE_INIT = 1000;
        static final int HANDLE_CREATE_ITEM = 1001;

        public CreateItemHandler(NamaBeauty namaBeauty, Looper looper) {
            super(namaBeauty, looper);
        }

        @Override
        protected void handleMessage(final NamaBeauty namaBeauty, Message msg) {
            // A missing owner or collected context drops the message, because every case needs the
            // context to open assets.
            if (namaBeauty == null || namaBeauty.mContextWeakRef == null || namaBeauty.mContextWeakRef.get() == null) {
                return;
            }
            int sendMsg = msg.what;
            switch (sendMsg) {
                case HANDLE_CREATE_INIT:
                    try {
                        faceunity.fuOnCameraChange();
                        InputStream v3 = namaBeauty.mContextWeakRef.get().getAssets().open("v3.bundle");
                        byte[] v3Data = new byte[v3.available()];
                        v3.read(v3Data);
                        v3.close();
                        // Engine setup must precede fuCreateItemFromPackage; the beauty bundle is
                        // created only after it.
                        faceunity.fuSetup(v3Data, null, authpack.buildByteTable());

                        // 加载美颜道具
                        InputStream beauty = namaBeauty.mContextWeakRef.get().getAssets().open("face_beautification.bundle");
                        byte[] beautyData = new byte[beauty.available()];
                        beauty.read(beautyData);
                        beauty.close();
                        namaBeauty.mFacebeautyItem = faceunity.fuCreateItemFromPackage(beautyData);
                        // Slot 0 of itemsArray holds the beauty item and slot 1 the sticker; both
                        // start as 0 because the array is built before either handle exists.
                        namaBeauty.itemsArray[0] = namaBeauty.mFacebeautyItem;
                        if (namaBeauty.beautyEffectBean != null) {
                            // A sticker chosen before initialization finished is re-sent through
                            // update, which queues a HANDLE_CREATE_ITEM load now that the engine
                            // is set up.
                            namaBeauty.notifyDataChange(namaBeauty.beautyEffectBean);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Set after the try block, so the flag becomes true whether or not the asset
                    // reads threw.
                    namaBeauty.isInitItem = true;
                    break;
                case HANDLE_CREATE_ITEM:
                    try {
                        String itemPath = (String) msg.obj;
                        Logger2.debug(TAG, "CreateItemHandler,create start");
                        long beginTime = System.currentTimeMillis();
                        int _tempItem = 0;
                        // "none" comes from update when effectId matches no case; it yields handle
                        // 0, so the old sticker is destroyed and no sticker renders.
                        if (itemPath.equals("none")) {
                            _tempItem = 0;
                        } else {
                            InputStream is = namaBeauty.mContextWeakRef.get().getAssets().open(itemPath);
                            byte[] itemData = new byte[is.available()];

                            int len = is.read(itemData);
                            Log.e(TAG, "effect len " + len);
                            is.close();
                            _tempItem = faceunity.fuCreateItemFromPackage(itemData);

                            faceunity.fuItemSetParam(_tempItem, "isAndroid", 1.0);
                            // Rotation is set at creation from the last camera type seen by a
                            // render call; the render methods keep updating it per frame
                            // afterwards.
                            faceunity.fuItemSetParam(_tempItem, "rotationAngle", 360 - CameraRotation.rotationFor(namaBeauty.mCurrentCameraType));
                        }
                        // The swap holds the same lock as the synchronized render methods, so a
                        // frame never renders with a destroyed handle; the slow bundle load
                        // happens outside it.
                        synchronized (namaBeauty) {
                            // Reloading a handle equal to the current one keeps it alive instead
                            // of destroying the item just stored.
                            if (namaBeauty.mEffectItem != 0 && namaBeauty.mEffectItem != _tempItem) {
                                faceunity.fuDestroyItem(namaBeauty.mEffectItem);
                            }
                            long endTime = System.currentTimeMillis();
                            Logger2.debug(TAG, "CreateItemHandler,create end:" + (endTime - beginTime));

                            namaBeauty.mEffectItem = _tempItem;
                            namaBeauty.itemsArray[1] = namaBeauty.mEffectItem;
                        }

                        // The callback is posted to mHandler's thread and receives whichever
                        // beautyEffectBean is current when it runs.
                        if (namaBeauty.beautyEffectCallback != null) {
                            namaBeauty.mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    namaBeauty.beautyEffectCallback.onEffectItemCreateEnd(namaBeauty.beautyEffectBean);
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean init() {
        if (mContextWeakRef == null || mContextWeakRef.get() == null) {
            return false;
        }
        // Removing a pending init first means repeated init calls queue at most one setup; once
        // items are ready, init only re-checks the context.
        if (!isInitItem && mCreateItemHandler != null) {
            mCreateItemHandler.removeMessages(CreateItemHandler.HANDLE_CREATE_INIT);
            mCreateItemHandler.sendEmptyMessageDelayed(CreateItemHandler.HANDLE_CREATE_INIT, 0);
        }
        return true;
    }

    @Override
    public boolean isInit() {
        return isInitItem;
    }

    // 每帧渲染的道具：美颜道具、贴纸道具
    int[] itemsArray = {mFacebeautyItem, mEffectItem};

    /*- data：相机采集的视频流数据,数据都是640*480
     * - currentCameraType：当前摄像头方向（前置、后置）*/
    @Override
    public synchronized boolean beauty(byte[] data, int currentCameraType) {

        // After destroy, frames return false and no engine call is made.
        if (isDestroy) {
            return false;
        }

        // The GL context is created lazily on the first frame, on the rendering thread; beautyEnd
        // clears the flag so the next frame creates it again.
        if (!isInitContext) {
            Logger.dPushStreamLog(TAG, "beauty(),fuCreateEGLContext()");
            faceunity.fuCreateEGLContext();
            isInitContext = true;
        }

        // Until the item thread has finished setup, frames pass through unprocessed and false is
        // returned.
        if (!isInitItem) {
            return false;
        }

        mCurrentCameraType = currentCameraType;
        if (mEffectItem != 0) {
            faceunity.fuItemSetParam(mEffectItem, "rotationAngle", 360 - CameraRotation.rotationFor(currentCameraType));
        }
        // Fractions from beautyData are scaled by each maximum: beautyColorP 0.8 gives color_level
        // 0.8, beautyBlurP 0.5 gives blur_level 3.0.
        if (beautyData != null) {
            faceunity.fuItemSetParam(mFacebeautyItem, "color_level", beautyData.beautyColorP * FACE_BEAUTY_COLOR_MAX); //美白
            faceunity.fuItemSetParam(mFacebeautyItem, "blur_level", beautyData.beautyBlurP * FACE_BEAUTY_BLUR_MAX);//磨皮
            // faceIndex is passed to face_shape unscaled as a shape index.
            faceunity.fuItemSetParam(mFacebeautyItem, "filter_name", BEAUTY_FILTERS_NAME[beautyData.filterIndex]);  //滤镜
            faceunity.fuItemSetParam(mFacebeautyItem, "face_shape", beautyData.faceIndex);//脸型
            faceunity.fuItemSetParam(mFacebeautyItem, "red_level", beautyData.redP * FACE_BEAUTY_RED_MAX);//红润
            faceunity.fuItemSetParam(mFacebeautyItem, "cheek_thinning", beautyData.cheeckThinP * FACE_BEAUTY_CHEECKTHIN_MAX);//瘦脸
            faceunity.fuItemSetParam(mFacebeautyItem, "eye_enlarging", beautyData.largeeyeP * FACE_BEAUTY_ENLARGEEYE_MAX);//大眼

            Logger2.debug(TAG, "bColorP:" + beautyData.beautyColorP + ",bBlurP:" + beautyData.beautyBlurP);
        } else {
            faceunity.fuItemSetParam(mFacebeautyItem, "color_level", mFacebeautyColorLevel);
            faceunity.fuItemSetParam(mFacebeautyItem, "blur_level", mFacebeautyBlurLevel);
            faceunity.fuItemSetParam(mFacebeautyItem, "filter_name", mFilterName);  //滤镜
            faceunity.fuItemSetParam(mFacebeautyItem, "face_shape", mFaceShape);
            faceunity.fuItemSetParam(mFacebeautyItem, "red_level", mFacebeautyRedLevel);
            faceunity.fuItemSetParam(mFacebeautyItem, "cheek_thinning", mFacebeautyCheeckThin);
            faceunity.fuItemSetParam(mFacebeautyItem, "eye_enlarging", mFacebeautyEnlargeEye);
        }
        faceunity.fuItemSetParam(mFacebeautyItem, "filter_level", mFilterLevel);
        faceunity.fuItemSetParam(mFacebeautyItem, "skin_detect", mFaceBeautyALLBlurLevel);
        faceunity.fuItemSetParam(mFacebeautyItem, "face_shape_level", mFaceShapeLevel);
        // Frames are always treated as 640×480 NV21 here; the buffer is processed in place.
        if (isInitContext && isInitItem) {
            faceunity.fuRenderToNV21Image(data, 640, 480, mFrameId++, itemsArray, 0);
        }
        return true;
    }

    @Override
    public synchronized boolean beautyRGBA(byte[] data, int w, int h, int currentCameraType) {
        if (isDestroy) {
            return false;
        }

        if (!isInitContext) {
            Logger.dPushStreamLog(TAG, "beauty(),fuCreateEGLContext()");
            faceunity.fuCreateEGLContext();
            isInitContext = true;
        }

        if (!isInitItem) {
            return false;
        }

        mCurrentCameraType = currentCameraType;
        if (mEffectItem != 0) {
            faceunity.fuItemSetParam(mEffectItem, "rotationAngle", 360 - CameraRotation.rotationFor(currentCameraType));
        }
        if (beautyData != null) {
            faceunity.fuItemSetParam(mFacebeautyItem, "color_level", beautyData.beautyColorP * FACE_BEAUTY_COLOR_MAX); //美白
            faceunity.fuItemSetParam(mFacebeautyItem, "blur_level", beautyData.beautyBlurP * FACE_BEAUTY_BLUR_MAX);//磨皮
            faceunity.fuItemSetParam(mFacebeautyItem, "filter_name", BEAUTY_FILTERS_NAME[beautyData.filterIndex]);  //滤镜
            faceunity.fuItemSetParam(mFacebeautyItem, "face_shape", beautyData.faceIndex);//脸型
            faceunity.fuItemSetParam(mFacebeautyItem, "red_level", beautyData.redP * FACE_BEAUTY_RED_MAX);//红润
            faceunity.fuItemSetParam(mFacebeautyItem, "cheek_thinning", beautyData.cheeckThinP * FACE_BEAUTY_CHEECKTHIN_MAX);//瘦脸
            faceunity.fuItemSetParam(mFacebeautyItem, "eye_enlarging", beautyData.largeeyeP * FACE_BEAUTY_ENLARGEEYE_MAX);//大眼

            Logger2.debug(TAG, "bColorP:" + beautyData.beautyColorP + ",bBlurP:" + beautyData.beautyBlurP);
        } else {
            faceunity.fuItemSetParam(mFacebeautyItem, "color_level", mFacebeautyColorLevel);
            faceunity.fuItemSetParam(mFacebeautyItem, "blur_level", mFacebeautyBlurLevel);
            faceunity.fuItemSetParam(mFacebeautyItem, "filter_name", mFilterName);  //滤镜
            faceunity.fuItemSetParam(mFacebeautyItem, "face_shape", mFaceShape);
            faceunity.fuItemSetParam(mFacebeautyItem, "red_level", mFacebeautyRedLevel);
            faceunity.fuItemSetParam(mFacebeautyItem, "cheek_thinning", mFacebeautyCheeckThin);
            faceunity.fuItemSetParam(mFacebeautyItem, "eye_enlarging", mFacebeautyEnlargeEye);
        }
        faceunity.fuItemSetParam(mFacebeautyItem, "filter_level", mFilterLevel);
        faceunity.fuItemSetParam(mFacebeautyItem, "skin_detect", mFaceBeautyALLBlurLevel);
        faceunity.fuItemSetParam(mFacebeautyItem, "face_shape_level", mFaceShapeLevel);

        if (isInitContext && isInitItem) {
            faceunity.fuRenderToRgbaImage(data, w, h, mFrameId++, itemsArray, 0);
        }
        return true;
    }

    @Override
    public void beautyEnd() {
        // Only releases a context this object created; resetting the flag lets rendering resume
        // with a new context.
        if (isInitContext) {
            Logger.dPushStreamLog(TAG, "beautyEnd(),fuReleaseEGLContext()");
            faceunity.fuReleaseEGLContext();
        }
        isInitContext = false;
    }

    @Override
    public void switchCamera() {
        // Called on camera switch; the sticker rotation is refreshed by the next frame through the
        // camera type it passes.
        faceunity.fuOnCameraChange();
    }

    @Override
    public synchronized void destroy() {
        Logger.dPushStreamLog(TAG, "destroy(),fuReleaseEGLContext()");
        // All items are destroyed before the handles are zeroed, so later code cannot render with
        // freed handles; the lock keeps this from overlapping a frame.
        faceunity.fuDestroyAllItems();
        faceunity.fuOnDeviceLost();
        mFrameId = 0;
        mFacebeautyItem = 0;
        mEffectItem = 0;
        isInitItem = false;
        isDestroy = true;
        // Quitting the looper stops further item loads.
        mCreateItemThread.quit();
    }

    @Override
    public void update(Observable o, Object arg) {
        Logger2.debug(TAG, "update(),arg:" + arg);
        // Null notifications are ignored; an arg of another type is logged and dropped.
        if (arg == null) {
            return;
        }
        if (arg instanceof BeautyBean) {
            this.beautyData = (BeautyBean) arg;

        }
        if (arg instanceof BeautyEffectBean) {

            beautyEffectBean = (BeautyEffectBean) arg;

            if (mCreateItemHandler != null) {
                // Dropping pending, not-yet-started loads means rapid selections load only the
                // latest sticker.
                mCreateItemHandler.removeMessages(CreateItemHandler.HANDLE_CREATE_ITEM);
                Message msg = mCreateItemHandler.obtainMessage();

                // Each known effectId maps to one asset bundle; any other id keeps "none", which
                // clears the sticker.
                String bundleName = "none";
                switch (beautyEffectBean.effectId) {
                    case 1001:
                        bundleName = "caituzi_zh_fu.bundle";
                        break;
                    case 1002:
                        bundleName = "fengya_ztt_fu.bundle";
                        break;
                    case 1003:
                        bundleName = "fu_zh_hezxiong.bundle";
                        break;
                    case 1004:
                        bundleName = "qingqing_ztt_fu.bundle";
                        break;
                    case 2001:
                        bundleName = "bucket_hat.bundle";
                        break;
                    case 2002:
                        bundleName = "hez_ztt_fu.bundle";
                        break;
                    case 2003:
                        bundleName = "xiaobianzi_zh_fu.bundle";
                        break;
                    case 2004:
                        bundleName = "xiaoxueshen_ztt_fu.bundle";
                        break;
                }

                msg.what = CreateItemHandler.HANDLE_CREATE_ITEM;
                msg.obj = bundleName;
                mCreateItemHandler.sendMessage(msg);
            }

        }
    }

    @Override
    public void notifyDataChange(Object data) {
        // setChanged is required or notifyObservers does nothing; with this object as its own
        // observer, update runs synchronously.
        setChanged();
        notifyObservers(data);
    }

    /**
     * Replaced by update when a BeautyBean is notified; when non-null, its fractions override the
     * fallback fields on each frame.
     */
    private BeautyBean beautyData;

    @Override
    public void setBeautyEffectCallback(BeautyEffectCallback callback) {
        // The callback is invoked after each sticker load, including a "none" load, through
        // mHandler.
        this.beautyEffectCallback = callback;
    }
}
