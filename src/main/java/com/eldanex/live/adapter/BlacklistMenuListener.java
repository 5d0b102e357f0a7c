/*
 * Handles the long-press menu choice for one AttentionFansAdapter row. For the blacklist entry it
 * removes the held user from the adapter's list, sends setBlacklist for that uid and redraws every
 * row.
 */
package com.eldanex.live.adapter;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.ListMenuDialog;

import java.util.List;

class BlacklistMenuListener extends ListMenuDialog.MenuCallback {

	final AttentionFansAdapter.AttentionFansViewHolder holder;

	BlacklistMenuListener(AttentionFansAdapter.AttentionFansViewHolder holder, List list) {
		super(list);
		this.holder = holder;
	}

	@Override
	public void onClick(String item) {
		if (item.equals(holder.adapter.context.getString(R.string.li_room_to_black_fire))) {
			holder.adapter.items.remove(holder.user);

			holder.adapter.blockManager.setBlacklist(holder.user.uid, false);

			holder.adapter.notifyDataSetChanged();
		}
	}

}
