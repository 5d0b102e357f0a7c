/*
 * Base activity that registers itself in ActivityStack from onCreate until onDestroy, hands locale
 * handling to a LocalizationDelegate, and reports resume and pause to AnalyticsHelper. It also
 * listens for the close-system-dialogs broadcast to detect the Home key. A lifecycle code, kept by
 * the start, resume, pause and stop callbacks, lets that receiver ignore the broadcast while the
 * activity is paused or stopped. An optional GGToolbar attached with setGGToolbar routes its
 * clicks into onLeftBtnClick, onRightBtnClick and onRightTextClick. The back key is redirected
 * into onLeftBtnClick, which finishes by default.
 */
package com.eldanex.live.lib.widget.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.akexorcist.localizationactivity.LocalizationDelegate;
import com.akexorcist.localizationactivity.OnLocaleChangedListener;
import com.eldanex.live.lib.analytics.AnalyticsHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.StatusBarUtil;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GGToolbar;

public abstract class BaseFragmentActivity extends AppCompatActivity
    implements OnLocaleChangedListener, GGToolbar.OnGGToolbarClickListener {

  protected TextView rightTextView;
  protected boolean started = false;
  private HomeWatcherReceiver homeWatcher = null;
  protected LocalizationDelegate localizationDelegate = new LocalizationDelegate(this);
  protected GGToolbar toolbar;
  protected ImageButton leftButton, rightButton;

  protected boolean lightStatusBar = true;
  /**
   * Codes: -1 before the first onStart, 0 started, 3 resumed, 2 paused, 1 stopped; only 1 and 2
   * suppress onHomeKeyPressed.
   */
  private int lifecycleState = -1;

  public Activity activity;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    localizationDelegate.addOnLocaleChangedListener(this);
    localizationDelegate.onCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
    
    registerHomeWatcher();
    activity = this;
    // The stack entry is removed in onDestroy; ToastUtils reads the top of this stack to decide
    // whether a toast may show.
    ActivityStack.push(activity);
    // The navigation bar color can only be set from API 21 on.
    if (Build.VERSION.SDK_INT >= 21) {
      getWindow().setNavigationBarColor(Color.WHITE);
    }
  }

  protected void registerHomeWatcher() {
    homeWatcher = new HomeWatcherReceiver();
    // HomeWatcherReceiver recognises the Home key from this broadcast's "reason" extra; the
    // receiver is unregistered in onDestroy.
    IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    registerReceiver(homeWatcher, filter);
  }

  @Override
  protected void onStart() {
    super.onStart();
    lifecycleState = 0;
    started = true;
  }

  @Override
  protected void onResume() {
    super.onResume();

    lifecycleState = 3;
    localizationDelegate.onResume();

    AnalyticsHelper.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();

    lifecycleState = 2;
    // Cancels the shared toast so no message from this screen keeps showing after it is paused.
    ToastUtils.cancelToast();

    AnalyticsHelper.onPause(this);
  }

  @Override
  protected void onStop() {
    super.onStop();

    lifecycleState = 1;
    started = false;
  }

  @Override
  protected void onDestroy() {
    ActivityStack.remove(activity);
    super.onDestroy();

    if (homeWatcher != null) {
      try {
        unregisterReceiver(homeWatcher);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  @Override
  public void finish() {
    super.finish();
  }

  /**
   * 点击返回键.
   * 
   * @param view
   */
  @Override
  public void onLeftBtnClick(View view) {
    finish();
  }

  /**
   * 点击标题右侧按钮.
   * 
   * @param view
   */
  @Override
  public void onRightBtnClick(View view) {
  }

  @Override
  public void onRightTextClick(View view) {
  }

  /**
   * Null is ignored. lightStatusBar must be set before this call, since it decides here whether
   * the status bar is made translucent over the toolbar and switched to light mode.
   */
  public void setGGToolbar(GGToolbar toolbar) {
    if (toolbar != null) {
      this.toolbar = toolbar;
      if (lightStatusBar) {
        StatusBarUtil.setTranslucentForToolbar(activity, this.toolbar);
        StatusBarUtil.setLightMode(this);
      }
      toolbar.setVisibility(View.VISIBLE);
      this.toolbar.setOnGGToolbarClickListener(this);
    }

  }

  /**
   * Without a toolbar the title is dropped; super.setTitle is never called, here or in the
   * CharSequence overload.
   */
  @Override
  public void setTitle(int resid) {
    if (toolbar != null) {
      toolbar.setTitle(resid);
    }
  }

  @Override
  public void setTitle(CharSequence text) {
    if (toolbar != null) {
      toolbar.setTitle(text);
    }
  }

  protected ImageButton addRightButton(int resId) {
    if (toolbar != null) {
      rightButton = toolbar.addRightButton(resId);
      rightButton.setVisibility(View.VISIBLE);
      return rightButton;
    }
    return null;
  }

  /**
   * Unlike addRightButton, this returns the earlier leftButton, possibly null, when no toolbar is
   * attached.
   */
  protected ImageButton addLeftButton(int resId) {
    if (toolbar != null) {
      leftButton = toolbar.addLeftButton(resId);
      leftButton.setVisibility(View.VISIBLE);
    }
    return leftButton;
  }

  protected void hideLeftButton() {
    if (leftButton != null) {
      leftButton.setVisibility(View.GONE);
    }
  }

  /**
   * Each call adds text through the toolbar; rightTextView keeps only the latest one, and that is
   * the one setRightTextColor colors.
   */
  public void setRightTitle(CharSequence text) {
    if (toolbar != null) {
      rightTextView = toolbar.addRightText(text);
      rightTextView.setVisibility(View.VISIBLE);
    }
  }

  public void setRightTextColor(int color) {
    if (rightTextView != null) {
      rightTextView.setTextColor(color);
    }
  }

  @Override
  public void onBeforeLocaleChanged() {

  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
  }

  @Override
  public void setContentView(View contentView) {
    super.setContentView(contentView);
  }

  /**
   * super.onBackPressed is not called, so the back key does whatever onLeftBtnClick does; by
   * default that finishes the activity.
   */
  @Override
  public void onBackPressed() {
    Logger2.info("BaseFragmentActivity", "onBackPressed()");
    // 这里拦截用户的返回键
    onLeftBtnClick(null);
  }

  public void onHomeKeyPressed() {
    Logger2.info("BaseFragmentActivity", "onHomeKeyPressed()");
  }

  protected boolean isStarted() {
    return started;
  }

  /**
   * Every exception from unregistering, such as one for a receiver that was never registered, is
   * swallowed.
   */
  @Override
  public void unregisterReceiver(BroadcastReceiver receiver) {
    try {
      super.unregisterReceiver(receiver);
    } catch (Exception e) {

    }
  }

  public class HomeWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
        String reason = intent.getStringExtra("reason");
        // Only the reason "homekey" counts, and only while the state is -1, 0 or 3; a paused or
        // stopped activity ignores it.
        if (TextUtils.equals(reason, "homekey")//
            && lifecycleState != 1//onStop
            && lifecycleState != 2//onPause
            ) {
          Logger2.info("BaseFragmentActivity", "SYSTEM_DIALOG_REASON_HOME_KEY");

          onHomeKeyPressed();
          return;
        }
      }
    }
  }


  /**
   * 设置应用语言
   *
   * @param language 语言
   */
  public final void setLanguage(String language) {
    localizationDelegate.setFollowDevice(false);
    localizationDelegate.setLanguage(language);
  }

  /**
   * 设置本地语言
   *
   * @param language 语言
   */
  public final void setLocalLanguage(String language) {
    localizationDelegate.setFollowDevice(true);
    localizationDelegate.setLanguage(language);
  }

  @Override
  public void onAfterLocaleChanged() {

  }

}
