/*
 * Shows live rooms in a list that always begins with a 12dp-wide blank cell, so position 0 holds
 * no room and position k shows items[k-1]. Tapping a room's content area replaces the SDK's
 * roomTags with the whole list and enters that room.
 */
package com.eldanex.live.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.utils.UIUtils;

import java.util.List;

public class LiveShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<RoomInfoBean> items;

	public LiveShowAdapter(List<RoomInfoBean> liveData) {
		this.items = liveData;
	}

	/**
	 * Only swaps the list; the caller must notify the adapter for the rows to redraw.
	 */
	public void setData(List<RoomInfoBean> liveData) {
		this.items = liveData;
	}

	@Override
	public int getItemViewType(int position) {
		int ret;

		// Type 0 is only ever returned for position 0, the blank cell.
		if (position == 0) {
			ret = 0;
		} else {
			ret = 1;
		}
		return ret;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder vh = null;

		if (viewType == 0) {
			TextView paddingView = new TextView(parent.getContext());
			RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(NetworkUtils.dp2px(parent.getContext(), 12.0F), RecyclerView.LayoutParams.MATCH_PARENT);
			paddingView.setLayoutParams(lp);
			vh = new PaddingViewHolder(paddingView);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_live_show_view_item, parent, false);
			vh = new LiveShowViewHolder(view);
		}

		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		int type = getItemViewType(position);

		if (type == 0) {
			return;
		}

		if (type == 1) {
			LiveShowViewHolder viewHolder = (LiveShowViewHolder) holder;
			// 首项有padding
			int itemPosition = position - 1;

			// Example: with three rooms the count is 4, and position 3 binds items[2].
			RoomInfoBean item = items.get(itemPosition);
			viewHolder.bindItem(item);
		}
	}

	/**
	 * An empty list still yields one row, the blank cell.
	 */
	@Override
	public int getItemCount() {
		// 首项有padding
		int count = items.size() + 1;

		return count;
	}

	private class LiveShowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private final SimpleDraweeView backgroundView;
		private final RelativeLayout contentView;

		public LiveShowViewHolder(View view) {
			super(view);
			backgroundView = (SimpleDraweeView) view.findViewById(R.id.live_show_bg);
			contentView = (RelativeLayout) view.findViewById(R.id.fl_show_content);
			// Only the content area takes clicks; the background image does not.
			contentView.setOnClickListener(this);
		}

		public void bindItem(RoomInfoBean data) {
			// The room is kept in the content view's tag, which onClick reads back.
			contentView.setTag(data);
			backgroundView.setImageURI(Uri.parse(data.bigHeadImg));
		}

		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			if (tag instanceof RoomInfoBean) {
				RoomInfoBean data = (RoomInfoBean) tag;
				LiveSdkManager.getInstance().roomTags.clear();
				// roomTags gets every room in this list, not only the tapped one.
				LiveSdkManager.getInstance().roomTags.addAll(items);
				UIUtils.enterLiveRoom(v.getContext(), data.roomId, data.uid, data.userName, data.bigHeadImg, true, data.weight, data.video,
						data.servers,data.csServer,data.type);
			}
		}
	}

	/**
	 * 首项有padding.
	 */
	private class PaddingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public PaddingViewHolder(View paddingView) {
			super(paddingView);
		}

		@Override
		public void onClick(View v) {
		}
	}
}
