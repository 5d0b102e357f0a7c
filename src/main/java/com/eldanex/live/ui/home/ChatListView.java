package com.eldanex.live.ui.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.eldanex.live.R;
import com.eldanex.live.adapter.ChatListAdapter;
import com.eldanex.live.sdk.bean.MessageWrapper2;

import java.util.List;

/**
 * A page listing private chat threads, with an empty view while there are none. The list is the
 * caller's, held by reference.
 */
public class ChatListView extends FrameLayout {
    private final List<MessageWrapper2> items;
    private final View emptyView;

    public ChatListView(Context context, List<MessageWrapper2> items, boolean loadMore) {
        super(context);
        this.items = items;
        LayoutInflater.from(context).inflate(R.layout.ui_view_chat_list, this, true);
        emptyView = findViewById(R.id.ui_chat_list_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ui_chat_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ChatListAdapter adapter = new ChatListAdapter(items);
        adapter.registerAdapterDataObserver(new AdapterChangeObserver(this));
        recyclerView.setAdapter(adapter);
        updateEmptyView();
    }

    final void updateEmptyView() {
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
