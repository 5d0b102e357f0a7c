package com.eldanex.live.sdk.ui.im;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the message list tells the owner through onRefresh, which closes an open panel or
 * keyboard. Returning false lets the list still scroll and click.
 */
class MessageListTouchListener implements View.OnTouchListener {

    final IMMessageListView listView;

    MessageListTouchListener(IMMessageListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && listView.loadListener != null) {
            listView.loadListener.onRefresh();
        }
        return false;
    }
}
