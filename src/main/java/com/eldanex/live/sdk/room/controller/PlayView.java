package com.eldanex.live.sdk.room.controller;

import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Rendering surface held by a PlayRoom: the main video view and two call windows (first and
 * second), placed into the room's containers by attach.
 */
public interface PlayView {
    void setPlayViewListener(PlayViewListener listener);

    void attach(Context context, ViewGroup viewContainer, ViewGroup previewContainer);

    TextureView getSecondView();

    TextureView getThirdView();

    View getView();

    View getFirstView();

    void release();

    void clearCalls();

    void onFirstCallStop();

    void onSecondCallStop();

    /**
     * self: the call is this client's own.
     */
    void onFirstCallStart(boolean self);

    void onSecondCallStart(boolean self);

    void onFloatWindowShown();

    int getConnectUserCount();
}
