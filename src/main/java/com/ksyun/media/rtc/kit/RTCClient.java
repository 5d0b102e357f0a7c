/*
 * Drives a real-time call session on top of an SDK wrapper. Registration sends an HTTPS auth
 * request; its JSON reply feeds init and register on a single-thread executor. A call first looks
 * up a domain over HTTPS, then calls the wrapper's startCall. An AtomicInteger state tracks the
 * session, and many entry points compare it numerically, so the order of the state constants
 * matters. Engine callbacks update state and post codes to a main-looper handler that routes them
 * to the listeners. Remote video frames are forwarded into the RTCIO image pin, and remote audio
 * timestamps pace periodic media stats reports.
 */
package com.ksyun.media.rtc.kit;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ksyun.media.rtc.stats.StatsReporter;
import com.ksyun.media.rtc.network.NetworkUtil;
import com.ksyun.media.streamer.capture.ImgTexSrcPin;
import com.ksyun.media.streamer.framework.AudioBufFormat;
import com.ksyun.media.streamer.framework.AudioBufFrame;
import com.ksyun.media.streamer.framework.ImgBufFormat;
import com.ksyun.media.streamer.framework.ImgBufFrame;
import com.ksyun.media.streamer.framework.ImgTexFormat;
import com.ksyun.media.streamer.framework.SinkPin;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.ksyun.media.streamer.util.https.HttpResponseListener;
import com.ksyun.media.streamer.util.https.KsyHttpConnection;
import com.ksyun.media.streamer.util.https.KsyHttpResponse;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * RTCClient 让连麦相关的操作尽量简单一些，负责RTC的sig处理，并把阻塞操作和线程操作封装在内部，只需要简单调用即可
 注意:使用之前必须设置setRTCAuthInfo
 //设置uri校验相关信息 为一系列https连接
 public void setRTCAuthInfo(String authUri, String authString, String uid)
 //设置RTCMode
 public void setRTCMode(int mode)
 //设置RTC编码模式
 public void setRTCVideoEncodeMode(int mode)
 //设置RTCFps
 public void setRTCFps(int fps)
 //设置RTCVideoBitrate
 public void setRTCVideoBitrate(int bitrate)
 //设置KRTCVideoBitrate
 public void setRTCKVideoBitrate(int bitrate)
 //设置AudioSampleRate
 public void setAudioSampleRate(int sample)
 //输出音频各式
 public void setAudioOutForamt(AudioBufFormat format)
 //设置RTCResolutionScale
 public void setRTCResolutionScale(float scale)
 //注册RTC操作
 public void registerRTC()
 //解注册RTC操作
 public void unRegisterRTC()
 //连麦相关初始化  先registRTC 且成功后才能调用
 public void startCall(String callName)
 //停止连麦
 public void stopCall()
 //模块回调 连麦过程中的事件处理
 public interface RTCEventChangedListener
 //模块回调  连麦过程中的错误处理
 public interface RTCErrorListener
 //模块回调  连麦过程中流的状态改变
 public interface RTCStatusChangedListener
 //模块回调  连麦过程中用户宽高的变更
 public interface RTCRemoteFormatChanged
 *
 */
public class RTCClient implements RtcWrapper.RTCEngineEventListener {
    //rtc网络url
    private static final String QUERY_URL = "https://rtc.service.example:6001/querydomain?sipuid=";
    //打开rtc开关
    private static final boolean ENABLED = true;

    //定义内部的状态
    private static final int STATE_IDLE = 0;
    /**
     * STATE_REGISTERING and STATE_REGISTER_WAIT share the value 1. The state the executor sets
     * after a successful register request is therefore also read as registering by registerRTC,
     * which returns quietly on it.
     */
    private static final int STATE_REGISTERING = 1;
    private static final int STATE_REGISTER_WAIT = 1;
    private static final int STATE_REGISTERED = 2;
    private static final int STATE_UNREGISTERING = 3;
    /**
     * States from here up count as registered for startCall (state >= STATE_REGISTERED) and for
     * retryCallTask. stopCall accepts only IN_CALL and STOPPING, because it checks state >=
     * STATE_IN_CALL.
     */
    private static final int STATE_CALLING = 4;
    private static final int STATE_CALL_INCOMING = 5;
    private static final int STATE_IN_CALL = 6;
    private static final int STATE_STOPPING = 7;

    //定义错误
    //所有网络错误在这个定义当中
    public static final int RTC_RESPOSE_SUCCESS = 200;//成功
    //RTC_RESPOSE_ERROR_REGISTER网络注册错误--------------------
    public static final int RTC_RESPOSE_ERROR_NO_USER_ = 404; //没有该用户
    /**
     * These positive status codes arrive from the engine through onRegister and onCallStart. 408
     * and 486 select the retry branches there, and 200 is the only success value.
     */
    public static final int RTC_RESPOSE_ERROR_TIMER_OUT_ = 408; //与服务器连接超时
    public static final int RTC_RESPOSE_ERROR_USER_NO_ONLINE = 420; //该用户没有在线
    public static final int RTC_RESPOSE_ERROR_SERVER_ERROR = 500; //服务器错误
    public static final int RTC_RESPOSE_ERROR_NETWORK_DISCONNECT = 477; //网络错误
    public static final int RTC_RESPOSE_ERROR_SERVER_TIMEOUT = 504; //服务器错误
    //-----------------------------------------------------

    //RTC_RESPOSE_ERROR_CALL-------------------------------
    public static final int RTC_RESPOSE_ERROR_CAN_NOT_CONNECT_CALLEE = 486;//不能与对方成功链接
    /**
     * These negative codes are sent as the errorCode argument of onError. The negative RTC_ERROR_*
     * values below are the errorType.
     */
    public static final int RTC_RESPOSE_ERROR_REGISTER_AUTH_FAILED = -1001;//注册鉴权失败
    public static final int RTC_RESPOSE_ERROR_REGISTER_AUTH_PARSE_FAILED = -1002;//注册鉴权信息解析失败
    public static final int RTC_RESPOSE_ERROR_STARTED_FAILED_PARSE_FAILED = -1003;//连麦失败 呼叫信息解析失败
    //-----------------------------------------------------

