/*
 * Handles BaseListLayout's pull gestures: pulling down reloads page 0 and pulling up loads the
 * next page. Each gesture first checks the network and only shows a toast when offline, and it
 * skips the request while loading is true. A delayed task ends the refresh indicator whatever the
 * outcome, 1500 ms after a pull down and 800 ms after a pull up, not when the data arrives.
 */
package com.eldanex.live.ui;

import android.support.v7.widget.RecyclerView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
	final BaseListLayout listView;

	RefreshListener(BaseListLayout listView) {
		this.listView = listView;
	}

	// pull down: reload the first page
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		// When offline no request is made, but the delayed task below still ends the indicator.
		if (!NetworkUtils.isNetworkConnected(listView.getContext())) {
			ToastUtils.showToast(listView.getContext(), listView.getContext().getString(R.string.li_room_net_error));
		} else {
			if (!listView.loading) {
				listView.loading = true;
				listView.loadPage(0);
			}
		}
		listView.refreshView.postDelayed(new RefreshDoneTask(this), 1500);
	}

	// pull up: load the next page
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		Logger2.log("LiveBaseListView", "onPullUpToRefresh,currentpage+" + listView.currentPage + ",mTptalpage=" + listView.totalPages);
		if (!NetworkUtils.isNetworkConnected(listView.getContext())) {
			ToastUtils.showToast(listView.getContext(), listView.getContext().getString(R.string.li_room_net_error));
		} else {
			Logger2.log("LiveBaseListView", "pos=" + listView.layoutManager.findLastVisibleItemPosition() + " mDatas.size()=" + listView.items.size());

			// Same next-page test as LoadMoreScrollListener; with totalPages 0 or 1, currentPage 0
			// falls to the no-more branch.
			if (listView.currentPage < listView.totalPages - 1) {
				if (!listView.loading) {
					Logger2.log("LiveBaseListView", "onPullUpToRefresh(),(!Utils.isNetworkConnected(getContext()))" + (!NetworkUtils.isNetworkConnected(listView.getContext())));
					listView.loading = true;
					listView.loadPage(listView.currentPage + 1);
				}
			} else if (listView.currentPage >= listView.totalPages - 1) {
				//没有更多数据
				listView.refreshView.postDelayed(new LoadMoreDoneTask(this), 800);
				ToastUtils.showToast(listView.getContext(), R.string.li_room_home_nomore);
			}
		}
		listView.refreshView.postDelayed(new PullUpDoneTask(this), 800);
	}
}
