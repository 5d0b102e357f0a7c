package com.eldanex.live.sdk.room.controller;

import android.content.Context;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;

/**
 * The viewer's play surface: the anchor's video over the whole container, and two call windows
 * (102x182 dp, at the right, the second above the first) for the users on the mic. A window shows
 * while its call runs; on the user's own call it carries a close button, which goes to the
 * listener.
 */
public class PlayViewImpl implements PlayView, View.OnClickListener {

    private Context context;
    private FrameLayout root;
    private TextureView mainView;
    private FrameLayout firstWindow;
    private FrameLayout secondWindow;
    private TextureView secondView;
    private TextureView thirdView;
    private ImageView firstCloseButton;
    private ImageView secondCloseButton;
    private PlayViewListener listener;

    @Override
    public void setPlayViewListener(PlayViewListener listener) {
        this.listener = listener;
    }

    /**
     * The views are built on the first call and moved into viewContainer on each call.
     */
    @Override
    public void attach(Context context, ViewGroup viewContainer, ViewGroup previewContainer) {
        if (root == null) {
            this.context = context;
            buildViews();
        }
        detach();
        viewContainer.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void buildViews() {
        root = new FrameLayout(context);
        mainView = new TextureView(context);
        root.addView(mainView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout windows = new LinearLayout(context);
        windows.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams windowsParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM);
        windowsParams.bottomMargin = NetworkUtils.dip2px(context, 100);
        root.addView(windows, windowsParams);

        secondView = new TextureView(context);
        firstCloseButton = new ImageView(context);
        firstWindow = buildWindow(secondView, firstCloseButton);
        thirdView = new TextureView(context);
        secondCloseButton = new ImageView(context);
        secondWindow = buildWindow(thirdView, secondCloseButton);
        // The second window sits above the first.
        windows.addView(secondWindow);
        windows.addView(firstWindow);
    }

    private FrameLayout buildWindow(TextureView view, ImageView closeButton) {
        FrameLayout window = new FrameLayout(context);
        window.setLayoutParams(new LinearLayout.LayoutParams(NetworkUtils.dip2px(context, 102),
                NetworkUtils.dip2px(context, 182)));
        window.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        int size = NetworkUtils.dip2px(context, 26);
        int padding = NetworkUtils.dip2px(context, 5);
        closeButton.setImageResource(R.drawable.close_normal);
        closeButton.setPadding(padding, padding, padding, padding);
        closeButton.setOnClickListener(this);
        closeButton.setVisibility(View.GONE);
        window.addView(closeButton, new FrameLayout.LayoutParams(size, size, Gravity.RIGHT | Gravity.TOP));
        window.setVisibility(View.INVISIBLE);
        return window;
    }

    private void detach() {
        if (root != null) {
            ViewParent parent = root.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(root);
            }
        }
    }

    @Override
    public TextureView getSecondView() {
        return secondView;
    }

    @Override
    public TextureView getThirdView() {
        return thirdView;
    }

    @Override
    public View getView() {
        return mainView;
    }

    @Override
    public View getFirstView() {
        return mainView;
    }

    @Override
    public void release() {
        detach();
        listener = null;
    }

    @Override
    public void clearCalls() {
        onFirstCallStop();
        onSecondCallStop();
    }

    @Override
    public void onFirstCallStart(boolean self) {
        showWindow(firstWindow, firstCloseButton, self);
    }

    @Override
    public void onSecondCallStart(boolean self) {
        showWindow(secondWindow, secondCloseButton, self);
    }

    @Override
    public void onFirstCallStop() {
        hideWindow(firstWindow, firstCloseButton);
    }

    @Override
    public void onSecondCallStop() {
        hideWindow(secondWindow, secondCloseButton);
    }

    private void showWindow(View window, View closeButton, boolean self) {
        if (window != null) {
            window.setVisibility(View.VISIBLE);
            closeButton.setVisibility(self ? View.VISIBLE : View.GONE);
        }
    }

    private void hideWindow(View window, View closeButton) {
        if (window != null) {
            window.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * The float window takes over the playing, so the views leave the room.
     */
    @Override
    public void onFloatWindowShown() {
        detach();
    }

    @Override
    public int getConnectUserCount() {
        int count = 0;
        if (firstWindow != null && firstWindow.getVisibility() == View.VISIBLE) {
            count++;
        }
        if (secondWindow != null && secondWindow.getVisibility() == View.VISIBLE) {
            count++;
        }
        return count;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == firstCloseButton) {
            listener.onRetry();
        } else if (v == secondCloseButton) {
            listener.onEmpty();
        }
    }
}
