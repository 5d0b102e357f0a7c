/*
 * Forwards a click on a featured-detail row's voice view to the holder's audio listener. It passes
 * the voice view and the visibility of its dot indicator. When no listener is set, the click does
 * nothing.
 */
package com.eldanex.live.ui.message;

import android.view.View;

class FeaturedDetailItemClickListener implements View.OnClickListener{
    final FeaturedDetailFragment.FeaturedDetailAdapter.FeaturedDetailViewHolder viewHolder;

    FeaturedDetailItemClickListener(FeaturedDetailFragment.FeaturedDetailAdapter.FeaturedDetailViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if(viewHolder.clickListener != null){
            viewHolder.clickListener.onAudioPlayClick(viewHolder.voicePlayView, viewHolder.voicePlayView.getIvDot().getVisibility());
        }
    }
}