    //RTC_RESPOSE_ERROR_CALL_RUNNING-----------------------
    public static final int RTC_RESPOSE_ERROR_CALL_BREAK = -1004; //中途连接断开
    public static final int RTC_RESPOSE_ERROR_CALL_TIME_OUT = -1005; //链接超时
    //-----------------------------------------------------

    //rtc初始化错误
    public static final int RTC_ERROR_AUTH_FAILED = -1; //注册鉴权失败
    /**
     * Each of these values is posted as a handler message "what", and any negative "what" is
     * routed to errorListener.onError. They share one code space with the positive RTC_EVENT_*
     * values, which are routed to the event listener instead.
     */
    public static final int RTC_ERROR_REGISTED_FAILED = -2; //内部注册错误
    public static final int RTC_ERROR_STARTED_FAILED = -3; //启动一次call失败
    public static final int RTC_ERROR_SERVER_ERROR = -4; //服务器错误
    public static final int RTC_ERROR_CONNECT_FAIL = -5; //链接通道的错误 可能中间断开连接等


    //rtc错误类型
    //fatal 类错误
    public static final int RTCErrorFatal = -1;
    //无法分类的错误
    public static final int RTCErrorUnknown = -2;
    //不是fatal错误
    public static final int RTCErrorWarn = 100;
    //正常
    public static final int RTCErrorNone = 0;
    //rtc忙
    public static final int RTCErrorBusy = 101;

    public static final int RTCErrorInvalidParam = -3;
    public static final int RTCErrorSDKFail = -4;
    public static final int RTCErrorNotSupport = -5;
    public static final int RTCErrorInvalidState = -6;
    public static final int RTCErrorLackOfResource = -7;

    //rtc错误提醒
    private RTCErrorListener errorListener = null;
    /**
     * onError receives an RTC_ERROR_* type and a status code. The code is 0 when the notifying
     * call passed no object.
     */
    public interface RTCErrorListener {
        public void onError(int errorType, int errorCode);
    }

    //rtc event
    //这类信息提醒有事件需要发生
    private RTCEventChangedListener eventListener = null;
    /**
     * The message object is null for registered, started and stopped events, an Integer status for
     * unregistered and stopped, and the caller name String for an incoming call.
     */
    public interface RTCEventChangedListener {
        public void onEventChanged(int event, Object message);
    }

    /**
     * Positive values, so EventHandler forwards them to eventListener. STARTED, STOPPED and
     * UNREGISTED also drive the status listener.
     */
    public static final int RTC_EVENT_REGISTED = 1;
    public static final int RTC_EVENT_UNREGISTED = 2;
    public static final int RTC_EVENT_STARTED = 3;
    public static final int RTC_EVENT_STOPPED = 4;
    public static final int RTC_EVENT_CALL_COMMING = 5;

    /**
     * onRTCConnected fires only for RTC_EVENT_STARTED. onRTCDisConnected fires for stop,
     * unregister, server error, register failure and connect failure.
     */
    private RTCStatusChangedListener statusListener = null;
    //rtc 状态改变 提醒
    public interface RTCStatusChangedListener {
        public void onRTCConnected();
        public void onRTCDisConnected();
    }
    //fmt变更提醒
    private RTCRemoteFormatChanged remoteFormatListener = null;
    /**
     * Fired from the video sink thread whenever the remote frame size changes; getRemoteImgFormat
     * returns the new format by then.
     */
    public interface RTCRemoteFormatChanged {
        public void onFormatChanged();
    }

    /**
     * Built from the remote video buffer size in VideoSink.onFormatChanged. It stays null until
     * the first remote format arrives.
     */
    private ImgTexFormat remoteImgFormat = null;
    /**
     * Each connection is cancelled and replaced when a new request starts, so at most one auth
     * request and one query request keep a listener at a time.
     */
    KsyHttpConnection registerConnection;
    KsyHttpConnection callConnection;
    /**
     * AtomicInteger because the main thread, the executor thread, engine callbacks and network
     * callbacks all read and write it.
     */
    AtomicInteger state = new AtomicInteger(STATE_IDLE);

    //rtc stream parameter
    private String authUri;//鉴权URI
    /**
     * authString is appended raw after "?" in the auth URL, so it must already be a URL query
     * string.
     */
    private String authString;//鉴权参数
    /**
     * Set by setRTCAuthInfo and used only as an identifier in stats reports. The SIP uid actually
     * registered comes from the auth reply.
     */
    String uid;//SIP UID
    String calleeId;
    String uniqueName;
    Context context;
    /**
     * Range 0..2 is enforced by setRTCMode. Mode 1 turns on the rtcThreadEnable flag passed to
     * init.
     */
    int rtcMode = 1;
    int videoEncodeMode = 0;
    int fps = 15;
    /**
     * Stored as given by setRTCVideoBitrate. setRTCKVideoBitrate scales by 1024, so 600 becomes
     * 614400.
     */
    int videoBitrate = 600 * 1000;
    private int audioSampleRate = 16000;
    /**
     * 0 means not yet derived. Once set, it is the preview size times resolutionScale, rounded up
     * to a multiple of 8, and passed to init at registration.
     */
    int targetWidth = 0;// 传给RTC的宽度
    int targetHeight = 0; // 传给RTC的高度
    /**
     * Must lie in (0, 1]; it is applied to the preview size to get targetWidth and targetHeight.
     */
    private float resolutionScale = 0.5f;
    private int previewWidth = 0;
    private int previewHeight = 0;
    //streamer 以及 engine
    RtcWrapper rtcWrapper;//RTC的功能类
    /**
     * Owns the image source pin that remote video frames are pushed into by VideoSink.
     */
    private RTCIO rtcIO;//内部IO处理
    //audio out
    private AudioBufFormat audioFormat;
    /**
     * This rate, not audioSampleRate, is passed to the engine init. audioSampleRate only shapes
     * the default receive format built in startCall.
     */
    int audioSampleRateOut = 16000;
    private AudioSink audioSink;
    private VideoSink videoSink;
    private boolean chattingRoomOpen = false;
    /**
     * Single thread, so wrapper calls that may block run in submission order off the caller's
     * thread. unRegisterRTC therefore waits behind any pending init or register.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * 0 means no baseline yet. The first audio pts after a reset becomes the baseline for the
     * 5000-unit stats interval.
     */
    private long lastAudioPts = 0;
    /**
     * Set to null by release, after which notifyListener drops messages and call retries are not
     * posted.
     */
    private Handler handler;
    static String logTag = RTCClient.class.getSimpleName();
    private HttpResponseListener registerListener;
    private HttpResponseListener callListener;
    /**
     * Static and overwritten by each constructor call; reported with every register stats entry.
     */
    private static String rtcVersion;

