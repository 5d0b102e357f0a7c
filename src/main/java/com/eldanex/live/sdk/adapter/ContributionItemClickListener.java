/*
 * Opens the personal page of the user in a tapped contribution row. It reads the user id from the
 * name view tag set during binding, and ignores ids of zero or below.
 */
package com.eldanex.live.sdk.adapter;

import android.view.View;

class ContributionItemClickListener implements View.OnClickListener {

    final ContributionAdapter.ContributionViewHolder holder;
    final ContributionAdapter adapter;

    ContributionItemClickListener(ContributionAdapter.ContributionViewHolder holder, ContributionAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        long id = (long) holder.nameView.getTag();
        if (id > 0) {
            adapter.openProfile(id);
        }
    }
}
