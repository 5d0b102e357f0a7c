/*
 * Click handler for a my-topic item's voice play view. If the holder has a listener, it receives
 * the play view and the current visibility of that view's dot.
 */
package com.eldanex.live.ui.personal;

import android.view.View;

class MyTopicItemClickListener implements View.OnClickListener {
    final MyTopicView.MyTopicViewHolder holder;

    MyTopicItemClickListener(MyTopicView.MyTopicViewHolder holder_) {
        holder = holder_;
    }

    @Override
    public void onClick(View v) {
        if (holder.audioPlayViewClick != null)
            holder.audioPlayViewClick.onAudioPlayClick(holder.voicePlayView, holder.voicePlayView.getIvDot().getVisibility());
    }
}
