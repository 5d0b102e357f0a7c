/*
 * Lists live rooms in a RecyclerView, one row per RoomInfoBean showing avatar, name, level, place
 * and online count. bindItem stores the bean as the avatar's tag. The static holder has no link to
 * the adapter, so it reads that tag back on an avatar tap and enters the room through
 * UIUtils.enterLiveRoom. The holder listens for taps only on the avatar.
 */
package com.eldanex.live.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.utils.UIUtils;

import java.util.ArrayList;

public class HomeAttentionAdapter extends RecyclerView.Adapter {

	private ArrayList<RoomInfoBean> items;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((HomeAttentionViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createAttentionViewHolder(parent, viewType);
	}

	public HomeAttentionAdapter(ArrayList<RoomInfoBean> items) {
		this.items = items;
	}

	@Override
	public int getItemViewType(int position) {
		// Every position reports view type 1, and onCreateViewHolder ignores the type and inflates
		// the same row.
		return 1;
	}

	public HomeAttentionViewHolder createAttentionViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.li_layout_home_attention_item, parent, false);
		return new HomeAttentionViewHolder(view);
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows, so bindItem never runs against it.
		return items == null ? 0 : items.size();
	}

	public void bindItem(HomeAttentionViewHolder holder, int position) {
		RoomInfoBean info = items.get(position);
		holder.levelLayout.setLevel(info.level);
		holder.headImage.setImageURI(Uri.parse(info.midHeadImg));
		// The online count follows a fixed prefix, so online 23 shows as "LIVE 23".
		holder.livingNumberText.setText("LIVE " + info.online);
		holder.locationText.setText(info.place);
		holder.nameText.setText(info.userName);
		// The tag is the only way onClick reaches the bound bean. It is replaced on every bind, so
		// a recycled row opens the room of the item it now shows.
		holder.headImage.setTag(info);
	}

	/*
	 * 关注Item ViewHolder
	 */
	public static class HomeAttentionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private final SimpleDraweeView headImage;
		private final TextView nameText;
		private final LevelLayout levelLayout;
		private final TextView locationText;
		private final TextView livingNumberText;

		public HomeAttentionViewHolder(View itemView) {
			super(itemView);
			headImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_header);
			nameText = (TextView) itemView.findViewById(R.id.tv_username);
			levelLayout = (LevelLayout) itemView.findViewById(R.id.ll_level);
			locationText = (TextView) itemView.findViewById(R.id.tv_location);
			livingNumberText = (TextView) itemView.findViewById(R.id.tv_living_number);
			headImage.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			Object obj = v.getTag();
			// The instanceof check skips the tap when no bean has been tagged on the view yet.
			if (obj instanceof RoomInfoBean) {
				RoomInfoBean info = (RoomInfoBean) obj;
                UIUtils.enterLiveRoom(v.getContext(),
                        info.roomId, info.uid, info.userName, info.midHeadImg, true, info.weight,
                        info.video, info.servers, info.csServer, info.type);
			}
		}
	}
}
