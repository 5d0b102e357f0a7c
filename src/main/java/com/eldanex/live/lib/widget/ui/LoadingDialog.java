package com.eldanex.live.lib.widget.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading dialog: a spinner on a dark rounded patch. The with* setters return the dialog so they
 * can be chained; show() is called separately.
 */
public class LoadingDialog extends Dialog {
    private boolean showProgress = true;
    private boolean transparentBackground;
    private boolean dimBehind = true;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(getContext());
        int pad = (int) (20 * density);
        root.setPadding(pad, pad, pad, pad);
        if (!transparentBackground) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#99000000"));
            bg.setCornerRadius(8 * density);
            root.setBackgroundDrawable(bg);
        }
        ProgressBar progress = new ProgressBar(getContext());
        progress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        root.addView(progress);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!dimBehind) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }

    public LoadingDialog withCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public LoadingDialog withCancelOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Whether the spinner shows.
     */
    public LoadingDialog withProgress(boolean show) {
        showProgress = show;
        return this;
    }

    /**
     * True drops the dark patch behind the spinner. Takes effect when the dialog is first shown.
     */
    public void setTransparentBackground(boolean transparent) {
        transparentBackground = transparent;
    }

    /**
     * False keeps the screen behind the dialog undimmed. Takes effect when the dialog is first
     * shown.
     */
    public void setDimBehind(boolean dim) {
        dimBehind = dim;
    }
}
