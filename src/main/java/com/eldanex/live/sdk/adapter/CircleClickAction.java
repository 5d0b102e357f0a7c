/*
 * Single-selection click handler for one circle row: it records the clicked position as selected,
 * notifies the adapter's listener with the circle, then clears the old row's isChecked flag, sets
 * the new one and refreshes both rows.
 */
package com.eldanex.live.sdk.adapter;

import android.view.View;

import com.eldanex.live.sdk.bean.CirclesBean;

class CircleClickAction implements View.OnClickListener {
    final CirclesAdapter.CircleHolder holder;
    final int position;
    final CirclesBean.Circle circle;

    CircleClickAction(CirclesAdapter.CircleHolder holder, int position, CirclesBean.Circle circle) {
        this.holder = holder;
        this.position = position;
        this.circle = circle;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap changes nothing, not even the selection.
        if (holder.adapter.listener != null) {
            holder.adapter.previousIndex = holder.adapter.selectedIndex;
            holder.adapter.selectedIndex = position;
            holder.adapter.listener.onCircleClick(circle);
            // Example: with row 2 selected, tapping row 5 unchecks and refreshes 2, then checks
            // and refreshes 5. Tapping 5 again makes both indices 5, so it is unchecked and then
            // rechecked, and stays checked.
            if (holder.adapter.previousIndex != -1) {
                holder.adapter.circles.get(holder.adapter.previousIndex).isChecked = false;
                holder.adapter.notifyItemChanged(holder.adapter.previousIndex);
            }
            if (holder.adapter.selectedIndex != -1) {
                holder.adapter.circles.get(holder.adapter.selectedIndex).isChecked = true;
                holder.adapter.notifyItemChanged(holder.adapter.selectedIndex);
            }
        }
    }
}
