/*
 * Binds a list of circles to RecyclerView rows that all use one layout, and opens the tapped
 * circle through UIUtils.openCircle. setData swaps in a new list and redraws every row.
 */
package com.eldanex.live.ui.circle;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.CirclesBean;
import com.eldanex.live.utils.UIUtils;

import java.util.List;

public class CircleListAdapter extends RecyclerView.Adapter {

	/**
	 * Must be non-null, because getItemCount reads its size and setData can replace it.
	 */
	protected List<CirclesBean.Circle> circles;

	public CircleListAdapter(List<CirclesBean.Circle> circles) {
		this.circles = circles;
	}

	public void setData(List<CirclesBean.Circle> circles) {
		this.circles = circles;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return new CircleItemHolder(inflater.inflate(
				R.layout.li_circle_layout_item, parent, false));

	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((CircleItemHolder) holder).bind(circles.get(position), position);
	}

	@Override
	public int getItemCount() {
		return circles.size();
	}

	private class CircleItemHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {

		public CircleItemHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
			background = (SimpleDraweeView) itemView
					.findViewById(R.id.sdv_circle_bg);
			titleView = (TextView) itemView.findViewById(R.id.tv_title_com);
			colorView = (TextView) itemView.findViewById(R.id.tv_circle_color);
			descriptionView = (TextView) itemView.findViewById(R.id.tv_circle_des);
			nameView = (TextView) itemView.findViewById(R.id.tv_circle_name);
		}

		SimpleDraweeView background;
		TextView colorView;
		TextView nameView;
		TextView descriptionView;
		TextView titleView;

		public CirclesBean.Circle circle;

		/**
		 * Only the row at position 0 shows the title view. Color.parseColor throws
		 * IllegalArgumentException for a color string it cannot parse, and the picture string is
		 * parsed as a Uri.
		 */
		public void bind(CirclesBean.Circle item, int position) {
			if (position == 0) {
				titleView.setVisibility(View.VISIBLE);
			} else {
				titleView.setVisibility(View.GONE);
			}
			// Kept for onClick, which opens whichever circle the holder was last bound to.
			this.circle = item;
			background.setImageURI(Uri.parse(item.picture));
			colorView.setBackgroundColor(Color.parseColor(item.color));
			nameView.setText(item.name);
			descriptionView.setText(item.description);
		}

		@Override
		public void onClick(View v) {
			UIUtils.openCircle(v.getContext(), circle);
		}

	}

}
