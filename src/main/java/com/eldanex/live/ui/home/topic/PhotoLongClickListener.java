/*
 * Long-press handler that opens the adapter's picture menu for the stored string. It returns true
 * so the press counts as handled.
 */
package com.eldanex.live.ui.home.topic;

import android.view.View;

class PhotoLongClickListener implements View.OnLongClickListener {
    final PicCheckActivity.PhotoCheckAdapter adapter;
    final String text;

    PhotoLongClickListener(PicCheckActivity.PhotoCheckAdapter adapter, String str) {
        this.adapter = adapter;
        text = str;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.showPicMenu(text);
        return true;
    }
}
