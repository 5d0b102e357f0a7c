/*
 * Application class that sets up the app's shared services at process start, in a fixed order
 * inside onCreate. That order covers the event bus managers, SDK configuration, and the Fresco and
 * Glide image loaders over one OkHttp client. It then sets log paths, IM message handling, the
 * screen state receiver, the Zego SDK, activity lifecycle tracking, an HTTP response cache and
 * Adjust. RongMessageListener turns incoming RongIM messages into chat or push notifications.
 * Uncaught errors are flattened into one string and sent through EventReporter, and initAppInfo
 * loads the name filter word lists.
 */
package com.eldanex.live.testint;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.http.HttpResponseCache;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.facebook.cache.disk.DiskCacheConfig;
import com.eldanex.live.R;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.eldanex.live.lib.http.client.HttpClientHolder;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.app.BaseApplication;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.lib.http.HttpConfig;
import com.eldanex.live.lib.net.RequestParamsManager;
import com.eldanex.live.request.RequestDispatcher;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.bean.MessageWrapper;
import com.eldanex.live.sdk.event.IntEvents;
import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.sdk.storage.FilePaths;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.service.LiveNotificationReceiver;
import com.eldanex.live.service.LiveRCMessageReceiver;
import com.eldanex.live.utils.CommonParamsProvider;
import com.eldanex.live.utils.EventReporter;
import com.eldanex.live.utils.NameFilter;
import com.eldanex.medialibrary.mic.receiver.ScreenStateReceiver;
import com.eldanex.medialibrary.zg.ZegoApiManager;
import com.twitter.sdk.android.core.Twitter;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 整个APP应用类
 */
public class LiveApplication extends BaseApplication {

    /**
     * 获取APP实例对象
     */
    private static LiveApplication sInstance;

    private ScreenStateReceiver screenStateReceiver;


    private boolean enabled = true;
    /**
     * 活动Activity的个数
     */
    int availableActivityCount;

    /**
     * 缓存清除线程池
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Assigns sInstance before super.onCreate, so getInstance2 already returns this application to
     * anything that runs inside the base class's onCreate.
     */
    @Override
    public void onCreate() {
        sInstance = this;
        super.onCreate();

        // Both the lib event bus helper and the request dispatcher get the sdk EventBusHelper as
        // their manager before any step below can post through them.
        EventBusHelper.getInstance().setManager(com.eldanex.live.sdk.event.EventBusHelper.getInstance());
        RequestDispatcher.getInstance().setManager(com.eldanex.live.sdk.event.EventBusHelper.getInstance());

        // Set to 2 when the screen size class is large or extra large, otherwise 1; see
        // getScreenLayoutLevel.
        retryCount = getScreenLayoutLevel();

        // SDK配置: first, as the image directory below is read through the application it hands
        // to LiveSdkManager.
        SdkConfig.init(this, true);

        // 组件初始化
        DiskCacheConfig imgCacheDiskConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryName("main")
                .setBaseDirectoryPath(new File(FilePaths.getImageDir()))
                .build();
        // The gift cache uses the same image directory as the main cache but its own base folder
        // name, so the two disk caches end up in separate subfolders; Fresco uses it as the
        // small-image cache.
        DiskCacheConfig giftCacheDiskConfig = DiskCacheConfig.newBuilder(this)
                .setBaseDirectoryName("gift")
                .setBaseDirectoryPath(new File(FilePaths.getImageDir()))
                .build();
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMainDiskCacheConfig(imgCacheDiskConfig)
                .setSmallImageDiskCacheConfig(giftCacheDiskConfig)
                // Images are fetched through the app's one HTTP client (and its address setting);
                // their bytes are pooled in Java heap buffers, which need no native library.
                .setNetworkFetcher(new OkHttpNetworkFetcher(HttpClientHolder.getInstance().getClient()))
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build());
        // Glide's picture pages fetch through the same client.
        Glide.get(this).register(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(HttpClientHolder.getInstance().getClient()));

        SdkConfig.getInstance().setHttpConfig(new HttpConfig());
        RequestParamsManager.getInstance().setParamsProvider(new CommonParamsProvider());
        // File logs and room logs are given the same debug directory path.
        SdkConfig.getInstance().setFileLogPath(FilePaths.getDebugDir().getAbsolutePath());
        SdkConfig.getInstance().setRoomLogPath(FilePaths.getDebugDir().getAbsolutePath());

        // Deletion runs on the single-thread executor, so onCreate does not wait for the cache
        // directory to be emptied.
        startCacheCleanup();
        // 全局消息
        MessageNotifier.getInstance().initManager(this);
        // Every incoming RongIM message goes through RongMessageListener; the two receiver classes
        // below are handed to MessageNotifier as its chat and push classes.
        RongIMClient.setOnReceiveMessageListener(new RongMessageListener());
        MessageNotifier.getInstance().chatActivityClass = LiveNotificationReceiver.class;
        MessageNotifier.getInstance().pushActivityClass = LiveRCMessageReceiver.class;

