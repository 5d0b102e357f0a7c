/*
 * Wraps Android system services behind static calls that mostly return a fallback (false, 0, "" or
 * "none") instead of throwing when a service, package or value is missing. The overloads and
 * aliases forward to one implementation each, so a change belongs in that target method. The only
 * shared state is the cached Android id: getDeviceId(Context) writes it and getDeviceId() reads
 * it, so the no-argument form gives "" until the Context form has run once.
 */
package com.eldanex.live.lib.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.List;

/**
 * The app's small helpers: network state, screen sizes and dp conversion, the soft keyboard,
 * app version and device id, text length as the edit screens count it, and null-safe number
 * reading.
 */
public class NetworkUtils {

    /**
     * Static and unsynchronized; written only by getDeviceId(Context), so it holds the last id
     * read, or "".
     */
    private static String deviceId = "";

    // ---- network

    /**
     * True when there is an active network that is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Null when no default network exists; an existing but not yet connected network also
        // counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * "none" without a network, "wifi" on wifi and "3g" for any other type, as
     * BaseApplication.updateNetworkType names them.
     */
    public static String getNetworkType(Context context) {
        // Unlike isNetworkAvailable, a null context is not handled here and fails on this call.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null) {
            return "none";
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any non-wifi type, such as mobile or ethernet, is reported as "3g".
        return "3g";
    }

    // ---- screen

    public static int dip2px(Context context, float dp) {
        // Without a context the system's density is used, so callers that have no context still
        // get a value.
        float density = (context == null ? Resources.getSystem() : context.getResources())
                .getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive dp: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth() {
        // System resources need no context, but they do not reflect the resources of a particular
        // activity.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getDisplayWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the metrics from the window's display rather than from resources, so the value can
        // differ from getScreenWidth.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * The system's status bar height, or 0 when it has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, which gives 0 here.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    // ---- keyboard

    public static void hideKeyboard(IBinder windowToken, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A view that is not attached to a window has no token, and then nothing is hidden.
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        if (view != null) {
            hideKeyboard(view.getWindowToken(), context);
        }
    }

    public static void hideSoftInput(View view, Context context) {
        hideKeyboard(view, context);
    }

    public static void hideSoftInputFromWindow(IBinder windowToken, Context context) {
        hideKeyboard(windowToken, context);
    }

    /**
     * Shows the keyboard for the view that has the focus.
     */
    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
        if (imm != null && focus != null) {
            // With a focused view in an activity, the keyboard is requested for that view.
            imm.showSoftInput(focus, InputMethodManager.SHOW_FORCED);
        } else if (imm != null) {
            // Without a focused view, or with a non-activity context, this falls back to toggling
            // the keyboard, which can hide a keyboard that is already shown.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void showSoftKeyboard(Context context) {
        showKeyboard(context);
    }

    // ---- app

    /**
     * True while none of this app's processes is in the foreground.
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            // If the process list cannot be read, the app is treated as being in the foreground.
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A prefix match also counts the app's extra processes, such as "package:remote", as
            // its own.
            if (process.processName != null && process.processName.startsWith(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return false;
            }
        }
        return true;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The device's Android id, kept for getDeviceId().
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null id is stored as "", so neither form of getDeviceId returns null.
        deviceId = id == null ? "" : id;
        return deviceId;
    }

    /**
     * The id the last getDeviceId(Context) read; "" before the application has read it.
     */
    public static String getDeviceId() {
        return deviceId;
    }

    // ---- files

    /**
     * Creates the folder and its parents when missing.
     */
    public static boolean ensureDirectory(File dir) {
        // An existing directory returns true without calling mkdirs; a plain file at the path
        // makes mkdirs fail, so the result is false.
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    public static boolean createDirs(File dir) {
        return ensureDirectory(dir);
    }

    // ---- text

    /**
     * Length as the name and sign limits count it: an ASCII character counts 1, any other
     * (Chinese, Thai, emoji halves) 2. Null counts 0.
     */
    public static int getByteLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Counts UTF-16 chars: "ab中" gives 1 + 1 + 2 = 4, an emoji made of a surrogate pair
            // gives 2 + 2 = 4, and an accented Latin letter such as é gives 2.
            length += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }

    public static int getCharCount(String text) {
        return getByteLength(text);
    }

    // ---- numbers

    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static int unbox(Integer value) {
        return toInt(value);
    }

    public static long unbox(Long value) {
        return value == null ? 0L : value;
    }

    /**
     * Empty or unreadable text gives 0.
     */
    public static long parseLong(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        try {
            // Surrounding spaces are trimmed first, so " 42 " reads as 42.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Throws NumberFormatException when the text is not a number.
     */
    public static long parseTimestamp(String text) {
        // No trimming and no empty check, unlike parseLong: " 42 ", "" and null all throw
        // NumberFormatException.
        return Long.parseLong(text);
    }

    /**
     * A server date as milliseconds; see DateFormatUtils.parseTime.
     */
    public static long parse(String date) {
        return DateFormatUtils.parseTime(date);
    }

    public static void sendEmptyMessageDelayed(Handler handler, int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }
}
