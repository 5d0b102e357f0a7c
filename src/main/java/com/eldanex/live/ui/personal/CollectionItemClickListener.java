/*
 * Click handler for a collection item's voice play view. When the holder has a listener, it passes
 * the play view and the current visibility of that view's dot to the listener.
 */
package com.eldanex.live.ui.personal;

import android.view.View;

class CollectionItemClickListener implements View.OnClickListener {
    final MyCollectionTopicView.MyCollectionTopicViewHolder holder;

    CollectionItemClickListener(MyCollectionTopicView.MyCollectionTopicViewHolder holder_) {
        holder = holder_;
    }

    @Override
    public void onClick(View v) {
        if (holder.audioPlayViewClick != null)
            holder.audioPlayViewClick.onAudioPlayClick(holder.voicePlayView, holder.voicePlayView.getIvDot().getVisibility());
    }
}
