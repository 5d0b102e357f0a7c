/*
 * The total rich ranking view: loadPage requests a page of the overall rank through the shared
 * RoomRequest, and the reply arrives as a UserPageBean event on the main thread. Page 1 clears
 * items first, and later pages append to them, so the adapter always holds every loaded page. The
 * reply handler clears loading, sets totalPages, and turns off pull-up after the last page. Follow
 * toggles from the list are sent here, except for the viewer's own id.
 */
package com.eldanex.live.ui.home.richlist;

import android.content.Context;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.UserPageBean;
import com.eldanex.live.testint.LiveApplication;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RichTotalListView extends RichBaseView {
    public RichTotalListView(Context context) {
        super(context);
    }

    @Override
    public void onAnchorChecked(boolean follow, long targetUid) {
        long uid = LiveSdkManager.getInstance().getUid();
        if (targetUid == uid) {
            ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_dont_follow));
        } else {
            // Ids of 0 or below are dropped without a request.
            if (targetUid > 0)
                followManager.follow(targetUid);
        }
    }

    @Override
    protected void loadPage(int page) {
    	super.loadPage(page);
        loadWeekList(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRichToTalListBean(UserPageBean bean) {
        // Both views are hidden first, and one of the branches below may show the empty view
        // again.
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loading = false;
        if (bean.isSuccess()) {
            if (bean.userList != null && bean.userList.size() > 0) {
                Logger2.info("RichTotalListView", "CLASS RichTotalListView,总榜下发数据:" + bean.userList.size());
                recyclerView.setVisibility(View.VISIBLE);
                totalPages = bean.pageCount;
                items.addAll(bean.userList);
                anchorAdapter.setAnchorList(items);

                // For example, with pageCount 3 the reply for page 3 leaves only pull-down active,
                // until a page 1 load turns pull-up back on.
                if (currentPage == totalPages) {
                    refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }

            // The empty view with type 7 is shown only when there are no items at all, so an empty
            // later page keeps the rows already shown.
            if ((items == null || items.size() == 0) && (bean.userList == null || bean.userList.size() <= 0)) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setErrorType(7);
                emptyView.setVisibility(View.VISIBLE);
            }
            wrapAdapter.notifyDataSetChanged();
        } else {
            // A failed request shows error type 8 only when nothing is on screen; otherwise the
            // loaded rows stay.
            if (items == null || items.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setErrorType(8);
                emptyView.setVisibility(View.VISIBLE);
            }
            Logger2.info("RichTotalListView", "CLASS RichTotalListView,FUNC RichToTalListBean(),请求失败!");
        }
    }
    public void loadWeekList(int page) {
        Logger2.info("RichTotalListView", "CLASS RichTotalListView, reqRichWeekList(),请求数据!");
        // Page 1 starts a fresh list, so a pull-down replaces the rows instead of adding to them.
        if (page == 1) {
            items.clear();
        }
        followManager.getTopAllRank(page, LiveSdkManager.getInstance().getUid());
    }
}
