/*
 * Shows the charm ranking as a pull-to-refresh list, or shows an empty or error panel in its
 * place. A request goes out through HomeRequest on construction, on a pull-down handled by
 * CharmListRefreshListener, and on a tap of the error panel. Ranking results and follow outcomes
 * come back as event-bus events handled on the main thread. The loading flag is shared with the
 * refresh listener: it is set when a request starts and cleared only when a CharmListBean arrives,
 * so pulls made while a request is pending start nothing new.
 */
package com.eldanex.live.ui.home.richlist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.adapter.AnchorCheckListener;
import com.eldanex.live.sdk.bean.CharmListBean;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.view.LittlePullRefreshHeader;
import com.eldanex.live.testint.LiveApplication;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CharmListView extends FrameLayout implements View.OnClickListener, AnchorCheckListener {

    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place, never
     * reassigned after initViews.
     */
    protected List<CharmListBean.CharmBean> items;
    protected CharmRankAdapter adapter;
    protected RecyclerView recyclerView;
    protected boolean loading = false;
    protected PullToRefreshRecyclerView refreshLayout;
    protected LinearLayoutManager layoutManager;
    public View emptyView;
    public TextView emptyTextView;
    public View errorView;
    private HomeRequest presenter;

    public CharmListView(Context context) {
        super(context);
        // Registering before initData means a response posted before this view is attached still
        // reaches it.
        EventBusHelper.getInstance().register(this);
        // initViews must come first, because the event handlers use the adapter, list and panels
        // it creates.
        initViews();
        initData();
    }

    private void initData() {
        presenter = new HomeRequest();
        if (!loading) {
            loadData();
            loading = true;
        }
    }

    private void initViews() {
        items = new ArrayList<CharmListBean.CharmBean>();
        // attachToRoot is true, so the layout's children become children of this FrameLayout and
        // the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.li_layout_general_list, this, true);
        refreshLayout = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_view);
        refreshLayout.setHeaderLayout(new LittlePullRefreshHeader(getContext()));
        recyclerView = refreshLayout.getRefreshableView();
        // This declares that adapter changes do not resize the RecyclerView itself, so updates can
        // skip a full relayout.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The id comes from an overridable method so that a subclass can give its list a different
        // id.
        recyclerView.setId(getRecyclerViewId());
        // Only a pull from the top triggers a refresh, so the listener's pull-up callback has
        // nothing to handle.
        refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        adapter = new CharmRankAdapter(items);
        recyclerView.setAdapter(adapter);

        errorView = findViewById(R.id.rl_error);
        errorView.setOnClickListener(this);
        TextView tvClick = (TextView) findViewById(R.id.tv_click);

        SpannableString clickText = new SpannableString(getResources().getString(R.string.li_room_tv_not_net_click));
        tvClick.setText(clickText);

        emptyView = findViewById(R.id.rl_empty);
        emptyTextView = (TextView) findViewById(R.id.tv_empty_text);
        emptyTextView.setText(getEmptyText());

        setupRefreshListener();
    }


    protected int getRecyclerViewId() {
        return R.id.charm_layout;
    }

    protected void setupRefreshListener() {
        refreshLayout.setOnRefreshListener(new CharmListRefreshListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCharmListBean(CharmListBean response) {
        // This is cleared first so that every response, success or not, lets the next pull start a
        // request.
        loading = false;
        if (response.isSuccess()) {
            if (response.charmList != null) {
                if (response.charmList.list != null && response.charmList.list.size() > 0) {
                    items.clear();
                    items.addAll(response.charmList.list);
                    showView(2);
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } else {
                    // The items list is left untouched here, so it keeps any earlier rows while
                    // the empty panel hides them.
                    showView(0);
                }
            }
        } else {
            if (items == null || items.size() == 0) {
                showView(1);
            } else {
                ToastUtils.showToast(getContext(), getResources().getString(R.string.li_room_circle_loading_fail));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(FollowBean followBean) {
        if (followBean.isSuccess()) {
            if (followBean.isFollow) {
                ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_follow_success));
            } else {
                ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_follow_cancel));
            }
            // Because of the break, only the first row whose userid matches is updated. With no
            // match the list is unchanged, yet the adapter is still redrawn after every branch.
            for (CharmListBean.CharmBean rankBean : items) {
                if (followBean.targetUid == rankBean.userid) {
                    rankBean.attention = followBean.isFollow;
                    break;
                }
            }
        } else {
            if (followBean.getCode() == 200300) {
                EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
            } else if (followBean.getCode() == 200200) {
                ToastUtils.showToast(LiveApplication.getInstance2(), followBean.getMessage());
            } else {
                ToastUtils.showToast(LiveApplication.getInstance2(), LiveApplication.getInstance2().getString(R.string.li_room_follow_fail));
            }
        }
        adapter.notifyDataSetChanged();
    }

    protected void loadData() {
        // Nothing is returned here; loading is cleared only by onEventCharmListBean.
        presenter.getIncomeRank(120);
    }


    protected CharSequence getEmptyText() {
        return getResources().getString(R.string.li_room_topic_details_empty_tip);
    }

    protected int getLayout() {
        return R.layout.li_activity_pulltorefresh_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_error:
                // The error panel is hidden before retrying, and the next response decides which
                // panel shows.
                errorView.setVisibility(View.GONE);
                loadData();
                break;
        }
    }

    @Override
    public void onAnchorChecked(boolean isAnchor, long userId) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the handlers from updating views that are no longer on
        // screen.
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    // 0: empty state, 1: error state, 2: list content
    public void showView(int viewType) {
        // Any other value leaves all three panels as they are. The list is hidden, not emptied,
        // while a panel shows.
        switch (viewType) {
            case 0:
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyTextView.setText(getEmptyText());
                refreshLayout.setVisibility(View.GONE);
                break;
            case 1:
                errorView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);

                break;
            case 2:
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);

                break;
        }
    }

}
