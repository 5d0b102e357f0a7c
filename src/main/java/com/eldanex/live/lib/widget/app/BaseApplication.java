/*
 * Application base that installs MultiDex, records the main thread's name, and starts a background
 * thread that fills process-wide static fields (channel, device id, app version, network type,
 * language, country), setting initialized when it is done. Until that thread finishes, those
 * statics may still be null. It also installs a CrashHandler as the default uncaught exception
 * handler. When that handler calls back, onError reports the error to analytics, runs the
 * onUncaughtError hook, then shuts the app down through exitApp.
 */
package com.eldanex.live.lib.widget.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.eldanex.live.lib.util.ChannelUtils;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.lib.util.UserCardDialog;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

public class BaseApplication extends MultiDexApplication implements CrashHandler.CrashCallback {

  public static String channel;
  public static String deviceId;
  public static String appVersion;
  public static String networkType;
  public static String language, country;
  public static int retryCount;
  public static int maxItems = 25;
  /**
   * Thread.toString() of the thread that ran onCreate; CrashHandler compares the crashing thread's
   * string against this one.
   */
  public String mainThreadName;
  private static BaseApplication instance = null;
  private boolean initialized = false;
  private Handler handler;

  public static BaseApplication getInstance() {
    return instance;
  }



  @Override
  public void onCreate() {
    super.onCreate();
    handler = new Handler();

    initialized = false;

    Logger2.debug("BaseApplication", "onCreate");
    mainThreadName = Thread.currentThread().toString();

    // Must be set before InitThread starts, because initAppInfo reads getInstance() to get the
    // version name.
    instance = this;
    new InitThread().start();
    MobclickAgent.setDebugMode(false);
    setExceptionHandler(new CrashHandler(this));
  }


  @Override
  public void onTerminate() {
    super.onTerminate();
  }

  protected void setExceptionHandler(Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler) {
    Thread.setDefaultUncaughtExceptionHandler(defaultUncaughtExceptionHandler);
  }

  /**
   * 检查网络类型.
   */
  public void updateNetworkType() {

    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

    // No active network gives "none"; every type other than Wi-Fi, of any kind, is reported as
    // "3g".
    if (networkInfo == null) {
      networkType = "none";
    } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
      networkType = "wifi";
    } else {
      networkType = "3g";
    }
  }

  /**
   * 退出应用.
   */
  public void exitApp() {
    Logger2.release();
    ActivityStack.finishAll();
    MobclickAgent.onKillProcess(this);

    try {
      // Activities are finished and analytics notified first, then this thread blocks two seconds
      // before System.exit(0); an interrupt is only logged and the exit still follows.
      Thread.sleep(2 * 1000);
    } catch (InterruptedException e) {
      Logger2.error("BaseApplication", e.getMessage(), e);
    }
    System.exit(0);
  }


  protected void initAppInfo() {
    Logger2.info("BaseApplication", "channel:" + ChannelUtils.getChannel(this));
    // The same channel is read three times with different prefixes, e.g. channel "abc" gives
    // channel "labc" and analytics channel "chabc".
    channel = "l" + ChannelUtils.getChannel(this);
    AnalyticsConfig.setChannel("ch" + ChannelUtils.getChannel(this));
    deviceId = NetworkUtils.getDeviceId(getApplicationContext());
    appVersion = UserCardDialog.getVersionName(getInstance());
    updateNetworkType();
    language = loadLanguage();
    country = getResources().getConfiguration().locale.getCountry();
  }


  private String loadLanguage() {
    String language = PreferenceUtils.getString(this, "sp_language", "language");
    // An empty stored language falls back to the device locale's language code.
    if (language.isEmpty()) {
      language = getResources().getConfiguration().locale.getLanguage();
    }
    return language;
  }

  private class InitThread extends Thread {

    @Override
    public void run() {
      // Runs off the main thread; initialized becomes true only after every field in initAppInfo
      // has been set.
      initAppInfo();
      initialized = true;
    }
  }

  @Override
  public void onError(Throwable e) {
    MobclickAgent.reportError(this, e);

    onUncaughtError(e);
    exitApp();
  }

  protected void onUncaughtError(Throwable e) {

  }

  public static void setLanguage(String language) {
    BaseApplication.language = language;

  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    MultiDex.install(this);
  }
}
