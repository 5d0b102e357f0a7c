/*
 * Pauses the owner's stored audio player when a scroll state change leaves that player's list item
 * outside the first and last visible positions.
 */
package com.eldanex.live.ui.circle;

import android.support.v7.widget.RecyclerView;

class AudioScrollListener extends RecyclerView.OnScrollListener {
    final AudioAutoPlayList owner;

    AudioScrollListener(AudioAutoPlayList owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Nothing is checked until the owner has a layout manager.
        if (owner.layoutManager != null) {
            int lastVisibleItem = owner.layoutManager.findLastVisibleItemPosition();
            int firstVisibleItem = owner.layoutManager.findFirstVisibleItemPosition();
            // pause the playing audio once its item has scrolled out of view
            if (owner.audioPlayView != null && owner.audioPlayView.getCurrentSate() == 1) {
                int position = owner.audioPlayView.getListItemPosition();
                // Example: with positions 3 to 7 visible, a player at position 9 is paused and one
                // at position 5 keeps its state.
                if (position < firstVisibleItem || position > lastVisibleItem) {
                    owner.audioPlayView.pausePlay(false);
                }
            }
        }
    }
}
