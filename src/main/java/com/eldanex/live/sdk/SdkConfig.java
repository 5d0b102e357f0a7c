/*
 * Holds process-wide SDK settings in a lazily created singleton whose constructor registers it on
 * EventBusHelper, so it receives WebTokenBean and VideoConfigBean events from the first
 * getInstance onward. init should run early: it sets the enabled mode, registers an
 * HttpEventSubscriber and stores the Application that LiveSdkManager, the guide flag and the error
 * messages read. setEnabled switches sharing, the recharge class and the coin naming between the
 * two modes. onEventCanLive reports live-permission results to the ShareCallback.
 */
package com.eldanex.live.sdk;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.http.HttpConfig;
import com.eldanex.live.lib.http.event.HttpEventSubscriber;
import com.eldanex.live.lib.util.ErrorMessages;
import com.eldanex.live.lib.util.FileLogger;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.sdk.bean.VideoConfigBean;
import com.eldanex.live.sdk.bean.WebTokenBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.request.SettingRequest;
import com.eldanex.live.sdk.room.notification.MessageNotifier;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SdkConfig {

    private String rechargeClassName;
    private ShareCallback shareCallback;
    private String shareTitle = "星光直播平台";
    /**
     * The URL default holds a %d format placeholder for an integer.
     */
    private String shareTitleUrl = "http://page.example/live/share.html?type=1&userid=%d";
    private String shareContent = "虽然我们远隔千里，但星光给了我们面对面相处的机会。我在星光直播，邀你一起来看";

    private boolean enabled = true;
    private boolean shareAllowed = true;
    private Intent intent = new Intent();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SdkConfig instance;

    public static int sharePageLimit = 25;

    private SdkConfig() {
        EventBusHelper.getInstance().register(this);
        chatFilter = new RoomRequest();
        roomStats = new SettingRequest();
    }

    public static synchronized void init(Application application, boolean enabled) {
        SdkConfig.getInstance().setEnabled(enabled);
        EventBusHelper.getInstance().register(new HttpEventSubscriber());
        LiveSdkManager.getInstance().setApplication(application);

        // Disabled mode lowers sharePageLimit from 25 to 15 and skips MessageNotifier setup.
        if (enabled) {
            MessageNotifier.initInstance();
        } else {
            sharePageLimit = 15;
        }
    }

    public void setHttpConfig(HttpConfig config) {
        LiveSdkManager.getInstance().setHttpConfig(config);
    }

    public void setFileLogPath(String fileLogPath) {
        Logger2.setFileLogPath(fileLogPath);
    }

    public void setRoomLogPath(String fileLogPath) {
        FileLogger.setFileLogPath(fileLogPath);
    }

    public String getRechargeClassName() {
        return rechargeClassName;
    }

    public void setRechargeClassName(String rechargeClassName) {
        this.rechargeClassName = rechargeClassName;
    }

    public void setShareAllowed(boolean shareAllowed) {
        this.shareAllowed = shareAllowed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the new value. Disabling turns sharing off, sets the recharge class and swaps
     * coinConfig for a BeanConfig. Enabling only turns sharing back on and leaves any recharge
     * class and coin config already set.
     */
    public boolean setEnabled(boolean enable) {
        if (enable) {
            setShareAllowed(true);
        } else {
            setShareAllowed(false);
            setRechargeClassName("com.eldanex.live.wxapi.WXPayEntryActivity");

            coinConfig = new BeanConfig();
        }
        return this.enabled = enable;
    }

    public void setSensitivewordFilter(SensitiveWordFilter sensitiveWordFilter) {
        LiveSdkManager.getInstance().setSensitivewordFilter(sensitiveWordFilter);
    }


    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareTitleUrl(String shareTitleUrl) {
        this.shareTitleUrl = shareTitleUrl;
    }


    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public static SdkConfig getInstance() {
        if (null == instance) {
            synchronized (SdkConfig.class) {
                if (null == instance) {
                    instance = new SdkConfig();
                }
            }
        }
        return instance;
    }


    private RoomRequest chatFilter;
    private SettingRequest roomStats;
    /**
     * 币设置
     */
    public CoinConfig coinConfig = new CoinConfig();


    private boolean guideShown = false;

    /**
     * Whether the onboarding guide has been shown on this install; kept in the "jufan"
     * preferences, so the splash opens it on the first start only.
     */
    public boolean isGuideShown() {
        // Re-reads the preference on every call and caches the result in guideShown.
        guideShown = PreferenceUtils.getBoolean(LiveSdkManager.getInstance().getApplication(), "jufan", "guide_shown");
        return guideShown;
    }

    public void setGuideShown() {
        guideShown = true;
        // Writes the same file and key that isGuideShown reads, so later checks return true.
        PreferenceUtils.putBoolean(LiveSdkManager.getInstance().getApplication(), "jufan", "guide_shown", true);
    }

    public static class CoinConfig {
        public String coinName = "钻";
        public int coinCount = 1;
        public String coinNickname = "钻";
    }


    public static class BeanConfig extends CoinConfig {
        public String beanName = "豆";
        public int beanCount = 100;
        public String beanNickname = "星光豆";

        /**
         * Copies the bean values into the inherited coin fields, so code reading coinConfig after
         * disabling sees name 豆, count 100 and nickname 星光豆 instead of 钻, 1 and 钻.
         */
        public BeanConfig() {
            coinCount = beanCount;
            coinName = beanName;
            coinNickname = beanNickname;
        }
    }

    /**
     * 解析Token
     *
     * @param header
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventWebToken(WebTokenBean header) {
        // Runs on a background thread; a failed header leaves the previous token unchanged.
        if (header.isSuccess()) {
            Logger2.log("RoomSDKManager", "onEventWebToken()");
            LiveSdkManager.getInstance().setWebToken(header.webToken);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCanLive(VideoConfigBean videoConfig) {

        // A failed config is turned into a readable message from its error code; with no callback
        // set, the event is dropped.
        if( !videoConfig.isSuccess()) {
            if (null != this.shareCallback) {
                this.shareCallback.onError(ErrorMessages.getMessage(LiveSdkManager.getInstance().getApplication(), videoConfig.getErrorCode()));
            }
            return;
        }
        if (TextUtils.isEmpty(videoConfig.upVersion) && null != this.shareCallback) {
            this.shareCallback.onError(LiveSdkManager.getInstance().getApplication().getResources().getString(R.string.li_room_no_root_live));
        }

        if ( null != this.shareCallback) {
            // onSuccess receives upVersion as its argument.
            this.shareCallback.onSuccess(videoConfig.upVersion);
        }
    }

    /**
     * Receives onEventCanLive outcomes: onError with a readable message and onSuccess with the
     * upVersion string.
     */
    public interface ShareCallback {

        void onSuccess(String json);
        void onError(String message);
    }

}
