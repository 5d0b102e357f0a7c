/*
 * Reports the position of the photo whose delete button was clicked to the adapter's
 * dataChangedListener, if one is set.
 */
package com.eldanex.live.sdk.adapter;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {

    final PhotoPickerAdapter adapter;
    /**
     * Fixed when the listener is made in getView, so it names the row as it was at that bind.
     */
    final int position;

    PhotoClickListener(PhotoPickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.dataChangedListener != null) {
            adapter.dataChangedListener.onDataChanged(position);
        }
    }
}
