/*
 * Receives the private conversations loaded for ConversationSelectDialog and writes straight into
 * that dialog's list, views, adapter and request object. Each conversation becomes a
 * ConversationInfo whose user info comes from the local store. When that info is missing, it is
 * requested over the network and filled in later by the dialog's RoomUserInfo handler.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.view.View;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.room.green.DaoHelper;
import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.sdk.ui.im.ConversationInfo;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

class ConversationListCallback extends RongIMClient.ResultCallback {
    final ConversationSelectDialog selectDialog;

    ConversationListCallback(ConversationSelectDialog dialog) {
        selectDialog = dialog;
    }

    /**
     * A null or empty result only swaps the list for the empty view; stale items stay in
     * conversationItems.
     */
    public void onConversationsLoaded(List<Conversation> list) {
        if (list == null || list.size() == 0) {
            selectDialog.listView.setVisibility(View.GONE);
            selectDialog.emptyView.setVisibility(View.VISIBLE);
        } else {
            selectDialog.listView.setVisibility(View.VISIBLE);
            selectDialog.emptyView.setVisibility(View.GONE);
            selectDialog.conversationItems.clear();
            for (Conversation conversation : list) {
                ConversationInfo conversationInfo = new ConversationInfo();
                conversationInfo.conversation = conversation;

                // The target id must be numeric. It is stored in the timestamp field, which the
                // dialog's user-info handler matches against uid.
                long userId = Long.valueOf(conversation.getTargetId());
                conversationInfo.timestamp = userId;

                LiveUserInfo liveUserInfo = DaoHelper.loadUserInfo(userId);
                if (liveUserInfo == null) {
                    selectDialog.dataRequest.getUserInfo(userId);
                } else {
                    conversationInfo.userInfo = liveUserInfo;
                }
                selectDialog.conversationItems.add(conversationInfo);
            }
            // One full redraw after all rows are rebuilt.
            selectDialog.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Logger2.log("RoomChatListDialog", (new StringBuilder()).append("load conversation list error: ")
                .append(errorCode.getMessage()).toString());
    }

    @Override
    public void onSuccess(Object obj) {
        onConversationsLoaded((List) obj);
    }

}
