package com.eldanex.live.sdk.room.controller;

import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Rendering surface held by a PlayRoom. It exposes separate remote and local texture views and
 * takes a separate preview container.
 */
public interface PlayView {
    void setPlayViewListener(PlayViewListener listener);

    void initView(Context context, ViewGroup viewContainer, ViewGroup previewContainer);

    TextureView getRemoteTextureView();

    TextureView getLocalTextureView();

    View getView();

    void release();

    void stopPlay();

    void pausePlay();

    void resumePlay();

    void setPreviewVisible(boolean visible);

    void setSoundEnabled(boolean enabled);

    void startPlay();

    int getVideoSize();
}
