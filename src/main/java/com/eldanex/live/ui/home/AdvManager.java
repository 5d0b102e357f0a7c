package com.eldanex.live.ui.home;

import android.content.Intent;

import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.lib.utils.DateUtils;
import com.eldanex.live.model.AdInfo;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.service.DownloadADVService;
import com.eldanex.live.testint.LiveApplication;

/**
 * Holds the launch ad of this process run. The show count is kept per day in the "jufan"
 * preferences, and the version is the createTime of the last downloaded ad video.
 */
public class AdvManager {

    private static AdvManager instance;

    /**
     * Set by SplashActivity once an ad has been received successfully.
     */
    public boolean enabled = false;
    private AdInfo advertisement;

    public static synchronized AdvManager getInstance() {
        if (instance == null) {
            instance = new AdvManager();
        }
        return instance;
    }

    public AdInfo getAdvertisement() {
        return advertisement;
    }

    public void setADvertisement(AdInfo adInfo) {
        this.advertisement = adInfo;
    }

    /**
     * DownloadADVService downloads the ad resource of getAdvertisement() once and stops itself.
     */
    public void startDownload() {
        RoomLog.logAdv("AdvManager", "startDownload()");
        LiveApplication context = LiveApplication.getInstance2();
        context.startService(new Intent(context, DownloadADVService.class));
    }

    /**
     * The count is keyed by today's date, so it starts again from 0 every day.
     */
    public static int getTodayShowCount() {
        return PreferenceUtils.getInt(LiveApplication.getInstance2(), "jufan", todayKey(), 0);
    }

    public static void saveTodayShowCount(int count) {
        PreferenceUtils.putInt(LiveApplication.getInstance2(), "jufan", todayKey(), count);
    }

    private static String todayKey() {
        return "adv_show_count" + DateUtils.format(System.currentTimeMillis(), "yyyyMMdd");
    }

    public static boolean isVersionSame(String version) {
        return version.equals(PreferenceUtils.getString(LiveApplication.getInstance2(), "jufan", "adv_version"));
    }

    public static void saveVersion(String version) {
        PreferenceUtils.putString(LiveApplication.getInstance2(), "jufan", "adv_version", version);
    }
}