        Twitter.initialize(this);

        screenStateReceiver = new ScreenStateReceiver();
        screenStateReceiver.register(this);

        ZegoApiManager.getInstance().initSDK(this);
        // Registering in Application.onCreate comes before any activity is created, so the
        // callbacks see the first onActivityStarted and the count starts correctly from zero.
        registerActivityCallbacks();

        configSvgaCache();
        // Adjust is configured last; LifecycleCallbacks forwards onResume and onPause to it for
        // every activity.
        initAdjust();
    }

    /**
     * Installs the platform HttpResponseCache in a svga folder under the app cache directory,
     * capped at 1024 * 1024 * 20 = 20,971,520 bytes (20 MiB). If installation throws, the
     * exception is only logged and startup continues without that cache.
     */
    private void configSvgaCache() {
        File cacheDir = new File(getCacheDir(), "svga");
        try {
            HttpResponseCache.install(cacheDir, 1024 * 1024 * 20);
        } catch (IOException e) {
            Logger2.log("LiveApplication", "configSVGACache exception");
        }
    }

    private void registerActivityCallbacks() {
        this.registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
    }

    /**
     * True while at least one activity is between onStart and onStop, going by the count
     * LifecycleCallbacks keeps.
     */
    @SuppressWarnings("unused")
    public boolean hasAvailableActivity() {
        return availableActivityCount > 0;
    }

    /**
     * Turns each incoming RongIM message into a notification. A system conversation message
     * becomes a chat notification only when it carries text, and the listener returns false for
     * other system messages. Any other message is first posted on the event bus as a
     * MessageHolder; then the notifier's new-message flag is set and a CountEvent(0) is posted.
     * After that a push notification is built from the content type and the sender details in the
     * message extra.
     */
    private static class RongMessageListener implements RongIMClient.OnReceiveMessageListener {

        @Override
        public boolean onReceived(Message message, int left) {
            RoomLog.logMessage("LiveApplication", "RongYun onReceived()");
            if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
                if (!(message.getContent() instanceof TextMessage)) {
                    return false;
                }
                TextMessage content = (TextMessage) message.getContent();
                String extra = content.getExtra();
                // The sender id must be a decimal long, or Long.parseLong throws
                // NumberFormatException out of this method; the app name string is used as the
                // title.
                MessageNotifier.getInstance().showChatNotification(Long.parseLong(message.getSenderUserId()), content.getContent(), extra, LiveApplication.getInstance2().getString(R.string.app_name));
                return true;
            }

            EventBusHelper.getInstance().post(new MessageWrapper.MessageHolder(message));
            MessageNotifier.getInstance().setHasNewMessage(true);

            EventBusHelper.getInstance().post(new IntEvents.CountEvent(0));

            MessageContent content = message.getContent();


            // 显示通知栏
            String extra = null;
            // notiStr stays empty for content that is not text, image or voice, and also when a
            // text message's extra cannot be parsed.
            String notiStr = "";
            if (content instanceof TextMessage) {
                extra = ((TextMessage) content).getExtra();
                try {
                    // A null extra is parsed as an empty object, so a plain text message without
                    // extra falls through to its own body. For example, extra
                    // {"giftInfo":{"giftName":"Rose"}} gives "[" + gift label + "-Rose]", and a
                    // missing giftName throws JSONException, which leaves notiStr empty.
                    JSONObject json = new JSONObject(extra == null ? "{}" : extra);
                    if (json.has("giftInfo")) {
                        RoomLog.logVerbose("LiveApplication", "通知：礼物");
                        JSONObject json2 = json.getJSONObject("giftInfo");
                        notiStr = "[" + LiveApplication.getInstance2().getString(R.string.li_room_chat_gift) + "-" + json2.getString("giftName") + "]";
                    } else {
                        RoomLog.logVerbose("LiveApplication", "通知：文本");
                        notiStr = ((TextMessage) content).getContent();
                    }
                } catch (JSONException e) {
                    RoomLog.logVerbose("LiveApplication", e.getMessage());
                }
            }
            // Image and voice messages use fixed resource strings, and their extra is kept for the
            // sender lookup below.
            if (content instanceof ImageMessage) {
                extra = ((ImageMessage) content).getExtra();
                notiStr = LiveApplication.getInstance2().getString(R.string.li_room_text_pic);
                RoomLog.logVerbose("LiveApplication", "通知：图片");
            }
            if (content instanceof VoiceMessage) {
                extra = ((VoiceMessage) content).getExtra();
                notiStr = LiveApplication.getInstance2().getString(R.string.li_room_text_voice);
                RoomLog.logVerbose("LiveApplication", "通知：语音");
            }

            String userName = "";
            // The extra must hold id, nickname, headImgSmall, gender and level. Any missing or
            // mistyped key throws, the exception is swallowed and saveUserInfo is skipped.
            // userName is assigned right after nickname is read, so it survives when only a later
            // key is missing.
            if (extra != null) {
                try {
                    JSONObject json = new JSONObject(extra);
                    LiveUserInfo info = new LiveUserInfo();
                    info.uid = json.getLong("id");
                    info.userName = json.getString("nickname");
                    userName = info.userName;
                    info.smallHeadImg = json.getString("headImgSmall");
                    info.sex = json.getInt("gender");
                    info.level = json.getInt("level");
                    MessageNotifier.getInstance().saveUserInfo(info, true);
                } catch (Exception e) {
                }
            }
            // The body is userName + ":" + notiStr, so nickname A with text hi reads A:hi, and
            // with neither it is a lone colon.
            MessageNotifier.getInstance().showPushNotification(Long.parseLong(message.getSenderUserId()), userName + ":" + notiStr, LiveApplication.getInstance2().getString(R.string.app_name));
            return true;
        }
    }

    /**
     * Walks the running app processes for the entry whose pid equals this process's pid and
     * returns its name, or null when no entry matches.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningAppProcessInfo processInfo : manager
                .getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }

        return null;
    }

    private void startCacheCleanup() {
        singleThreadExecutor.execute(new CacheCleanupTask(this));
    }

    /**
     * 低内存
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // After the base handling, asks the VM for a garbage collection; System.gc is only a
        // request.
        System.gc();
    }

    /**
     * The base class handles the error first, and only then is the crash string reported.
     */
    @Override
    protected void onUncaughtError(Throwable e) {
        super.onUncaughtError(e);
        reportCrash(e);
    }

    /**
     * Builds one string: the throwable's toString, a comma, then each stack frame prefixed by a
     * comma, followed by "Caused by:" and the direct cause with its frames. Only one level of
     * cause is included. For X with frames f1 and f2 and cause Y with frame g1, the result is
     * X,,f1,f2Caused by:Y,g1.
     */
    private void reportCrash(Throwable e) {
        StringBuffer sb = new StringBuffer(e.toString());
        sb.append(",");
        StackTraceElement[] sts = e.getStackTrace();
        for (int j = 0; j < sts.length; j++) {
            sb.append("," + sts[j].toString());
        }
        Throwable cause = e.getCause();
        if (cause != null) {
            sb.append("Caused by:" + cause.toString());
            sts = cause.getStackTrace();

            for (int j = 0; j < sts.length; j++) {
                sb.append("," + sts[j].toString());
            }
        }
        EventReporter.getInstance().reportCrashLog(sb.toString());
    }

    /**
     * 终止
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 获取APP实例对象
     */
    public static LiveApplication getInstance2() {
        // Returns null until onCreate has run in this process.
        return sInstance;
    }

    /**
     * Runs the base initialisation first, then calls HomeRequest.reportDid and loads the name
     * filter lists. illegal.txt is read from the app files directory, while sensitive_words.txt is
     * passed by bare name, and init is called only after both lists are loaded.
     */
    @Override
    protected void initAppInfo() {
        Logger2.log("LiveApplication", "init()");
        super.initAppInfo();

        new HomeRequest().reportDid();

        NameFilter.getInstance().loadIllegalWords(getFilesDir() + File.separator + "illegal.txt");
        NameFilter.getInstance().loadSensitiveWords("sensitive_words.txt");
        NameFilter.getInstance().init();
    }

    /**
     * The Adjust environment comes from a string resource; logging is verbose, and sending while
     * the app is in the background is allowed.
     */
    private void initAdjust() {
        String appToken = "YOUR_ADJUST_APP_TOKEN";

        AdjustConfig config = new AdjustConfig(this, appToken, getString(R.string.AdjustEnvironment));
        config.setLogLevel(LogLevel.VERBOSE);
        config.setSendInBackground(true);
        Adjust.onCreate(config);
    }

    /**
     * Masks the size bits of screenLayout and compares them with the large size class. With the
     * platform values small 1, normal 2, large 3 and extra large 4, a normal phone gives 2 < 3 and
     * returns 1, and large or extra large returns 2. An undefined size (0) also returns 1.
     */
    private int getScreenLayoutLevel() {
        int layoutInt = getResources().getConfiguration().screenLayout;
        int largeLevel = Configuration.SCREENLAYOUT_SIZE_LARGE;
        return (layoutInt & Configuration.SCREENLAYOUT_SIZE_MASK) >= largeLevel ? 2 : 1;
    }
}
