/*
 * Shows hot live rooms in a list with an optional header view at position 0, followed by one row
 * per RoomInfoBean. Each row stores its room in the item view's tag during binding, and a click
 * reads that tag back. On click the SDK's roomTags is replaced by the whole list. The room then
 * goes to the AnchorSelectListener if one was given, or opens directly otherwise.
 */
package com.eldanex.live.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.view.LabelView;
import com.eldanex.live.ui.home.AnchorSelectListener;
import com.eldanex.live.utils.UIUtils;

import java.util.List;

/**
 * @类说明: 首页-热门列表Adapter
 */
public class HotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	protected List<RoomInfoBean> items;
	private AnchorSelectListener itemClickListener;
	private View headerView;

	public HotAdapter(List<RoomInfoBean> items, AnchorSelectListener itemClickListener) {
		this.items = items;
		this.itemClickListener = itemClickListener;
	}

	public void setHeaderView(View view) {
		this.headerView = view;
	}

	@Override
	public int getItemViewType(int position) {
		int ret;

		// Type 0 needs both position 0 and a header; without a header every position is a room
		// row.
		if (position == 0 && null != headerView) {
			ret = 0;
		} else {
			ret = 1;
		}
		return ret;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		RecyclerView.ViewHolder vh = null;
		if (headerView != null && type == 0) {
			// The header reuses HotViewHolder, and its constructor recognises the header view and
			// skips the lookups.
			vh = new HotViewHolder(headerView);
		} else {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.li_item_home_hot, viewGroup, false);
			vh = new HotViewHolder(view);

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
			HotViewHolder viewHolder = (HotViewHolder) holder;
			int itemPosition = position;
			// With a header, positions shift by one: position 3 binds items[2].
			if (null != headerView) {
				itemPosition = position - 1;
			}

			RoomInfoBean item = items.get(itemPosition);
			viewHolder.bindData(item);
		}
	}

	@Override
	public int getItemCount() {
		int count = 0;

		if (null == headerView) {
			count = items.size();
		} else {
			count = items.size() + 1;
		}

		return count;
	}

	public class HotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public SimpleDraweeView anchorImageView;
		public TextView anchorNameView;
		public TextView liveTitleView;
		public TextView liveCountView;
		public LabelView tagLabel;

		public HotViewHolder(View view) {
			super(view);
			// Only room rows get these child views and a click listener; for the header the fields
			// stay null.
			if (view != headerView) {
				anchorNameView = (TextView) view.findViewById(R.id.tv_hot_anchor_name);
				liveTitleView = (TextView) view.findViewById(R.id.tv_hot_live_title);
				anchorImageView = (SimpleDraweeView) view.findViewById(R.id.iv_hot_anchor_img);
				liveCountView = (TextView) view.findViewById(R.id.tv_hot_live_count);
				tagLabel = (LabelView) view.findViewById(R.id.lv_tag);
				view.setOnClickListener(this);
			}
		}

		public void bindData(RoomInfoBean data) {
			itemView.setTag(data);

			anchorNameView.setText(data.userName);
			
			
			// INVISIBLE keeps the title's space in the layout, unlike the tag label below, which
			// uses GONE.
			if (TextUtils.isEmpty(data.liveName)) {
				liveTitleView.setVisibility(View.INVISIBLE);
			} else {
				liveTitleView.setVisibility(View.VISIBLE);
				liveTitleView.setText(data.liveName);
			}

			if (data.tag != null && !TextUtils.isEmpty(data.tag)) {
				tagLabel.setVisibility(View.VISIBLE);
				tagLabel.setText(data.tag);
			} else {
				tagLabel.setVisibility(View.GONE);
			}

			anchorImageView.setImageURI(Uri.parse(data.bigHeadImg));

			int cnt = data.online;
			liveCountView.setText(String.valueOf(cnt));
		}

		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			// The tag is set in bindData, so a row that was never bound does nothing.
			if (tag instanceof RoomInfoBean) {
				RoomInfoBean data = (RoomInfoBean) tag;
				LiveSdkManager.getInstance().roomTags.clear();
				// roomTags receives every room in this list, not just the one tapped.
				LiveSdkManager.getInstance().roomTags.addAll(items);
				if (itemClickListener != null) {
					itemClickListener.onAnchorSelected(data);
				} else {
					UIUtils.enterLiveRoom(v.getContext(), data.roomId, data.uid, data.userName, data.bigHeadImg, true, data.weight,
							data.video, data.servers,data.csServer,data.type);
				}
			}
		}

	}

}
