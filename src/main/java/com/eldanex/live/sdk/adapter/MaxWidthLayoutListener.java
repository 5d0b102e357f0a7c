/*
 * Runs on a chat row's layout change and caps the name view's width so the gender icon and level
 * view fit beside it in the row. The cap is computed once, stored in the adapter's maxWidth and
 * reused for every row after that.
 */
package com.eldanex.live.sdk.adapter;

import android.view.View;
import android.view.ViewGroup;

class MaxWidthLayoutListener implements View.OnLayoutChangeListener {
    final RoomChatListAdapter.ChatViewHolder holder;

    MaxWidthLayoutListener(RoomChatListAdapter.ChatViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        // A zero width means the icons are not measured yet; returning early avoids caching a
        // value that leaves them out.
        if (holder.genderIcon.getWidth() == 0 || holder.levelView.getWidth() == 0) {
            return;
        }
        ViewGroup.MarginLayoutParams genderParams = (ViewGroup.MarginLayoutParams) holder.genderIcon.getLayoutParams();
        ViewGroup.MarginLayoutParams levelParams = (ViewGroup.MarginLayoutParams) holder.levelView.getLayoutParams();
        if (holder.adapter.maxWidth == 0) {
            // Row width minus both icons and their horizontal margins. Example: row 600, gender 40
            // with margins 4 and 4, level 80 with margins 6 and 6 gives 600 - 40 - 8 - 80 - 12 =
            // 460.
            holder.adapter.maxWidth = holder.row.getWidth() - holder.genderIcon.getWidth() - genderParams.leftMargin
                    - genderParams.rightMargin - holder.levelView.getWidth() - levelParams.leftMargin
                    - levelParams.rightMargin;
        }
        holder.nameView.setMaxWidth(holder.adapter.maxWidth);
        holder.levelView.removeOnLayoutChangeListener(holder.adapter.layoutChangeListener);
    }
}
