/*
 * Loads the weekly rich ranking one page at a time and shows it in the list it inherits from
 * RichBaseView. loadPage asks followManager for a page, first clearing the shared items list when
 * the page is 1. The reply arrives later as a RichWeekListBean2 event on the main thread, where
 * rows are appended and the adapter, empty view and pull mode are updated. onAnchorChecked turns a
 * follow tap into a follow request.
 */
package com.eldanex.live.ui.home.richlist;

import android.content.Context;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.RichWeekListBean2;
import com.eldanex.live.testint.LiveApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RichWeekListView extends RichBaseView {

    public RichWeekListView(final Context context) {
        super(context);
    }

    @Override
    protected void loadPage(final int page) {
        super.loadPage(page);
        requestRichWeekList(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRichWeekList(RichWeekListBean2 pBean) {
        // This runs for successful and failed replies alike, so the loading state is cleared
        // before either branch.
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loading = false;
        if (pBean.isSuccess()) {
            if (pBean.userList != null && pBean.userList.size() > 0) {
                Logger2.info("RichWeekListView", "CLASS RichWeekListView," + "周榜下发数据:" + pBean.userList.size());
                recyclerView.setVisibility(View.VISIBLE);

                totalPages = pBean.pageCount;
                items.addAll(pBean.userList);
                anchorAdapter.setAnchorList(items);
                // Once the current page reaches pageCount, pull mode is limited to
                // PULL_FROM_START, so no further page is pulled from the end. For example,
                // pageCount 3 stops after page 3 loads.
                if (currentPage == totalPages) {
                    refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            }

            // The empty view with type 7 shows only when neither earlier pages nor this reply hold
            // a user. An empty page that arrives after earlier rows keeps those rows on screen.
            if ((items == null || items.size() == 0) && (pBean.userList == null || pBean.userList.size() <=0)) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setErrorType(7);
                emptyView.setVisibility(View.VISIBLE);
            }
            wrapAdapter.notifyDataSetChanged();
        } else {
            // On failure the rows already shown stay; the empty view with type 8 appears only when
            // nothing has been loaded.
            if (items == null || items.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setErrorType(8);
                emptyView.setVisibility(View.VISIBLE);
            }
            Logger2.info("RichWeekListView", "CLASS RichWeekListView,FUNC onEventRichWeekList()," + "请求失败!");
        }
    }

    /**
     * 向服务器发送请求，获取周榜数据
     */
    public void requestRichWeekList(final int pageIndex) {
        Logger2.info("RichWeekListView", "CLASS RichWeekListView, reqRichWeekList()," + "请求数据!");
        // Page 1 starts over, so the event handler appends to a cleared list; later pages add to
        // what is already there.
        if (pageIndex == 1) {
            items.clear();
        }
        followManager.getTopWeekRank(pageIndex, LiveSdkManager.getInstance().getUid());
    }

    @Override
    public void onAnchorChecked(boolean result, long pUid) {
        // Following one's own entry shows a toast instead of sending a request. Only positive uids
        // are followed; other values do nothing.
        if(pUid==LiveSdkManager.getInstance().getUid()) {
            ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_dont_follow));
        }
        else if(pUid>0){
            followManager.follow(pUid);
        }
    }
}
