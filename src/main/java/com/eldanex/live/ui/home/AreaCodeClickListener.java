/*
 * Click handler for one area-code row. It passes the holder's area to the holder's item listener,
 * and does nothing when no listener is set.
 */
package com.eldanex.live.ui.home;

import android.view.View;

class AreaCodeClickListener implements android.view.View.OnClickListener {

    final AreaCodeChooseActivity.AreaViewHolder holder;
    final AreaCodeChooseActivity activity;
    AreaCodeClickListener(AreaCodeChooseActivity.AreaViewHolder areaviewholder, AreaCodeChooseActivity areacodechooseactivity) {
        holder = areaviewholder;
        activity = areacodechooseactivity;
    }

    @Override
    public void onClick(View view)
    {
        if(holder.itemClickListener != null)
        {
            // Reads holder.area at click time, so a holder that has been rebound reports its
            // current row.
            holder.itemClickListener.onItemClick(holder.area);
        }
    }
}
