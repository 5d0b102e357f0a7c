/*
 * Shows short toasts through one shared Toast. It is created from the application context on first
 * use; after that only its text and duration are replaced, so a new message takes the place of the
 * one on screen. Calls can be limited to the activity at the top of ActivityStack.
 * BaseFragmentActivity cancels the shared toast in onPause.
 */
package com.eldanex.live.lib.widget.toast;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.Toast;

import com.eldanex.live.lib.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.app.ActivityStack;

/**
 * Toast工具类. 可直接使用Application对象调用此类.
 */
public class ToastUtils {

  private static Toast toast;

  public static final void showToast(Context context, int resid, boolean useTopActivity) {

    if (context != null) {
      showToast(context, context.getText(resid), useTopActivity);
    }
  }

  /**
   * 
   * @param context
   * @param text
   * @param useTopActivity
   *          是否只在context为栈顶的Activity时显示
   */
  public static void showToast(Context context, CharSequence text, boolean useTopActivity) {

    if (context != null && !TextUtils.isEmpty(text)) {
      if (useTopActivity) {
        Activity topActivity = ActivityStack.getTopActivity();

        // An activity that is not on top is unwrapped once through getBaseContext and dropped if
        // it still does not match; contexts that are not a ContextThemeWrapper, such as the
        // Application, always pass.
        if (topActivity != context && context instanceof ContextThemeWrapper) {
          context = ((ContextThemeWrapper) context).getBaseContext();
          if (context != topActivity) {
            return;
          }
        }

      }

      if (toast == null) {
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
      } else {
        toast.setText(text);
        // 0 is Toast.LENGTH_SHORT, the same duration given when the toast was created.
        toast.setDuration(0);
      }
      // Gravity is set on the shared toast, so it stays in effect for later calls through the
      // two-argument overload, which never resets it.
      toast.setGravity(Gravity.CENTER_VERTICAL, 0, NetworkUtils.dip2px(context, 40.0F));
      toast.show();
    }
  }

  public static final void showToast(Context context, int resid) {
    if (context != null) {
      showToast(context, context.getText(resid));
    }
  }

  /**
   * Always applies the top-activity check, as if useTopActivity were true, but leaves the toast's
   * gravity unchanged.
   */
  public static void showToast(Context context, CharSequence text) {

    if (context != null && !TextUtils.isEmpty(text)) {
      Activity topActivity = ActivityStack.getTopActivity();

      if (topActivity != context && context instanceof ContextThemeWrapper) {
        context = ((ContextThemeWrapper) context).getBaseContext();
        if (context != topActivity) {
          return;
        }
      }

      if (toast == null) {
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
      } else {
        toast.setText(text);
        toast.setDuration(0);
      }
      toast.show();
    }
  }

  public static void cancelToast() {

    if (toast != null) {
      toast.cancel();
    }
  }

  public static void showNoNetworkToast(Context context) {
    showToast(context, R.string.li_sdk_no_network, true);
  }
}
