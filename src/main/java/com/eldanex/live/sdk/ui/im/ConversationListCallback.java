/*
 * Turns the IM client's conversation list into ConversationInfo rows for ConversationListActivity,
 * attaching cached user profiles and requesting missing ones. A null or empty result shows the
 * empty view instead, and errors are only logged.
 */
package com.eldanex.live.sdk.ui.im;

import android.view.View;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.room.green.DaoHelper;
import com.eldanex.live.sdk.room.green.LiveUserInfo;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

class ConversationListCallback extends RongIMClient.ResultCallback<List<Conversation>> {

	final ConversationListActivity owner;

	ConversationListCallback(ConversationListActivity owner) {
		this.owner = owner;
	}

	public void onError(RongIMClient.ErrorCode errorCode) {
		Logger2.logError("ConversationListActivity", "load conversation list error: " + errorCode.getMessage());
	}

	public void onSuccess(List<Conversation>h) {
		loadConversations(h);
	}

	public void loadConversations(List<Conversation>h) {
		// On an empty result the old rows are hidden, not cleared.
		if ((h == null) || (h.size() == 0)) {
			owner.recyclerView.setVisibility(View.GONE);
			owner.emptyView.setVisibility(View.VISIBLE);
		} else {
			// Cleared before refilling, so each result rebuilds the list completely rather than
			// appending.
			owner.conversations.clear();
			for (Conversation conversation : h) {
				ConversationInfo item = new ConversationInfo();
				item.conversation = conversation;
				// Target ids are parsed as numbers; a non-numeric id throws NumberFormatException
				// and stops the whole load.
				long userId = Long.valueOf(conversation.getTargetId());
				item.timestamp = userId;
				LiveUserInfo userInfo = DaoHelper.loadUserInfo(userId);
				if (userInfo == null) {
					(owner.userActions).getUserInfo(userId);
				} else {
					item.userInfo = userInfo;
				}
				owner.conversations.add(item);
			}
			owner.adapter.notifyDataSetChanged();
		}
	}
}
