/*
 * Confirms deletion of one chat message. It looks up the message's index in the adapter's chats
 * list, removes it, reports that single position with notifyItemRemoved, closes the dialog and
 * posts a DismissEvent on the event bus.
 */
package com.eldanex.live.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.sdk.bean.MessageWrapper2;
import com.eldanex.live.sdk.event.IntEvents;

class DeleteConfirmClickListener implements View.OnClickListener {

	final ChatListAdapter.ChatViewHolder host;
	final MessageWrapper2 item;
	final AlertDialog dialog;

	DeleteConfirmClickListener(ChatListAdapter.ChatViewHolder host, MessageWrapper2 item, AlertDialog dialog) {
		this.host = host;
		this.item = item;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		int pos = host.adapter.chats.indexOf(item);
		host.adapter.chats.remove(pos);
		host.adapter.notifyItemRemoved(pos);
		dialog.dismiss();
		EventBusHelper.getInstance().post(new IntEvents.DismissEvent());
	}

}
