/*
 * Action sheet item handler that opens the adapter's report menu. It does not look at which item
 * was picked.
 */
package com.eldanex.live.ui.home.topic;

import com.eldanex.live.lib.widget.ui.ActionSheet;

class PhotoDeleteDialogListener implements ActionSheet.DialogItemListener {
    final PicCheckActivity.PhotoCheckAdapter adapter;

    PhotoDeleteDialogListener(PicCheckActivity.PhotoCheckAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        adapter.showReportMenu();
    }
}
