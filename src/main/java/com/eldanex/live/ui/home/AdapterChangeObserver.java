/*
 * Keeps a ChatListView's empty view in step with its adapter: after a full data change or a
 * removed range of items, it asks the list to update that view.
 */
package com.eldanex.live.ui.home;

import android.support.v7.widget.RecyclerView;

class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    final ChatListView listView;
    AdapterChangeObserver(ChatListView chatlistview) {
        listView = chatlistview;
    }

    @Override
    public void onChanged()
    {
        super.onChanged();
        listView.updateEmptyView();
    }

    @Override
    public void onItemRangeRemoved(int i, int j)
    {
        super.onItemRangeRemoved(i, j);
        listView.updateEmptyView();
    }
}
