/*
 * Shows the anchor's avatar while a room is being entered: the constructor inflates the loading
 * layout and loads the given URL through ImageLoader, and loadAnchorHead can load another URL
 * later.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.utils.ImageLoader;

/**
 * 进入房间前的显示界面
 *
 */
public class RoomLoadingView extends FrameLayout {
    private SimpleDraweeView anchorHead;

    public RoomLoadingView(Context context, String anchorHeadUrl) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.li_room_loading, this, true);
        anchorHead = (SimpleDraweeView) findViewById(R.id.room_loading_anchor_head);
        loadAnchorHead(anchorHeadUrl);
    }

    public void loadAnchorHead(String headUrl) {
        if (anchorHead != null) {
            ImageLoader.loadImage(anchorHead, headUrl);
        }

    }

}
