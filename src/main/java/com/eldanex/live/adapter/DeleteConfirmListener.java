/*
 * Handles the answer to the delete-comment confirmation dialog.
 */
package com.eldanex.live.adapter;

import android.content.DialogInterface;

import com.eldanex.live.model.PostComment;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteMenuItemClickListener parentListener;
    final PostComment comment;

    DeleteConfirmListener(DeleteMenuItemClickListener parentListener, PostComment comment) {
        this.parentListener = parentListener;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int button) {
        // Only the positive button sends the delete, reaching the requester through the parent
        // menu listener's adapter and activity with the comment's post id and comment id; any
        // other button just lets the dialog close.
        switch (button) {
            case DialogInterface.BUTTON_POSITIVE:
                parentListener.adapter.activity.topicRequester.deleteComment(comment.postId, comment.id);
                break;
            default:
                break;
        }
    }
}
