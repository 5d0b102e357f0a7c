/*
 * Deletes a conversation when the delete dialog is tapped: it dismisses the dialog, removes the
 * entry from the adapter's list and animates the removal, then asks the IM client to remove the
 * conversation, whose callback also clears its messages.
 */
package com.eldanex.live.sdk.ui.im;

import android.app.AlertDialog;
import android.view.View;

import io.rong.imlib.RongIMClient;

class DeleteClickListener implements View.OnClickListener {

	final ConversationListAdapter.ConversationViewHolder holder;

	final AlertDialog dialog;

	DeleteClickListener(ConversationListAdapter.ConversationViewHolder holder, AlertDialog dialog) {
		this.holder = holder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
		int position = holder.adapter.conversations.indexOf(holder.conversation);
		holder.adapter.conversations.remove(position);
		// Uses the same index, so the adapter's positions stay in step with the list.
		holder.adapter.notifyItemRemoved(position);
		RongIMClient.getInstance().removeConversation(holder.conversation.conversation.getConversationType(), holder.conversation.conversation.getTargetId(), new RemoveConversationCallback(this));
	}
}
