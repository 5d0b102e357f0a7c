/*
 * A ViewPager adapter that shows banner images inside a looping pager, one SimpleDraweeView per
 * banner kept in a cache keyed by page position. With more than one banner, pager positions go
 * through LoopPagerAdapterWrapper: the real position keys the cache and the item position picks
 * the banner; with one banner both use the raw position. Each created view scales its image to
 * fill the page and gets a HomeTabClickListener carrying the adapter, both positions and the
 * banner. The class also has two helpers that split colon- and comma-separated address text into
 * ServerAddressBean objects, and it saves no pager state.
 */
package com.eldanex.live.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.lib.widget.ui.LoopPagerAdapterWrapper;
import com.eldanex.live.lib.widget.ui.LoopViewPager;
import com.eldanex.live.model.Banner;
import com.eldanex.live.sdk.bean.ServerAddressBean;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter {

	public static final String TAG = HomeViewPagerAdapter.class.getSimpleName();

	private List<Banner> items;

	Context context;

	LoopViewPager pager;

	/**
	 * Cached views are reused when the pager comes back to a position, so each banner image view
	 * is built only once.
	 */
	private SparseArray<SimpleDraweeView> viewCache;

	public HomeViewPagerAdapter(Context context, List<Banner> items,
			LoopViewPager pager) {
		super();
		this.items = items;
		this.context = context;
		this.pager = pager;
		// Only an initial capacity; the sparse array grows if more keys are stored.
		viewCache = new SparseArray<>(items.size() + 2);
	}

	public void setData(List<Banner> items) {
		// Only the list is replaced; no refresh is triggered, and views already cached keep their
		// old positions.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		int realPosition;
		if (items.size() == 1) {
			realPosition = position;
		} else {
			// The removal uses the same position mapping as instantiateItem, so it finds the view
			// cached for that page.
			realPosition = LoopPagerAdapterWrapper.getRealPosition(position);
		}
		container.removeView(viewCache.get(realPosition));

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int realPosition;
		if (items.size() == 1) {
			realPosition = position;
		} else {
			realPosition = LoopPagerAdapterWrapper.getRealPosition(position);
			// From here on, position indexes items and realPosition keys the view cache.
			position = LoopPagerAdapterWrapper.getItemPosition(position);
		}

		final Banner banner = items.get(position);

		SimpleDraweeView view = viewCache.get(realPosition);
		if (view == null) {
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			view = new SimpleDraweeView(context);
			view.setLayoutParams(lp);

			view.setHierarchy(new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(
					context.getResources())
					.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_XY)
					.build());
			// A view is created and cached only on the first visit to a real position; later
			// visits reuse it and only update the image and listener.
			viewCache.put(realPosition, view);
		}

		view.setImageURI(Uri.parse(items.get(position).img));

		// A new listener is set on each instantiation, so it always carries the current banner and
		// positions.
		view.setOnClickListener(new HomeTabClickListener(this, realPosition, position, banner));

		try {
			// addView throws if the cached view still has a parent; the exception is ignored and
			// the cached view is returned anyway.
			container.addView(view, 0);

		} catch (Exception e) {
		}
		return view;
	}

	/*******************************************
     * 抽取解析数据得出链接域名和端口号
	 * 
	 */
	final ServerAddressBean parseSingle(String serAddressSingle) {
		ServerAddressBean mAddress = null;
		try {
			String[] serAddressList = serAddressSingle.split(":");
			if (serAddressList != null && serAddressList.length > 0) {
				mAddress = new ServerAddressBean();
				mAddress.csId = Integer.parseInt(serAddressList[0]);
				mAddress.csHost = serAddressList[1];
				mAddress.csPort = Integer.parseInt(serAddressList[2]);
			}
		} catch (Exception e) {
		}
		return mAddress;

	}

	/**
	 * Splits comma-separated host:port pairs into beans in order. An exception ends the loop, and
	 * the list returned holds the pairs parsed before the failing one.
	 */
	final ArrayList<ServerAddressBean> parseList(String serAddressList) {
		ArrayList<ServerAddressBean> mAddressList = new ArrayList<ServerAddressBean>();
		try {
			String[] serAddressSplit = serAddressList.split(",");
			if (serAddressSplit != null && serAddressSplit.length > 0) {
				for (String single : serAddressSplit) {
					String[] serAddressSingle = single.split(":");
					ServerAddressBean mAddress = new ServerAddressBean();
					mAddress.host = serAddressSingle[0];
					mAddress.port = Integer.parseInt(serAddressSingle[1]);
					mAddressList.add(mAddress);
				}
			}
		} catch (Exception e) {
		}

		return mAddressList;
	}

	@Override
	public void restoreState(Parcelable p, ClassLoader l) {

	}

	@Override
	public android.os.Parcelable saveState() {
		// No page state is saved, and restoreState ignores what it receives.
		return null;
	}

	public void startUpdate(View v) {

	}

	public void finishUpdate(View v) {

	}

}
