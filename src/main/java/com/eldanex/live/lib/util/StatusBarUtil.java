package com.eldanex.live.lib.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.eldanex.live.R;

/**
 * Draws screens under a transparent status bar and moves their title bars down by the bar's
 * height, and picks dark (light mode) or light (dark mode) status bar icons.
 */
public class StatusBarUtil {

    /**
     * Lets the content reach under a transparent status bar (API 21 and up).
     */
    public static void setTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Transparent status bar, with titleBar, when given, kept below it.
     */
    public static void setStatusBar(Activity activity, View titleBar) {
        setTransparent(activity);
        if (titleBar != null) {
            padTop(activity, titleBar);
        }
    }

    public static void fitTitleBar(Activity activity, View titleBar) {
        setStatusBar(activity, titleBar);
    }

    public static void fitStatusBar(Activity activity, View titleBar) {
        setStatusBar(activity, titleBar);
    }

    public static void adjustTitleBar(Activity activity, View titleBar) {
        setStatusBar(activity, titleBar);
    }

    public static void setTranslucentForToolbar(Activity activity, View toolbar) {
        setStatusBar(activity, toolbar);
    }

    /**
     * Dark icons, for light title bars (API 23 and up).
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Light icons, for dark title bars.
     */
    public static void setDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Adds the status bar height to the view's top padding, and to its height when that is fixed;
     * a view already moved is left alone.
     */
    private static void padTop(Activity activity, View view) {
        if (Build.VERSION.SDK_INT < 21 || Boolean.TRUE.equals(view.getTag(R.id.lib_status_bar_padded))) {
            return;
        }
        int statusBarHeight = NetworkUtils.getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
        view.setTag(R.id.lib_status_bar_padded, Boolean.TRUE);
    }
}
