/*
 * Launch screen. onCreate applies the device or saved language and calls reportDid and
 * getAdvertisement through HomeRequest. If another activity is already on top of ActivityStack, it
 * forwards to that activity. On a fresh start it schedules SplashRouteTask with the stored token
 * and uid for 3 s after start, and posts InitGreenDaoTask at once. Answers arrive as EventBus
 * events on the main thread: a LoginResponse schedules SplashLoginTask by the same 3 s rule, and
 * the first successful AdInfo fills AdvManager. goToAdvertisement sets the login and opens
 * ADVActivity with the launch data and scheme.
 */
package com.eldanex.live.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.eldanex.live.model.AdInfo;
import com.eldanex.live.model.LoginInfo;
import com.eldanex.live.bean.LoginResponse;
import com.eldanex.live.manager.Flags;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.lib.analytics.AnalyticsHelper;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.lib.util.StatusBarUtil;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.testint.LiveApplication;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends Activity {

    private Handler handler = new Handler();
    /**
     * minSplashEndTime is set only on the fresh-start path, to that moment plus 3000 ms. If it is
     * never set it stays 0, remainingSplashTime goes negative, and tasks post with no delay.
     */
    private long startTime, minSplashEndTime;
    /**
     * String form of the launch data URI, forwarded to ADVActivity as the "scheme" extra; null
     * when the intent had no data.
     */
    private String schemeUri;
    Intent intent;
    private HomeRequest dataRequest;
    private boolean navigated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        // Registration comes before the requests below are sent, so their answering events have a
        // subscriber.
        EventBusHelper.getInstance().register(this);
        setupLanguage();
        Logger2.log(Flags.debug, "SplashActivity", "CLASS SplashActivity,FUNC onCreate(),RUN...");
        startTime = System.currentTimeMillis();
        intent = getIntent();
        final String schemeName = intent.getScheme();
        final Uri nullUri = intent.getData();
        if (schemeName != null) {
            Logger2.info("SplashActivity", "onCreate(),scheme:" + schemeName.toString());
        }
        if (nullUri != null) {
            schemeUri = nullUri.toString();
            Logger2.info("SplashActivity", "onCreate(),nullUri:" + nullUri.toString());
        }
        dataRequest = new HomeRequest();
        dataRequest.reportDid();
        dataRequest.getAdvertisement();
        // another activity is already on top: bring that task forward instead of restarting
        if (!ActivityStack.isEmpty() && !ActivityStack.currentActivity().getClass().equals(this.getClass())) {
            Logger2.info("SplashActivity", "Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED");
            Intent iToAt = new Intent(this, ActivityStack.currentActivity().getClass());
            iToAt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            // Extras and data of the launch intent are carried over, so a data URI reaches the
            // activity brought forward.
            iToAt.putExtras(intent);
            iToAt.setData(intent.getData());
            startActivity(iToAt);
            finish();
        } else {
            // Only the fresh-start path adds this activity to ActivityStack, while onDestroy
            // removes it on both paths.
            ActivityStack.addActivity(this);
            minSplashEndTime = System.currentTimeMillis() + 3000;
            final String token = PreferenceUtils.getString(LiveApplication.getInstance(), "jufan", "jufan_web_token");
            final String uId = PreferenceUtils.getString(LiveApplication.getInstance(), "jufan", "jufan_uid");
            Logger2.log(Flags.debug, "SplashActivity", "CLASS SplashActivity,FUNC onEventLoginRs(),RUN...");
            // remaining is the wait until minSplashEndTime, zeroed if 3 s have passed since
            // startTime. If it is set 50 ms after startTime, remaining is about 3000, so
            // SplashRouteTask runs roughly 3050 ms after startTime.
            long remaining = remainingSplashTime();
            if (System.currentTimeMillis() - startTime > 3000) remaining = 0;
            handler.postDelayed(new SplashRouteTask(this, token, uId), remaining > 0 ? remaining : 0);
            // Posted without delay, InitGreenDaoTask runs on the main loop long before the delayed
            // route task.
            handler.post(new InitGreenDaoTask(this));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus events reaching a finished activity.
        EventBusHelper.getInstance().unregister(this);
        ActivityStack.removeActivity(this);
        super.onDestroy();
    }

    void goToAdvertisement(LoginInfo login) {
        // Any exception from setting the login or starting ADVActivity is logged and swallowed,
        // leaving the splash showing and navigated false.
        try {
            LoginManager.setLogin(login);
            Intent intentHome = new Intent(this, ADVActivity.class);
            intentHome.setData(getIntent().getData());
            if (!TextUtils.isEmpty(schemeUri)) {
                intentHome.putExtra("scheme", schemeUri);
            }
            startActivity(intentHome);
            finish();
            navigated = true;
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    final void sendLoginInfo(String openId, String userName, String photo) {
        HomeRequest request = new HomeRequest();
        request.loginThirdParty(openId, userName, photo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginRs(LoginResponse info) {
        Logger2.log(Flags.debug, "SplashActivity", "CLASS SplashActivity,FUNC onEventLoginRs(),RUN...");
        // Uses the same rule as onCreate. An answer arriving 3.5 s after startTime is zeroed by
        // the check below, and any other negative value is clamped to 0 by the ternary.
        long remaining = remainingSplashTime();
        if (System.currentTimeMillis() - startTime > 3000) {
            remaining = 0;
        }
        // The toast shows at once; only SplashLoginTask waits.
        if (info.needToast()) {
            ToastUtils.showToast(this, info.getMessage());
        }
        handler.postDelayed(new SplashLoginTask(this, info), remaining > 0 ? remaining : 0);
    }

    private long remainingSplashTime() {
        return minSplashEndTime - System.currentTimeMillis();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAdvertisement(AdInfo adInfo) {
        RoomLog.logAdv("SplashActivity", "onEventAdvertisement()");
        // enabled gates the whole handler: once a successful AdInfo sets it, later ones are
        // ignored, toasts included. A failed AdInfo leaves it false, so a later one can still be
        // accepted.
        if (!AdvManager.getInstance().enabled) {
            if (adInfo.isSuccess()) {
                AdvManager.getInstance().enabled = true;
                AdvManager.getInstance().setADvertisement(adInfo);
                // Only video ads start a download here; other ads are only stored.
                if (adInfo.isVideoAd()) {
                    AdvManager.getInstance().startDownload();
                }
            }
            if (adInfo.needToast()) {
                ToastUtils.showToast(this, adInfo.getMessage());
            }
        }
    }

    /**
     * Takes the lowercased device language when LanguageSetting follows the device, otherwise the
     * saved one. It stores a code under language_select_name (zh 1007, th 1009, hi 1010, anything
     * else 1008) and applies the language.
     */
    private void setupLanguage() {
        String language = "";
        if (com.akexorcist.localizationactivity.LanguageSetting.isFollowDevice(this)) {
            language = Locale.getDefault().getLanguage().toLowerCase();
        } else {
            language = com.akexorcist.localizationactivity.LanguageSetting.getLanguage(this);
        }
        // Matching is exact, so a saved code in another case falls to the last branch. That branch
        // applies the code itself but stores "en" in sp_language.
        if (language.equals("zh")) {
            getSharedPreferences("language_select_key", MODE_PRIVATE).edit()
                    .putInt("language_select_name", 1007)
                    .apply();
            com.akexorcist.localizationactivity.LanguageSetting.setLanguage(this, language);
            PreferenceUtils.putString(this, "sp_language", "language", language);
        } else if (language.equals("th")) {
            getSharedPreferences("language_select_key", MODE_PRIVATE).edit()
                    .putInt("language_select_name", 1009)
                    .apply();
            com.akexorcist.localizationactivity.LanguageSetting.setLanguage(this, language);
            PreferenceUtils.putString(this, "sp_language", "language", language);
        } else if (language.equals("hi")) {
            getSharedPreferences("language_select_key", MODE_PRIVATE).edit()
                    .putInt("language_select_name", 1010)
                    .apply();
            com.akexorcist.localizationactivity.LanguageSetting.setLanguage(this, language);
            PreferenceUtils.putString(this, "sp_language", "language", language);
        } else {
            getSharedPreferences("language_select_key", MODE_PRIVATE).edit()
                    .putInt("language_select_name", 1008)
                    .apply();
            com.akexorcist.localizationactivity.LanguageSetting.setLanguage(this, language);
            PreferenceUtils.putString(this, "sp_language", "language", "en");
        }
    }
}
