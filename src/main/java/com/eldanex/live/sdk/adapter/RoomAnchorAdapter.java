/*
 * Pager of blurred anchor cover images that repeats the anchor list to look endless: the page
 * count is eighty times the number of anchors, and each position maps to an anchor by remainder.
 * Each page view gets its position as its view id, which destroyItem uses to find and remove it.
 */
package com.eldanex.live.sdk.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.bean.RoomInfoBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class RoomAnchorAdapter extends PagerAdapter {

	public boolean singleAnchor = false;
	private String TAG = RoomAnchorAdapter.class.getSimpleName();
	public ArrayList<RoomInfoBean> anchors;

	private final Activity activity;

	public RoomAnchorAdapter(ArrayList<RoomInfoBean> anchorList, Activity activity) {
		this.activity = activity;
		// singleAnchor is set here from the list's size at construction; anchorList must be
		// non-null.
		if (anchorList.size() == 1) {
			singleAnchor = true;
		} else {
			singleAnchor = false;
		}
		this.anchors = anchorList;
	}

	public int getAnchorCount() {
		return anchors.size();
	}

	public boolean isSingleAnchor() {
		return singleAnchor;
	}

	@Override
	public int getCount() {
		// An empty or null list still reports 80 pages, which instantiateItem fills without an
		// image.
		return (anchors == null || anchors.size() == 0) ? 80 : 80 * anchors.size();
	}

	public ArrayList<RoomInfoBean> getAnchors() {
		return anchors;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Example: with 3 anchors, position 100 maps to 100 % 3 = 1; with no anchors, -1 skips the
		// image load.
		int count = (anchors.size() == 0) ? -1 : position % anchors.size();

		View view = LayoutInflater.from(container.getContext()).inflate(
				R.layout.view_room_item, null);
		final ImageView sdvAnchor = (ImageView) view
				.findViewById(R.id.sdv_anchor_img);
		sdvAnchor.setVisibility(View.VISIBLE);
		WeakReference<ImageView> ivAnchor = new WeakReference<ImageView>(sdvAnchor);
		if (count > -1) {
			// The cover is centre-cropped to the screen size, then blurred with radius 25 and
			// sampling 2; the placeholder shows while it loads.
			Glide.with(activity)
					.load(Uri.parse(anchors.get(count).midHeadImg))
					.placeholder(R.drawable.room_live_finish_bg)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.bitmapTransform(
							new jp.wasabeef.glide.transformations.CropTransformation(activity, NetworkUtils.getScreenWidth(),
									NetworkUtils.getScreenHeight(), jp.wasabeef.glide.transformations.CropTransformation.CropType.CENTER),
							new jp.wasabeef.glide.transformations.BlurTransformation(activity, 25, 2))
					.into(ivAnchor.get());
		}

		// destroyItem finds the page again by this id.
		view.setId(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = container.findViewById(position);
		container.removeView(view);
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every page as gone makes the pager recreate all pages on notifyDataSetChanged.
		return PagerAdapter.POSITION_NONE;
	}

}
