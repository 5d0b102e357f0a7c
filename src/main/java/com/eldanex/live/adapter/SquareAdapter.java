/*
 * Builds the square page: position 0 is always a SquareHeaderView, and every later position is an
 * anchor card for items[position - 1]. The header is created once, on first demand, and then
 * reused. Data given earlier through setGuanzhuData or setCharmListTop3Data is held in fields and
 * handed to the header when it is made. Tapping an anchor avatar replaces the SDK's roomTags with
 * the whole list and then either reports the anchor to the AnchorSelectListener or enters its
 * room.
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
import com.eldanex.live.request.PageListResult;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.CharmListBean;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.ui.LevelLayout;
import com.eldanex.live.sdk.view.LabelView;
import com.eldanex.live.ui.home.AnchorSelectListener;
import com.eldanex.live.ui.home.square.SquareHeaderView;
import com.eldanex.live.utils.UIUtils;

import java.util.ArrayList;

public class SquareAdapter extends RecyclerView.Adapter {

	private ArrayList<RoomInfoBean> items;
	private SquareHeaderView headerView;
	private AnchorSelectListener itemClickListener;
	/**
	 * Kept so that a header created later still gets the data; null means none has been given yet.
	 */
	private PageListResult.TaggedPageList guanzhuData;
	private CharmListBean charmTop3;

	public SquareAdapter(ArrayList<RoomInfoBean> items, AnchorSelectListener itemClickListener) {
		this.items = items;
		this.itemClickListener = itemClickListener;

	}

	/**
	 * Stored, forwarded to the header if it already exists, and passed to it when it is created.
	 */
	public void setGuanzhuData(PageListResult.TaggedPageList guanzhuData) {
		this.guanzhuData = guanzhuData;
		if (headerView != null) {
			headerView.setGuanzhuData(guanzhuData);
		}
	}

	/**
	 * Stored, forwarded to the header if it already exists, and passed to it when it is created.
	 */
	public void setCharmListTop3Data(CharmListBean top3) {
		this.charmTop3 = top3;
		if (headerView != null) {
			headerView.setCharmListTOP3Data(top3);
		}
	}

	/**
	 * Type 1 builds an anchor card; any other type, in practice 2, yields the shared header.
	 */
	public SquareViewHolder createHolder(ViewGroup viewGroup, int type) {
		SquareViewHolder vh;
		if (type == 1) {// is anchor view
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.li_layout_home_latest_item, viewGroup, false);
			vh = new LatestViewHolder(view, this);
		} else {
			// A single header instance serves every header holder, and creating it pushes any data
			// already stored.
			if (headerView == null) {
				headerView = new SquareHeaderView(viewGroup.getContext());
				if (guanzhuData != null) {
					headerView.setGuanzhuData(guanzhuData);
				}
				if (charmTop3 != null) {
					headerView.setCharmListTOP3Data(charmTop3);
				}
			}

			vh = new SquareHeaderHolder(headerView);
		}

		return vh;
	}

	abstract class SquareViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public SquareViewHolder(View view) {
			super(view);
		}

		public abstract void bindItem(RoomInfoBean data);
	}

	@Override
	public int getItemViewType(int position) {
		// 2 marks the header and 1 an anchor card.
		return position == 0 ? 2 : 1;
	}

	@Override
	public int getItemCount() {
		// A null or empty list still shows the header, for a count of 1; with 4 anchors the count
		// is 5.
		return items != null && items.size() > 0 ? items.size() + 1 : 1;
	}

	public void bindHolder(SquareViewHolder holder, int position) {
		int type = getItemViewType(position);

		// The header has nothing to bind; its content comes through the data setters.
		if (type == 1) {
			// Example: position 3 binds items[2].
			RoomInfoBean item = items.get(position - 1);
			holder.bindItem(item);
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((SquareViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
		return createHolder(viewGroup, type);
	}

	private class LatestViewHolder extends SquareViewHolder {
		private SimpleDraweeView avatarView;
		private TextView nameView;
		private LevelLayout levelView;
		/**
		 * The adapter passed in, used to reach its itemClickListener.
		 */
		private SquareAdapter owner;
		public LabelView tagLabel;

		public LatestViewHolder(View view, SquareAdapter owner) {
			super(view);

			this.owner = owner;
			avatarView = (SimpleDraweeView) view.findViewById(R.id.li_latest_head1);

			nameView = (TextView) view.findViewById(R.id.li_latest_name1);
			levelView = (LevelLayout) view.findViewById(R.id.ib_pm_level);
			tagLabel = (LabelView) view.findViewById(R.id.lv_tag);

			// Only the avatar takes clicks, and it carries the item in its tag.
			avatarView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {

			// roomTags is replaced with the full list before the tag is checked, so this happens
			// even when the avatar carries no item.
			LiveSdkManager.getInstance().roomTags.clear();
			LiveSdkManager.getInstance().roomTags.addAll(items);
			Object tmp = v.getTag();
			if (tmp instanceof RoomInfoBean) {
				RoomInfoBean data = (RoomInfoBean) tmp;
				if (owner.itemClickListener != null) {
					owner.itemClickListener.onAnchorSelected(data);
				} else {
					UIUtils.enterLiveRoom(v.getContext(), data.roomId, data.uid, data.userName, data.bigHeadImg, true, data.weight,
							data.video, data.servers,data.csServer,data.type);
				}

			}

		}

		@Override
		public void bindItem(RoomInfoBean data) {
			avatarView.setImageURI(Uri.parse(data.midHeadImg));
			nameView.setText(data.userName);

			if (data.tag != null && !TextUtils.isEmpty(data.tag)) {
				tagLabel.setVisibility(View.VISIBLE);
				tagLabel.setText(data.tag);
			} else {
				tagLabel.setVisibility(View.GONE);
			}

			levelView.setLevel(data.level);

			// The tag is set last, after the views are filled, and onClick reads it back.
			avatarView.setTag(data);

		}

	}

	private class SquareHeaderHolder extends SquareViewHolder {
		public SquareHeaderHolder(View headerView) {
			super(headerView);
		}

		@Override
		public void bindItem(RoomInfoBean data) {
		}

		@Override
		public void onClick(View v) {

		}
	}
}
