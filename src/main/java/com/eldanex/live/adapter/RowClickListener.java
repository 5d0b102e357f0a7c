/*
 * Opens the personal page of the user bound to a row when its item view is clicked, by calling
 * openProfile on the adapter given last to the constructor with the holder's name view, whose tag
 * holds the uid.
 */
package com.eldanex.live.adapter;

import android.view.View;

class RowClickListener implements View.OnClickListener {
    final RichListAdapter adapter;
    final RichListAdapter.RichViewHolder holder;
    final RichListAdapter outerAdapter;

    RowClickListener(RichListAdapter.RichViewHolder richViewHolder, RichListAdapter oA, RichListAdapter adapter) {
        this.holder = richViewHolder;
        this.outerAdapter = oA;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.openProfile(holder.nameView, holder.attentionToggle.isChecked());
    }

}