    public RTCIO getRTCIO() {
        return rtcIO;
    }

    public boolean getRTCChating() {
        // Only IN_CALL counts; CALLING and STOPPING report false.
        return state.get() == STATE_IN_CALL;
    }

    public int getRTCTargetWidth() {
        return targetWidth;
    }

    public int getRTCTargetHeight() {
        return targetHeight;
    }

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    public void openChattingRoom(boolean enable){
        chattingRoomOpen = enable;
    }

    public boolean getChattingRoomOpen(){
        return chattingRoomOpen;
    }

    public void setRTCEventListener(RTCEventChangedListener listener){
        eventListener = listener;
    }

    public void setRTCErrorListener(RTCErrorListener listener){
        errorListener = listener;
    }

    public void setRTCStatusChangedListener(RTCStatusChangedListener listener){
        statusListener = listener;
    }

    public void setRTCRemoteFormatChanged(RTCRemoteFormatChanged listener){
        remoteFormatListener = listener;
    }

    /**
     * All three must be non-empty, or IllegalArgumentException is thrown. registerRTC repeats the
     * check, so calling it first without this also throws.
     */
    public void setRTCAuthInfo(String uri, String authString, String uid) {
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("uri is empty");
        }
        if (TextUtils.isEmpty(authString)) {
            throw new IllegalArgumentException("authString is empty");
        }
        if (TextUtils.isEmpty(uid)) {
            throw new IllegalArgumentException("uid is empty");
        }
        this.authUri = uri;
        this.authString = authString;
        this.uid = uid;
    }

    /**
     * uniqueName is appended to the callee name both in the domain query and in the SIP user
     * passed to startCall. parseCallee strips it back off incoming caller names.
     */
    public void setRTCUniqueName(String uniqueName) {
        if (TextUtils.isEmpty(uniqueName)) {
            throw new IllegalArgumentException("name is empty");
        }
        this.uniqueName = uniqueName;
    }

    /**
     * Anything outside 0..2 throws rather than clamping.
     */
    public void setRTCMode(int mode) {
        if (mode >= 0 && mode <= 2) {
            rtcMode = mode;
        } else {
            throw new IllegalArgumentException("rtc mode is invalied");
        }
    }

    /**
     * Values 0..3 are accepted and passed through as the last init argument.
     */
    public void setRTCVideoEncodeMode(int encodeMode) {
        if (encodeMode >= 0 && encodeMode <= 3) {
            videoEncodeMode = encodeMode;
        } else {
            throw new IllegalArgumentException("rtc encode mode is invalied");
        }
    }

    public void setRTCFps(int fps) {
        if (fps > 0) {
            this.fps = fps;
        } else {
            throw new IllegalArgumentException("the fps must > 0");
        }
    }

    public void setRTCVideoBitrate(int VideoBitrate) {
        if (VideoBitrate > 0) {
            this.videoBitrate = VideoBitrate;
        } else {
            throw new IllegalArgumentException("the VideoBitrate must > 0");
        }
    }

    /**
     * Multiplies by 1024, not 1000. For example, 800 gives 819200, and the result is validated by
     * setRTCVideoBitrate.
     */
    public void setRTCKVideoBitrate(int VideoBitrate) {
        setRTCVideoBitrate(VideoBitrate * 1024);
    }

    /**
     * No validation here. The value is used only if no output format was set before startCall.
     */
    public void setAudioSampleRate(int sampleRate) {
        this.audioSampleRate = sampleRate;
    }

    /**
     * rtcWrapper exists from the constructor on, so this may be called at any time. Once set,
     * startCall keeps this format instead of building its default.
     */
    public void setAudioOutForamt(AudioBufFormat fmt) {
        this.audioFormat = fmt;
        rtcWrapper.onRecvAudioFormatChanged(fmt);
    }

    /**
     * Example: a 1920x1080 preview at 0.5 gives 960x540. alignUp keeps 960 and rounds 540 up to
     * 544. With no preview size yet, both targets become 0 and are recomputed later.
     */
    public void setRTCResolutionScale(float scale) {
        if(scale > 0 && scale <= 1.0F) {
            this.resolutionScale = scale;
            //透传过去的分辨率需要按8对齐
            targetWidth = alignUp((int)((float)this.previewWidth * resolutionScale), 8);
            targetHeight = alignUp((int)((float)this.previewHeight * resolutionScale), 8);
        } else {
            throw new IllegalArgumentException("the scale must > 0 & <= 1");
        }
    }

    /**
     * Targets are recomputed only while one of them is still 0. A later preview change keeps the
     * old targets unless setRTCResolutionScale is called again.
     */
    public void setPreviewResolution(int width, int height) {
        this.previewWidth = width;
        this.previewHeight = height;
        if(targetHeight == 0 || targetWidth == 0){
            setRTCResolutionScale(resolutionScale);
        }
    }

    /**
     * 设置静音
     * @param rec_mute
     */
    public void setRecMute(boolean rec_mute) {
        // Passed straight to the wrapper; no state check, so it may be called before registration.
        rtcWrapper.setRecMute(rec_mute);
    }

    public void setRecVoiceVolume(float gain) {
        rtcWrapper.setRecVoiceVolume(gain);
    }

    public ImgTexFormat getRemoteImgFormat(){
        return  remoteImgFormat;
    }

    /**
     * The audio and video sinks are connected to the wrapper's source pins here. The video sink is
     * later disconnected on stop or unregister and reconnected in onCallStart.
     */
    public RTCClient(Context context, GLRender glRender) {
        this.context = context;
        rtcWrapper = new RtcWrapper();
        rtcIO = new RTCIO(glRender, rtcWrapper);
        handler = new EventHandler(this, Looper.getMainLooper());
        rtcWrapper.registerEventListener(this);
        registerListener = new RegisterResponseListener();
        callListener = new CallResponseListener();

        videoSink = new VideoSink();
        rtcVersion = rtcWrapper.getRTCVersion();
        audioSink = new AudioSink();
        rtcWrapper.getAudioSrcPin().connect(audioSink);
        rtcWrapper.getVideoSrcPin().connect(videoSink);
    }

    /**
     * Added in registerRTC and removed in unRegisterRTC and release. A connect or type change
     * triggers a full re-register; a disconnect is only logged.
     */
    private NetworkUtil.NetworkListener networkListener = new NetworkUtil.NetworkListener() {
        @Override
        public void onNetworkConnected() {
            Log.d(logTag, "onNetworkConnected:" + NetworkUtil.getInstance().getNetworkType());
            Log.d(logTag, "rtc status:" + state.get());
            onNetworkChanged();
        }

        @Override
        public void onNetworkDisconnected() {
            Log.d(logTag, "onNetworkDisconnected");
        }

        @Override
        public void onNetworkTypeChanged() {
            Log.d(logTag, "onNetworkTypeChanged" + NetworkUtil.getInstance().getNetworkType());
            Log.d(logTag, "rtc status:" + state.get());
            onNetworkChanged();
        }
    };

    //注册RTC操作，异步请求鉴权信息，结果通过回调通知
    public void registerRTC() {
        // Repeats the setRTCAuthInfo checks, because the fields start out null.
        boolean authed = !TextUtils.isEmpty(authUri) && !TextUtils.isEmpty(authString) && !TextUtils.isEmpty(uid);
        if (!authed) {
            throw new IllegalArgumentException("you must set AuthUri AuthString and uid before registerRTC");
        }

        // A second call while registering or registered returns without a new request. Any other
        // non-idle state throws, so an active session must be unregistered first. onNetworkChanged
        // sets IDLE before calling back in.
        if (state.get() == STATE_REGISTERED ||
                state.get() == STATE_REGISTERING) {
            if (state.get() == STATE_REGISTERED) {
                Log.d(logTag, "have registed");
            } else {
                Log.d(logTag, "now is registing please wait");
            }
            return;
        } else if (state.get() != STATE_IDLE) {
            throw new IllegalStateException("Call registerRtc on invalid state:" + state.get());
        }

        NetworkUtil.getInstance().addListener(networkListener);

        // Covers the case where setPreviewResolution came after setRTCResolutionScale left the
        // targets at 0.
        if (targetHeight == 0 || targetWidth == 0) {
            setRTCResolutionScale(resolutionScale);
        }

        // The full URL becomes authUri/auth?authString&appversion=...&package=... through
        // buildRegisterUrl. The log prints only the base path.
        String url = authUri + "/auth" + "?" + authString;
        url = buildRegisterUrl(url);
        Log.d(logTag, "registerRTC url:" + authUri + "/auth");

        // The old listener is cleared before cancelling, so a late reply from the replaced request
        // cannot reach registerListener.
        if (registerConnection != null) {
            registerConnection.setListener(null);
            registerConnection.cancelHttpRequest();
            registerConnection = null;
        }

        // Both timeouts are 5000 ms. State stays IDLE until the executor finishes init and
        // register after a successful reply.
        registerConnection = new KsyHttpConnection();
        registerConnection.setListener(registerListener);
        registerConnection.setTimeout(5000);
        registerConnection.setConnectTimeout(5000);
        registerConnection.performHttpsRequest(url);
    }

    //反注册操作，在子线程执行，执行完成后回调
    public void unRegisterRTC() {
        // IDLE and registering throw. Every registered or in-call state may unregister, and the
        // engine's own stopping is left to unregister.
        if (state.get() == STATE_REGISTERED ||
                state.get() == STATE_CALLING ||
                state.get() == STATE_CALL_INCOMING ||
                state.get() == STATE_IN_CALL ||
                state.get() == STATE_STOPPING) {
            //nothing
        } else {
            throw new IllegalStateException("Call unRegisterRtc on invalid state:" + state.get());
        }
        // Cancels the delayed call retry and stops network-driven re-registering before teardown
        // is queued, so neither can start a new session afterwards.
        handler.removeCallbacks(retryCallTask);
        retryCount = 0;
        NetworkUtil.getInstance().removeListener(networkListener);
        callPending = false;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Log.d(logTag, "unRegisterRTC");
                rtcWrapper.unregister();
                // UNREGISTERING is set only after unregister returns and covers the uninit call.
                // IDLE is restored before listeners hear of it, so a registerRTC from the listener
                // is accepted.
                state.set(STATE_UNREGISTERING);
                int ret = rtcWrapper.uninit();
                state.set(STATE_IDLE);
                rtcWrapper.getVideoSrcPin().disconnect(videoSink, false);
                notifyListener(RTC_EVENT_UNREGISTED, ret);
                StatsReporter.getInstance().reportUnregister(uid, ret);
            }
        });
    }

    //对方忙时延迟重新呼叫
    private Runnable retryCallTask = new Runnable() {
        // Posted on the main-looper handler 2000 ms after a busy reply. It re-checks the state so
        // a retry left over after unregistering does not start a call.
        @Override
        public void run() {
            if (state.get() >= STATE_REGISTERED) {
                startCall(calleeId);
            }
        }
    };
    //呼叫失败重试的最大次数
    private final int maxRetryCount = 10;
    /**
     * Shared by call retries after 486 and auth retries after a network re-register, with a cap of
     * maxRetryCount (10). onNetworkChanged and a successful call reset it.
     */
    int retryCount = 0;
    /**
     * True from startCall until the call starts or fails for good. onCallStart reads it to decide
     * on retries, and onRegister reads it to resume a call after re-registering.
     */
    private boolean callPending = false;
    /**
     * Set only by onNetworkChanged. It lets onRegister resume a pending call and lets auth
     * failures retry; onRegister clears it on success.
     */
    boolean registerPending = false;
    //开始呼叫
    public void startCall(String calleeName) {
        // Throws IllegalStateException, not IllegalArgumentException, for an empty name.
        if(TextUtils.isEmpty(calleeName)){
            throw new IllegalStateException("the call name must not be null");
        }

        // Numeric check: any state from REGISTERED (2) upward passes, including CALLING and
        // IN_CALL.
        if (state.get() < STATE_REGISTERED) {
            throw new IllegalStateException("Call startCall on invalid state:" + state.get());
        }

        callPending = true;
        handler.removeCallbacks(retryCallTask);

        // The default format is built from audioSampleRate only when setAudioOutForamt was never
        // called, and it is pushed to the wrapper before the call starts.
        if (audioFormat == null) {
            audioFormat = new AudioBufFormat(1, audioSampleRate, 1);
            rtcWrapper.onRecvAudioFormatChanged(audioFormat);
        }

        calleeId = calleeName;
        // The query uses callee name plus uniqueName, the same SIP user later passed to
        // rtcWrapper.startCall.
        String url = QUERY_URL + calleeId + uniqueName;
        url = buildRegisterUrl(url);
        Log.d(logTag, "startCall url:" + url);

        if (callConnection != null) {
            callConnection.setListener(null);
            callConnection.cancelHttpRequest();
            callConnection = null;
        }
        callConnection = new KsyHttpConnection();
        callConnection.setListener(callListener);
        callConnection.setTimeout(5000);
        callConnection.setConnectTimeout(5000);
        callConnection.performHttpsRequest(url);
    }

    //结束呼叫
    public void stopCall() {
        // Passes in IN_CALL and STOPPING. Clearing callPending first stops any later 408/486 reply
        // from retrying this call.
        if (state.get() < STATE_IN_CALL) {
            throw new IllegalStateException("Call stopCall on invalid state:" + state.get());
        }
        callPending = false;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Log.d(logTag, "stop call");
                // A negative result is treated as already stopped, so state and listeners are
                // updated here. Otherwise STOPPING holds until onCallStop moves the state back to
                // REGISTERED.
                int ret = rtcWrapper.stopCall();
                if (ret < 0) {
                    state.set(STATE_REGISTERED);
                    rtcWrapper.getVideoSrcPin().disconnect(videoSink, false);
                    notifyListener(RTC_EVENT_STOPPED, ret);
                    StatsReporter.getInstance().reportCallStop(uid, calleeId, ret);
                } else {
                    state.set(STATE_STOPPING);
                }
            }
        });
    }

    //收到对方呼叫并选择接通，收到对方呼叫信号后
    public void answerCall() {
        // Also accepted while CALLING or IN_CALL, not only after an incoming call.
        if (state.get() != STATE_CALL_INCOMING &&
                state.get() != STATE_IN_CALL &&
                state.get() != STATE_CALLING) {
            throw new IllegalStateException("Call answerCall on invalid state:" + state.get());
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                int ret = rtcWrapper.answerCall();
                StatsReporter.getInstance().reportAnswer(uid, calleeId, ret);
            }
        });
    }

    //收到对方呼叫并选择拒绝，收到对方呼叫信号后
    public void rejectCall() {
        // Only valid right after onIncomingCall set CALL_INCOMING.
        if (state.get() != STATE_CALL_INCOMING) {
            throw new IllegalStateException("Call rejectCall on invalid state:" + state.get());
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                int ret = rtcWrapper.rejectCall();
                StatsReporter.getInstance().reportReject(uid, calleeId, ret);
            }
        });
    }

    /**
     * The handler is dropped first, so no events or retries fire during teardown. The wrapper
     * release is queued before shutdown, and shutdown still runs tasks already queued.
     */
    public void release() {
        callPending = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        NetworkUtil.getInstance().removeListener(networkListener);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                rtcWrapper.registerEventListener(null);
                rtcWrapper.release();
            }
        });
        if (registerConnection != null) {
            registerConnection.setListener(null);
            registerConnection.cancelHttpRequest();
        }
        if (callConnection != null) {
            callConnection.setListener(null);
            callConnection.cancelHttpRequest();
        }
        executor.shutdown();
    }

    @Override
    public void onRegister(int status) {
        // Engine callback. A 200 while not in a call moves the state to REGISTERED; anything else,
        // including a 200 during a call, tears the engine down.
        Log.d(logTag, "onRegister status:" + status);
        if (status == RTC_RESPOSE_SUCCESS
                && state.get() != STATE_IN_CALL) {
            state.set(STATE_REGISTERED);
            notifyListener(RTC_EVENT_REGISTED, null);
            //need check status is calling
            if (registerPending && callPending) {
                registerPending = false;
                startCall(calleeId);
            } else {
                registerPending = false;
            }
        } else {
            Log.d(logTag, "onRegister failed " + status + " or duplicate");
            // Uninit runs on the executor. The failure status is passed as the error code of
            // RTC_ERROR_REGISTED_FAILED.
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    rtcWrapper.uninit();
                    state.set(STATE_IDLE);
                    notifyListener(RTC_ERROR_REGISTED_FAILED, status);
                }
            });
        }
        // Reported for success and failure alike. The same videoBitrate fills both bitrate
        // arguments.
        StatsReporter.getInstance().reportRegister(uid, authString, rtcMode, audioSampleRate, fps,
                targetWidth, targetHeight, videoBitrate, videoBitrate, rtcVersion, status);
    }

    @Override
    public void onUnregister(int status) {
        Log.d(logTag, "onUnregister status:" + status);
        notifyListener(RTC_EVENT_UNREGISTED, status);
        StatsReporter.getInstance().reportUnregister(uid, status);
    }

    @Override
    public void onCallStart(int status) {
        // On success, retries are cleared and the video sink reconnected so remote frames flow.
        // Failures go through the retry rules below.
        Log.d(logTag, "onCallStart status:" + status);
        if (status == RTC_RESPOSE_SUCCESS) {
            //call start success
            if (handler != null) {
                handler.removeCallbacks(retryCallTask);
            }
            callPending = false;
            retryCount = 0;
            state.set(STATE_IN_CALL);
            rtcWrapper.getVideoSrcPin().connect(videoSink);
            notifyListener(RTC_EVENT_STARTED, null);
        } else {
            boolean broken = true;
            // A 408 while pending restarts the call at once. callPending is cleared right after
            // startCall sets it, so a second 408 in a row falls through as broken.
            if (status == RTC_RESPOSE_ERROR_TIMER_OUT_ && callPending) {
                //it's calling others , we must call again
                startCall(calleeId);
                callPending = false;
                broken = false;
            } else if (status == RTC_RESPOSE_ERROR_CAN_NOT_CONNECT_CALLEE && callPending) {
                if(retryCount < maxRetryCount){
                    retryCount++;
                    if(handler != null){
                        handler.postDelayed(retryCallTask, 2000);
                        broken = false;
                    }
                }
            } else if (status == 503 && callPending) {
                broken = false;
            }
            // A final failure returns to REGISTERED and posts RTC_ERROR_STARTED_FAILED with the
            // engine status as its code.
            if (broken) {
                retryCount = 0;
                callPending = false;
                state.set(STATE_REGISTERED);
                notifyListener(RTC_ERROR_STARTED_FAILED, status);
            }
        }

        StatsReporter.getInstance().reportCallStart(uid, calleeId, status);
    }

    @Override
    public void onCallStop(int status){
        // Ends any call phase. It clears the pending flag so no retry or resume can restart it.
        Log.d(logTag, "onCallStop status:" + status);
        callPending = false;
        state.set(STATE_REGISTERED);
        rtcWrapper.getVideoSrcPin().disconnect(videoSink, false);
        notifyListener(RTC_EVENT_STOPPED, status);
        StatsReporter.getInstance().reportCallStop(uid, calleeId, status);
    }

    @Override
    public void onIncomingCall(String remoteSdpUri) {
        // parseCallee also stores the stripped caller name in calleeId, so answerCall and
        // rejectCall stats refer to the caller.
        String callerId = parseCallee(remoteSdpUri);
        state.set(STATE_CALL_INCOMING);
        notifyListener(RTC_EVENT_CALL_COMMING, callerId);
    }

    @Override
    public void onServiceError() {
        // stopCall runs only in IN_CALL. In other states the state field is left as is while the
        // error is posted with code 0.
        if (state.get() == STATE_IN_CALL) {
            stopCall();
        }
        rtcWrapper.getVideoSrcPin().disconnect(videoSink, false);
        notifyListener(RTC_ERROR_SERVER_ERROR, null);
        StatsReporter.getInstance().reportCallError(uid, calleeId, RTC_RESPOSE_ERROR_CALL_BREAK);
    }

    @Override
    public void onDataChannelConnectChange(int status) {
        // Same handling as onServiceError, but with the connect-fail error and a timeout code in
        // stats.
        if (state.get() == STATE_IN_CALL) {
            stopCall();
        }
        rtcWrapper.getVideoSrcPin().disconnect(videoSink, false);
        notifyListener(RTC_ERROR_CONNECT_FAIL, null);
        StatsReporter.getInstance().reportCallError(uid, calleeId, RTC_RESPOSE_ERROR_CALL_TIME_OUT);
    }

    @Override
    public void onAuthFailed() {
        // The error type is RTC_ERROR_AUTH_FAILED. State is not changed here.
        notifyListener(RTC_ERROR_AUTH_FAILED, RTC_RESPOSE_ERROR_REGISTER_AUTH_FAILED);
        StatsReporter.getInstance().reportRegister(uid, authString, rtcMode, audioSampleRate, fps,
                targetWidth, targetHeight, videoBitrate, videoBitrate, rtcVersion, RTC_RESPOSE_ERROR_REGISTER_AUTH_FAILED);
    }

    /**
     * Rounds up to a multiple of alignment. For example, (540 + 7) / 8 * 8 = 68 * 8 = 544, and 960
     * stays 960.
     */
    private int alignUp(int value, int alignment) {
        return (value + alignment - 1) / alignment * alignment;
    }

    /**
     * Shares RTC_ERROR_AUTH_FAILED with HTTP auth failures; only the error code tells them apart.
     */
    private void onAuthParseFailed(){
        Log.e(logTag, "RTC auth parse failed ");
        notifyListener(RTC_ERROR_AUTH_FAILED, RTC_RESPOSE_ERROR_REGISTER_AUTH_PARSE_FAILED);
        StatsReporter.getInstance().reportRegister(uid, authString, rtcMode, audioSampleRate, fps,
                targetWidth, targetHeight, videoBitrate, videoBitrate, rtcVersion, RTC_RESPOSE_ERROR_REGISTER_AUTH_PARSE_FAILED);
    }

    /**
     * needUnit is false when initializeAndroidGlobals failed, since init has not run yet. Later
     * failures undo init before returning to IDLE.
     */
    private void handleInitFailure(int ret, boolean needUnit){
        Log.d(logTag, "regist init failed " + ret + " needUnit:" + needUnit);
        if(needUnit){
            rtcWrapper.uninit();
        }
        state.set(STATE_IDLE);
        notifyListener(RTC_ERROR_REGISTED_FAILED, ret);
        StatsReporter.getInstance().reportRegister(uid, authString, rtcMode, audioSampleRate, fps,
                targetWidth, targetHeight, videoBitrate, videoBitrate, rtcVersion, ret);
    }

    /**
     * Appends with "&", so the URL must already carry a query string. Both callers supply one ("?"
     * + authString, or QUERY_URL's "sipuid=").
     */
    private String buildRegisterUrl(String url){
        url = url + "&appversion=" + KSYRtcStreamer.getKSYRTClibVersion();
        url = url + "&package=" + context.getPackageName();
        return url;
    }

    /**
     * Returns the name part and sets calleeId to it with uniqueName removed. For example,
     * "sip:u1room@host:5060" with uniqueName "room" returns "u1room" and sets calleeId to "u1". A
     * null input returns null and leaves calleeId unchanged.
     */
    private String parseCallee(String remoteSdpUri) {
        String callerId = remoteSdpUri;
        //parse caller name,from remote sdp uri
        //remote sdp uri: <scheme>:<name>@<host>:<port>
        if (callerId != null) {
            // begin tracks the position after the last ':' seen before the first '@', and end is
            // that '@'. Without an '@', end stays -1 and the whole string is used.
            int begin = 0;
            int end = -1;
            for(int i = 0; i < callerId.length(); i++){
                if(callerId.charAt(i) == ':'){
                    begin = i + 1;
                }
                if(callerId.charAt(i) == '@'){
                    end = i;
                    break;
                }
            }
            // When no usable name lies between ':' and '@', the raw string serves as both the
            // caller and the callee.
            if(begin < 0 || end >= callerId.length() || begin >= end){
                calleeId = callerId;
                return callerId;
            }
            callerId = callerId.substring(begin, end);
            // Only the first occurrence of uniqueName is cut, along with everything after it.
            if(uniqueName != null && callerId.contains(uniqueName)){
                int index = callerId.indexOf(uniqueName);
                calleeId = callerId.substring(0, index);
            }else{
                calleeId = callerId;
            }
        }
        return callerId;
    }

    //网络变化后重新注册
    final void onNetworkChanged() {
        // Skipped only in STOPPING. Every other state, including IDLE, is queued for a fresh
        // registration.
        if (state.get() > STATE_IN_CALL) return;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                if (state.get() != STATE_IDLE) {
                    rtcWrapper.unregister();
                    state.set(STATE_UNREGISTERING);
                    int ret = rtcWrapper.uninit();
                    state.set(STATE_IDLE);
                    rtcWrapper.getVideoSrcPin().disconnect(videoSink, false);
                    notifyListener(RTC_EVENT_UNREGISTED, ret);
                }
                registerRTC();
                registerPending = true;
                retryCount = 0;
            }
        });
    }

    /**
     * Reports the wrapper's media counters once the pts has moved at least 5000 past the baseline.
     * For example, baseline 1000 and frame 6000 trigger a report, and 6000 becomes the new
     * baseline.
     */
    private void onAudioDeliver(long pts) {
        if (lastAudioPts == 0) {
            lastAudioPts = pts;
        } else {
            long time_diff = pts - lastAudioPts;
            StatsReporter.getInstance();
            if (time_diff >= 5000) {
                RtcWrapper.MediaStatsInfo stats = rtcWrapper.getMediaStatsInfo();
                if (stats != null) {
                    StatsReporter.getInstance().reportMediaStats(stats.videoSendBytes, stats.audioSendBytes,
                            stats.videoRecvBytes, stats.audioRecvBytes,
                            stats.videoSendLost, stats.audioSendLost,
                            stats.videoRecvLost, stats.audioRecvLost);
                }
                lastAudioPts = pts;
            }
        }
    }

    /**
     * Posts to the main-looper handler, so listeners always run on the main thread. With a null
     * obj, the message carries no object and errors arrive with code 0.
     */
    private void notifyListener(int what, Object obj) {
        if (handler != null) {
            if (obj != null) {
                handler.obtainMessage(what, obj).sendToTarget();
            } else {
                handler.obtainMessage(what).sendToTarget();
            }
        }
    }

    /**
     * Holds the client weakly, so messages still queued on the main looper do not keep a dropped
     * client alive.
     */
    private static class EventHandler extends Handler {
        private final WeakReference<RTCClient> weakRtcMgt;

        public EventHandler(RTCClient rtcClient, Looper looper) {
            super(looper);
            weakRtcMgt = new WeakReference<RTCClient>(rtcClient);
        }

        @Override
        public void handleMessage(Message msg) {
            RTCClient rtcClient = weakRtcMgt.get();
            if (rtcClient == null) {
                return;
            }

            // "what" 0 reaches neither listener. Every error posted in this class carries either
            // an Integer or null, which the int cast relies on.
            if(msg.what < 0) {
                //error
                if(rtcClient.errorListener != null){
                    if(msg.obj != null){
                        rtcClient.errorListener.onError(msg.what, (int)msg.obj);
                    }else{
                        rtcClient.errorListener.onError(msg.what, 0);
                    }
                }
            }else if(msg.what > 0){
                //event
                if(rtcClient.eventListener != null){
                    rtcClient.eventListener.onEventChanged(msg.what, msg.obj);
                }
            }

            // Runs in addition to the error or event dispatch above, so one message can reach two
            // listeners.
            if(rtcClient.statusListener != null){
                switch (msg.what){
                    case RTC_EVENT_STOPPED:
                    case RTC_ERROR_SERVER_ERROR:
                    case RTC_ERROR_REGISTED_FAILED:
                    case RTC_ERROR_CONNECT_FAIL:
                    case RTC_EVENT_UNREGISTED:
                        rtcClient.statusListener.onRTCDisConnected();
                        break;
                    case RTC_EVENT_STARTED:
                        rtcClient.statusListener.onRTCConnected();
                        break;
                }
            }
        }
    }

    /**
     * A 200 reply must hold token, sip_uid, domain and the four turn_* fields. A missing field
     * raises JSONException and is reported as a parse failure.
     */
    class RegisterResponseListener implements HttpResponseListener {
        @Override
        public void onHttpResponse(KsyHttpResponse httpResponse) {
            if (httpResponse.getResponseCode() == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(httpResponse.getData());
                    String token = (String) jsonObject.get("token");
                    String uid = (String) jsonObject.get("sip_uid");
                    String domain = (String) jsonObject.get("domain");
                    String turnServerString = "";
                    String turnServer = (String) jsonObject.get("turn_server");
                    String turnPort = (String) jsonObject.get("turn_port");
                    String turnUser = (String) jsonObject.get("turn_user");
                    String turnPassword = (String) jsonObject.get("turn_password");
                    // For example, server "t.example" and port "3478" give "turn:t.example:3478".
                    // The turn fields are not checked for emptiness.
                    turnServerString = "turn:" + turnServer + ":" + turnPort;

                    // Only token, uid and domain are required to be non-empty before the engine is
                    // started.
                    if(!TextUtils.isEmpty(token)
                        && !TextUtils.isEmpty(uid)
                        && !TextUtils.isEmpty(domain)){
                        final String tmpDomain = domain;
                        final String tmpUid = uid;
                        final String tmpTurnServerString = turnServerString;
                        final String tmpTurnUser = turnUser;
                        final String tmpTrunPassword = turnPassword;
                        executor.submit(new Runnable() {
                            @Override
                            public void run() {
                                // Runs globals setup, then init, then register on the executor.
                                // Any negative step stops the chain, and the final outcome arrives
                                // later through onRegister.
                                int ret = rtcWrapper.initializeAndroidGlobals(context, true, true, false);
                                if(ret < 0){
                                    handleInitFailure(ret, false);
                                }else{
                                    boolean rtcThreadEnable;
                                    // The thread flag is on for mode 1, or when the device
                                    // manufacturer string contains one fixed name.
                                    rtcThreadEnable = (rtcMode == 1)
                                            || (Build.MANUFACTURER.contains("Xiaomi"));

                                    // The server is addressed as "sip:" plus the returned domain.
                                    // Target size, fps, bitrate and audioSampleRateOut are read at
                                    // this moment.
                                    ret = rtcWrapper.init("sip:" + tmpDomain, true, rtcThreadEnable,
                                            targetWidth, targetHeight,
                                            fps, videoBitrate, audioSampleRateOut,
                                            tmpTurnServerString, tmpTurnUser, tmpTrunPassword, videoEncodeMode);
                                    if(ret < 0){
                                        handleInitFailure(ret, true);
                                    }else{
                                        ret = rtcWrapper.register(tmpUid, tmpDomain, token);
                                        if(ret < 0){
                                            handleInitFailure(ret, true);
                                        }else{
                                            // Marks the request as sent. onRegister sets
                                            // REGISTERED or IDLE once the engine answers.
                                            state.set(STATE_REGISTER_WAIT);
                                        }
                                    }
                                }
                            }
                        });
                    }else{
                        onAuthParseFailed();
                    }

                } catch (JSONException e) {
                    onAuthParseFailed();
                }
            } else {
                // After a network-triggered re-register, a failed auth response starts another
                // request, up to maxRetryCount in all. registerPending stays set, so a call still
                // pending is resumed when one succeeds.
                if (registerPending && retryCount < maxRetryCount) {
                    // The retry reuses registerRTC, which passes because the state is still IDLE
                    // after an HTTP failure.
                    retryCount++;
                    registerRTC();
                }
                // Each failed reply, retried or not, is posted with the HTTP response code as the
                // error code.
                notifyListener(RTC_ERROR_AUTH_FAILED, httpResponse.getResponseCode());
                StatsReporter.getInstance().reportRegister(uid, authString, rtcMode, audioSampleRate, fps,
                        targetWidth, targetHeight, videoBitrate, videoBitrate, rtcVersion, RTC_RESPOSE_ERROR_REGISTER_AUTH_FAILED);
            }
        }
    }

    /**
     * A 200 reply must carry a "domain" field. The wrapper's startCall then runs on the executor,
     * and the state becomes CALLING.
     */
    class CallResponseListener implements HttpResponseListener {
        @Override
        public void onHttpResponse(KsyHttpResponse httpResponse) {
            // Any non-200 reply ends the attempt without retry and clears callPending.
            if (httpResponse.getResponseCode() == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(httpResponse.getData());
                    final String domain = (String) jsonObject.get("domain");
                    if(!TextUtils.isEmpty(domain)){
                        executor.submit(new Runnable() {
                            @Override
                            public void run() {
                                executor.submit(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The SIP user is callee name plus uniqueName, matching
                                        // the query URL built in startCall.
                                        int ret = rtcWrapper.startCall(calleeId + uniqueName, domain);
                                        if (ret < 0) {
                                            notifyListener(RTC_ERROR_STARTED_FAILED, ret);
                                            StatsReporter.getInstance().reportCallStart(uid, calleeId, ret);
                                        } else {
                                            // CALLING holds until onCallStart moves the state to
                                            // IN_CALL or back to REGISTERED.
                                            state.set(STATE_CALLING);
                                        }
                                    }
                                });
                            }
                        });
                    }
                } catch (JSONException e) {
                    Log.e(logTag, "RTC start call failed ");
                    e.printStackTrace();
                    // Clearing the flag keeps a later onRegister from resuming this failed call.
                    callPending = false;
                    notifyListener(RTC_ERROR_STARTED_FAILED, RTC_RESPOSE_ERROR_STARTED_FAILED_PARSE_FAILED);
                    StatsReporter.getInstance().reportCallStart(uid, calleeId, RTC_RESPOSE_ERROR_STARTED_FAILED_PARSE_FAILED);
                }
            } else{
                Log.e(logTag, "RTC start call failed:" + httpResponse.getResponseCode());
                callPending = false;
                notifyListener(RTC_ERROR_STARTED_FAILED, httpResponse.getResponseCode());
                StatsReporter.getInstance().reportCallStart(uid, calleeId, httpResponse.getResponseCode());
            }
        }
    }

    /**
     * Receives remote video buffers from the wrapper and pushes them into the RTCIO texture source
     * pin. Frames are dropped while that pin has no downstream connection.
     */
    private class VideoSink extends SinkPin<ImgBufFrame> {
        @Override
        public void onFormatChanged(Object format) {
            ImgBufFormat fmt = (ImgBufFormat)format;
            ImgTexSrcPin texSrcPin = (ImgTexSrcPin)rtcIO.getImgSrcPin();
            // The format is rebuilt on every change, even when the pin is unconnected, so
            // getRemoteImgFormat and the format listener always see the latest size.
            remoteImgFormat = new ImgTexFormat(1, fmt.width, fmt.height);
            if(texSrcPin.isConnected()) {
                texSrcPin.onFormatChanged(remoteImgFormat);
            }
            if(remoteFormatListener != null) {
                remoteFormatListener.onFormatChanged();
            }
        }

        @Override
        public void onFrameAvailable(ImgBufFrame frame) {
            ImgTexSrcPin texSrcPin = (ImgTexSrcPin)(rtcIO.getImgSrcPin());
            if(texSrcPin.isConnected()) {
                // Row stride is width times four bytes. For example, a 640-wide frame has a stride
                // of 2560.
                texSrcPin.updateFrame(frame.buf, frame.format.width * 4, frame.format.width, frame.format.height);
            }
        }

        /**
         * Nothing is released, so the same sink can be reconnected by onCallStart after a stop.
         */
        @Override
        public void onDisconnect(boolean recursive) {
            /** do nothing. */
        }
    }

    /**
     * Uses only frame timestamps, to pace media stats; the audio data itself is not forwarded
     * here.
     */
    private class AudioSink extends SinkPin<AudioBufFrame> {
        @Override
        public void onFormatChanged(Object format) {
            // Resetting the baseline makes the next frame's pts start a new 5000-unit interval.
            lastAudioPts = 0;
        }

        @Override
        public void onFrameAvailable(AudioBufFrame frame) {
            onAudioDeliver(frame.pts);
        }

        @Override
        public void onDisconnect(boolean recursive) {
            lastAudioPts = 0;
        }
    }
}
