/*
 * Base for post lists that follow one audio player while the user scrolls. A click on an item's
 * player stores that AudioPlayView, and the AudioScrollListener added in setupAdapter reads it
 * back to pause playback once that item leaves the screen. While attached to a window, the list
 * also listens on the event bus and reloads from page 0 when an event's timestamp matches a shown
 * post's id.
 */
package com.eldanex.live.ui.circle;

import android.content.Context;

import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.model.PostDetail;
import com.eldanex.live.sdk.event.LongEvents;
import com.eldanex.live.sdk.media.AudioPlayView;
import com.eldanex.live.ui.BaseListLayout;
import com.eldanex.live.ui.home.topic.AudioPlayViewClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AudioAutoPlayList extends BaseListLayout<PostDetail> implements AudioPlayViewClickListener {
    protected AudioPlayView audioPlayView;

    public AudioAutoPlayList(Context context) {
        super(context);
    }

    @Override
    protected void setupAdapter() {
        // setup audio scroll listener
        recyclerView.addOnScrollListener(new AudioScrollListener(this));
    }

    @Override
    protected boolean shouldLoadMore() {
        return false;
    }

    @Override
    public void onAudioPlayClick(AudioPlayView audioPlayer, int position) {
        // Keeps the last clicked player; AudioScrollListener reads this field after each scroll
        // state change.
        audioPlayView = audioPlayer;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attach and unregistration comes before detach, so the list gets
        // events only while it is on screen.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusHelper.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteTopic(LongEvents.TimestampEvent event) {
        for (PostDetail postDetail : items) {
            if (postDetail.postId == event.timestamp) {
                loadPage(0);
                break;
            }
        }
    }
}
