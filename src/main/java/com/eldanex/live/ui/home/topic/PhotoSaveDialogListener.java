/*
 * Action sheet item handler that asks the adapter to save the picture given by the string stored
 * at construction. It does not look at the item passed in.
 */
package com.eldanex.live.ui.home.topic;

import com.eldanex.live.lib.widget.ui.ActionSheet;

class PhotoSaveDialogListener implements ActionSheet.DialogItemListener {
    final PicCheckActivity.PhotoCheckAdapter adapter;
    final String text;

    PhotoSaveDialogListener(PicCheckActivity.PhotoCheckAdapter adapter, String str) {
        this.adapter = adapter;
        text = str;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        adapter.savePic(text);
    }
}
