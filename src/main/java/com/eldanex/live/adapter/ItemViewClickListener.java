/*
 * Passes a tap on a row's root view to the adapter's item click listener, giving it the view
 * captured at bind time, and ignores the tap when no listener is set.
 */
package com.eldanex.live.adapter;

import android.view.View;

class ItemViewClickListener implements View.OnClickListener {
    final TopicDetailAdapter adapter;
    final View view;

    ItemViewClickListener(TopicDetailAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mOnItemClickListener != null)
            adapter.mOnItemClickListener.onClick(view);
    }
}
