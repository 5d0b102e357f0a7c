/*
 * Paging trigger for GuardianListView. When scrolling stops with the last row visible, it marks
 * the owner as loading and asks for currentPage + 1. It does nothing once currentPage reaches
 * totalPage, or while a load is running.
 */
package com.eldanex.live.ui.personal;

import android.support.v7.widget.RecyclerView;

class GuardianScrollListener extends RecyclerView.OnScrollListener {
    final GuardianListView owner;

    GuardianScrollListener(GuardianListView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (owner.currentPage >= owner.totalPage || owner.loading) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastVisibleItem = owner.layoutManager.findLastVisibleItemPosition();
            int totalItemCount = owner.guardians.size();
            if (lastVisibleItem == totalItemCount - 1) {
                owner.loading = true;
                owner.loadPage(owner.currentPage + 1);
            }
        }
    }
}
