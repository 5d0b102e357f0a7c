/*
 * Shows a list of RoomInfoBean users in a RecyclerView, one inflated row per entry of the shared
 * items list. Tapping a row opens that user's personal page. Long-pressing a row shows a two-entry
 * ListMenuDialog whose callback, BlacklistMenuListener, reaches back through the holder's adapter
 * field. That callback removes the user from items, calls setBlacklist on blockManager and
 * refreshes the whole list. Every bind hides and disables the row's follow toggle.
 */
package com.eldanex.live.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.ListMenuDialog;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.ui.LevelLayout;

import java.util.ArrayList;
import java.util.List;

public class AttentionFansAdapter extends RecyclerView.Adapter {

	/**
	 * Used for string lookups and for opening personal pages, both here and by
	 * BlacklistMenuListener through the holder.
	 */
	Context context;
	/**
	 * Held by reference, not copied. BlacklistMenuListener removes entries from it in place, so
	 * the caller's list shrinks as well.
	 */
	List<RoomInfoBean> items;
	RoomRequest blockManager;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever returns AttentionFansViewHolder.
		bindItem((AttentionFansViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createFansViewHolder(parent, viewType);
	}

	public AttentionFansAdapter(Context context, List<RoomInfoBean> items) {
		this.items = items;
		this.context = context;
		blockManager = new RoomRequest();
	}

	public AttentionFansViewHolder createFansViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.li_item_attention_fans_list, parent, false);
		return new AttentionFansViewHolder(view);
	}

	public void bindItem(AttentionFansViewHolder holder, int position) {
		RoomInfoBean info = items.get(position);
		holder.bindUser(info);
	}

	@Override
	public int getItemCount() {
		// A null list shows as zero rows, so bindItem is never reached with it.
		return items == null ? 0 : items.size();
	}

	class AttentionFansViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		// 供菜单监听器访问所属适配器
		final AttentionFansAdapter adapter = AttentionFansAdapter.this;
		private SimpleDraweeView headImage;
		private TextView nameText;
		private TextView signText;
		private ToggleButton followToggle;
		private LevelLayout levelLayout;
		private ImageView genderImage;
		/**
		 * Bean from the latest bindUser call. It stays null until the first bind, which is why
		 * onClick checks it, and the blacklist callback reads it to know whom to remove.
		 */
		RoomInfoBean user;

		public AttentionFansViewHolder(View itemView) {
			super(itemView);
			headImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_attention_list_head);
			nameText = (TextView) itemView.findViewById(R.id.tv_attention_item_name);
			signText = (TextView) itemView.findViewById(R.id.tv_attention_item_sign);
			followToggle = (ToggleButton) itemView.findViewById(R.id.tb_attention_item);
			levelLayout = (LevelLayout) itemView.findViewById(R.id.iv_attention_item_level);
			genderImage = (ImageView) itemView.findViewById(R.id.iv_attention_item_sex);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		public void bindUser(RoomInfoBean info) {
			user = info;
			headImage.setImageURI(Uri.parse(info.smallHeadImg));
			if (TextUtils.isEmpty(info.userName)) {
				nameText.setText(R.string.li_room_default_name);
			} else {
				// Names over 10 characters are cut to their first 10 plus an ellipsis, so a
				// 12-character name shows 10 characters and the ellipsis.
				if (info.userName.length() > 10) {
					nameText.setText(info.userName.substring(0, 10) + '\u2026');
				} else {
					nameText.setText(info.userName);
				}
			}

            genderImage.setImageResource(info.gender == 0 ? R.drawable.li_icon_attention_boy
                    : R.drawable.li_icon_attention_girl);
			nameText.setTag(info.uid);
			levelLayout.setLevel(info.level);
			// The description is set first and then replaced by a placeholder string when it is
			// null or empty.
			signText.setText(info.description);
			if (TextUtils.isEmpty(info.description)) {
				signText.setText(R.string.li_room_sign_null);
			}
			followToggle.setVisibility(View.INVISIBLE);
			followToggle.setEnabled(false);
		}

		@Override
		public void onClick(View v) {
			if (user != null) {
				LiveSdkManager.openPersonalPage(context, user.uid);
			}
		}

		@Override
		public boolean onLongClick(View v) {
			// BlacklistMenuListener acts only when the chosen entry's text equals the first
			// string, so picking the cancel entry leaves the list unchanged.
			List<String> btns = new ArrayList<String>(2);
			btns.add(context.getString(R.string.li_room_to_black_fire));
			btns.add(context.getString(R.string.li_sdk_btn_cancel));
			ListMenuDialog dialog = new ListMenuDialog(v.getContext(), new BlacklistMenuListener(this, btns));
			dialog.show();
			// Returning true consumes the long press, so the row's click listener does not also
			// fire.
			return true;
		}
	}
}
