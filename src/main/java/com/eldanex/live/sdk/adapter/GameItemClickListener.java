/*
 * Passes a tap on a game row to the adapter's current GameClickListener, with the holder's layout
 * position at click time. Because the listener is fetched on each tap, one set after binding is
 * still used.
 */
package com.eldanex.live.sdk.adapter;

import android.view.View;

final class GameItemClickListener implements View.OnClickListener {

    public final void onClick(View v) {
        GameListAdapter.GameClickListener listener = this.adapter.getClickListener();
        if (listener != null) {
            listener.onItemClick(this.viewHolder.getLayoutPosition());
        }

    }

    GameItemClickListener(GameListAdapter adapter, GameListAdapter.GameViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    final GameListAdapter adapter;

    final GameListAdapter.GameViewHolder viewHolder;
}
