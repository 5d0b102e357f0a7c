/*
 * Handles a choice in the menu shown for other users' comments: position 0 starts a reply to the
 * selected comment, position 1 opens the report menu for its id, and any other position, such as
 * cancel, only closes the menu.
 */
package com.eldanex.live.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.eldanex.live.model.PostComment;

class ReplyMenuItemClickListener implements AdapterView.OnItemClickListener {
    final TopicDetailAdapter adapter;

    ReplyMenuItemClickListener(TopicDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        final PostComment comment = (PostComment) adapter.replyMenu.getSelectedData();
        if (comment != null) {
            switch (position) {
                case 0: // 回复
                    adapter.activity.startReply(comment);
                    break;
                case 1: // 举报
                    adapter.activity.showReportMenu(comment.id);
                    break;
                default:
                    break;
            }
        }
        // The menu is closed even when the selected comment is null.
        if (adapter.replyMenu.isShowing()) {
            adapter.replyMenu.dismiss();
        }
    }
}
