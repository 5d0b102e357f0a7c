/*
 * Shows one ranking as a list that refreshes by pulling from the start. Every loadPage asks the
 * data source for rankType with 0 as the second argument, whatever page is passed. Results arrive
 * as UserSearchPage events that replace the whole list. FollowBean events toast the outcome,
 * update the matching user's attention flag and redraw the rows.
 */
package com.eldanex.live.ui.circle;

import android.content.Context;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.model.UserSearchResponse;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.testint.LiveApplication;
import com.eldanex.live.ui.BaseListLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子-榜单-总榜
 */

public class CircleTotalRankList extends BaseListLayout<UserSearchResponse.UserSearchItem> {
    private RankListAdapter adapter;
    private int rankType;

    public CircleTotalRankList(Context context, int type) {
        super(context);
        rankType = type;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.circle_total_rank_view;
    }

    @Override
    protected void setupAdapter() {
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The adapter holds this same items list, so the later clear and addAll calls here are
        // what it shows once notified.
        adapter = new RankListAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadPage(int page) {
        dataSource.getRanking(rankType, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCircleWeekRankList(UserSearchResponse.UserSearchPage thisWeekList) {
        if (thisWeekList.isSuccess()) {
            // Each successful result replaces the list outright; there is no paging.
            items.clear();
            items.addAll(thisWeekList.users);

            if (items.size() > 0) {
                showView(2);
                adapter.notifyDataSetChanged();
            } else {
                showView(0);
                adapter.notifyDataSetChanged();
            }
        } else {
            // A failed load switches to showView(1) only when nothing is shown yet; otherwise the
            // existing rows stay and a toast reports the failure.
            if (items == null || items.isEmpty()) {
                showView(1);
            } else {
                ToastUtils.showToast(getContext(),
                        getResources().getString(R.string.li_room_circle_loading_fail));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowBean bean) {
        if (bean.isSuccess()) {
            if (bean.isFollow) {
                ToastUtils.showToast(LiveApplication.getInstance2(),
                        LiveApplication.getInstance2().getString(R.string.li_room_follow_success));
            } else {
                ToastUtils.showToast(LiveApplication.getInstance2(),
                        LiveApplication.getInstance2().getString(R.string.li_room_follow_cancel));
            }

            // Only the first item with the target uid is updated.
            for (UserSearchResponse.UserSearchItem item : items) {
                if (bean.targetUid == item.userId) {
                    item.attention = bean.isFollow;
                    break;
                }
            }
        } else {
            // Error 200300 posts a LoginRequiredEvent instead of showing a toast. 200200 shows the
            // follow_black message, and any other code shows the generic failure text.
            if (bean.getErrorCode() == 200300) {
                EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
            } else if (bean.getErrorCode() == 200200) {
                ToastUtils.showToast(LiveApplication.getInstance2(),
                        LiveApplication.getInstance2().getString(R.string.li_room_follow_black));
            } else {
                ToastUtils.showToast(LiveApplication.getInstance2(),
                        LiveApplication.getInstance2().getString(R.string.li_room_follow_fail));
            }
        }

        // This runs on success and on failure alike, so a ToggleButton that flipped itself on tap
        // is rebound to the stored attention value.
        adapter.notifyDataSetChanged();
    }
}
