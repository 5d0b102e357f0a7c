/*
 * Shows the circle list as a page of BaseListLayout. A request for page 1 of the circles goes out
 * when the view is attached to a window and when the base class asks for page 0. The reply comes
 * back as a CirclesBean event on the main thread, and onEventCircleList puts it into the adapter.
 */
package com.eldanex.live.ui.home.topic;

import android.content.Context;

import com.eldanex.live.R;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.bean.CirclesBean;
import com.eldanex.live.ui.BaseListLayout;
import com.eldanex.live.ui.circle.CircleListAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子列表
 */

public class CircleListFragment extends BaseListLayout<CirclesBean.Circle> {

    protected HomeRequest request = new HomeRequest();
    private CircleListAdapter adapter;


    public CircleListFragment(Context context) {
        super(context);
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.circle_layout_recyclerview;
    }

    @Override
    protected void setupAdapter() {
        // The adapter wraps the base class's items list.
        adapter = new CircleListAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadPage(int page) {
        // Page 0 maps to a request for page 1, and any other page number loads nothing.
        if (page == 0) {
            loading = true;
            request.getCirclesList(1);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        request.getCirclesList(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCircleList(CirclesBean bean) {
        // This handler only acts on events whose count is 0. For those, loading is cleared even
        // when the response failed or is empty, and in those cases the adapter keeps the data it
        // already has.
        if (bean != null && bean.count == 0) {
            loading = false;
            if (bean.isSuccess() && bean.circleList != null && bean.circleList.list.size() > 0) {
                adapter.setData(bean.circleList.list);
            }
        }
    }
}
