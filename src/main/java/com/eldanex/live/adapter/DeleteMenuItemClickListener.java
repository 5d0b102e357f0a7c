/*
 * Handles a choice in the menu shown for the viewer's own comments: the comment comes from the
 * menu's selected data, item 0 opens a confirmation dialog whose positive button deletes it, and
 * the menu is closed after any choice.
 */
package com.eldanex.live.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.eldanex.live.R;
import com.eldanex.live.model.PostComment;
import com.eldanex.live.ui.topic.TopicDetailActivity;
import com.eldanex.live.utils.UIUtils;

class DeleteMenuItemClickListener implements AdapterView.OnItemClickListener {
    final TopicDetailAdapter adapter;
    final TopicDetailActivity activity;

    DeleteMenuItemClickListener(TopicDetailAdapter adapter, TopicDetailActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The comment is the object the menu was shown with; a null result skips the dialog.
        final PostComment comment = (PostComment) adapter.deleteMenu.getSelectedData();
        switch (position) {
            case 0: // 删除评论
                if (comment != null) {
                    // Nothing is deleted here; the request is sent only from DeleteConfirmListener
                    // after the user confirms.
                    UIUtils.showConfirmDialog(activity, null,
                            adapter.activity.getString(R.string.li_room_picker_confirm_to_delete),
                            adapter.activity.getString(R.string.li_sdk_btn_confirm),
                            adapter.activity.getResources().getString(R.string.li_sdk_btn_cancel),
                            new DeleteConfirmListener(this, comment), null, true);
                }
                break;
            default:
                break;
        }
        // This runs for every position, including cancel, so any pick closes the menu.
        if (adapter.deleteMenu.isShowing()) {
            adapter.deleteMenu.dismiss();
        }
    }
}
