/*
 * Action sheet item handler that reports the activity's current post through its loader. The
 * reason sent is the text of R.string.li_app_report_fd.
 */
package com.eldanex.live.ui.home.topic;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.ActionSheet;

class ReportFraudListener implements ActionSheet.DialogItemListener {
    final PicCheckActivity.PhotoCheckAdapter adapter;

    ReportFraudListener(PicCheckActivity.PhotoCheckAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(ActionSheet.DialogItem item) {
        // getString returns the text for the current locale, so the reason sent depends on the
        // device language.
        adapter.activity.loader.reportPost(adapter.activity.postId, adapter.activity.getString(R.string.li_app_report_fd));
    }
}
