/*
 * Forwards a click on the add-photo button to the owning PhotoPickerAdapter's photoPickerListener,
 * and does nothing while no listener is set.
 */
package com.eldanex.live.sdk.adapter;

import android.view.View;

class AddPhotoClickListener implements View.OnClickListener {
    final PhotoPickerAdapter adapter;

    AddPhotoClickListener(PhotoPickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.photoPickerListener != null) {
            adapter.photoPickerListener.onAddPhotoClicked();
        }
    }
}
