/*
 * The constructor inflates the layout, hands the shared list to a ChatListAdapter, sets the empty
 * view from the list's current contents and asks RongIMClient for private conversations. The reply
 * reaches ChatListCallback, which calls showConversations to rebuild that same list and notify the
 * adapter. An AdapterChangeObserver built with this view watches the adapter.
 */
package com.eldanex.live.ui.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.eldanex.live.R;
import com.eldanex.live.adapter.ChatListAdapter;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.bean.MessageWrapper2;
import com.eldanex.live.sdk.room.green.DaoHelper;
import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.sdk.room.green.MSG;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Date;
import java.util.List;

/**
 * A page listing private chat threads, with an empty view while there are none. The list is the
 * caller's, held by reference, and filled here from the IM client's private conversations (newest
 * first), each with its latest message, its unread count and the peer as DaoHelper knows it.
 */
public class ChatListView extends FrameLayout {
    private final List<MessageWrapper2> items;
    private final View emptyView;
    private final ChatListAdapter adapter;

    public ChatListView(Context context, List<MessageWrapper2> items, boolean loadMore) {
        super(context);
        // The adapter gets this same list, so changes made here show once the adapter is notified.
        this.items = items;
        LayoutInflater.from(context).inflate(R.layout.ui_view_chat_list, this, true);
        emptyView = findViewById(R.id.ui_chat_list_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ui_chat_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChatListAdapter(items);
        // Registered before the fetch is requested, so the observer is in place for the rebuild.
        adapter.registerAdapterDataObserver(new AdapterChangeObserver(this));
        recyclerView.setAdapter(adapter);
        updateEmptyView();
        // The fetch is asynchronous: the list stays as the caller passed it until the callback
        // runs.
        RongIMClient.getInstance().getConversationList(new ChatListCallback(this), Conversation.ConversationType.PRIVATE);
    }

    final void updateEmptyView() {
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    final void showConversations(List<Conversation> conversations) {
        // Cleared first, so each reply replaces the rows instead of adding to them.
        items.clear();
        for (Conversation conversation : conversations) {
            // Target ids must be numeric strings; e.g. "10023" gives uid 10023, and anything else
            // makes Long.valueOf throw.
            long uid = Long.valueOf(conversation.getTargetId());
            LiveUserInfo userInfo = DaoHelper.loadUserInfo(uid);
            if (userInfo == null) {
                // A peer not met yet shows its id until its profile is saved.
                userInfo = new LiveUserInfo();
                userInfo.uid = uid;
                userInfo.userName = conversation.getTargetId();
                userInfo.smallHeadImg = "";
            }
            MSG msg = new MSG();
            msg.content = preview(conversation.getLatestMessage());
            msg.date = new Date(conversation.getSentTime());
            items.add(MessageWrapper2.create(msg, userInfo, conversation.getUnreadMessageCount()));
        }
        // One notification for the whole rebuilt list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Text messages show their own text, and images and voice show a fixed label. Any other
     * content, null included, shows an empty string, since instanceof is false for null.
     */
    private String preview(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            return getContext().getString(R.string.li_room_text_pic);
        } else if (content instanceof VoiceMessage) {
            return getContext().getString(R.string.li_room_text_voice);
        }
        return "";
    }

    private static class ChatListCallback extends RongIMClient.ResultCallback<List<Conversation>> {
        private final ChatListView view;

        ChatListCallback(ChatListView view) {
            this.view = view;
        }

        @Override
        public void onSuccess(List<Conversation> conversations) {
            view.showConversations(conversations);
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            // On failure the rows stay as they were and the error is only logged.
            Logger2.logError("ChatListView", "load conversation list error: " + errorCode.getMessage());
        }
    }
}
