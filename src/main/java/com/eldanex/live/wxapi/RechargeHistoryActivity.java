/*
 * Shows the user's recharge records as a paged list that loads more on pull-up. Page 1 of size 10
 * is requested on create, and each BeanRecordPage event either replaces the list (current page 1)
 * or appends to it. historyData's records list is the same list the adapter displays, so replies
 * change it in place and then notify the wrapping adapter. An empty view appears when no records
 * are loaded, and tapping it reloads page 1.
 */
package com.eldanex.live.wxapi;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.adapter.RechargeHistoryAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.model.BeanRecordPage;
import com.eldanex.live.request.WithdrawApi;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.ui.ListEmptyView;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.kevin.wraprecyclerview.WrapAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 充值记录
 **/
public class RechargeHistoryActivity extends LiveBaseFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    PullToRefreshRecyclerView refreshLayout;
    protected WrapAdapter wrapAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private RechargeHistoryAdapter historyAdapter;
    private ListEmptyView emptyView;

    /**
     * Its records list is shared with historyAdapter, so it is only cleared and filled, never
     * replaced. Its pageNo holds the last loaded page.
     */
    private BeanRecordPage historyData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_recharge_history);
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        setTitle(getString(R.string.li_room_live_recharge_record));
        addLeftButton(R.drawable.li_btn_back);

        // Must exist before initViews, which hands its records list to the adapter.
        historyData = new BeanRecordPage();

        initViews();
        EventBusHelper.getInstance().register(this);
        // Registration comes before the first request so the reply event is delivered.
        loadHistory(1);

        RoomRequest.getAccountBalance();
    }

    private void loadHistory(int pageNo) {
        // When offline, only a toast is shown: no request is sent and no loading indicator
        // appears.
        if (!checkNetwork()) return;
        // 获取充值记录
        WithdrawApi.requestOrderRecord(pageNo, 10);
        showLoading();
    }

    private void initViews() {
        refreshLayout = (PullToRefreshRecyclerView) findViewById(R.id.ptr_list);
        refreshLayout.setFooterLayout(new HomeFooterLoadingLayout(this));
        refreshLayout.setOnRefreshListener(this);

        recyclerView = refreshLayout.getRefreshableView();
        recyclerView.setId(R.id.rev_personal_topic);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        historyAdapter = new RechargeHistoryAdapter(historyData.records);
        // The wrapper is what the RecyclerView displays, so change notifications go to wrapAdapter
        // rather than to historyAdapter.
        wrapAdapter = new WrapAdapter<>(historyAdapter);
        recyclerView.setAdapter(wrapAdapter);

        emptyView = (ListEmptyView) findViewById(R.id.view_empty);
        emptyView.setErrorType(14);
        emptyView.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRechargeHistory(BeanRecordPage response) {
        // The refresh indicator and the loading view are cleared for every reply, whether it
        // succeeds or fails.
        refreshLayout.onRefreshComplete();
        hideLoading();
        if (response.isSuccess()) {
            // A page past the last one only shows the "no more" toast and leaves the list
            // unchanged; for example, pageNo 4 with totalPage 3. When totalPage is 0 this check is
            // skipped.
            if (response.pageNo > response.totalPage && response.totalPage != 0) {
                ToastUtils.showToast(this, R.string.li_room_home_nomore);
            } else {
                // The first page replaces the rows and stores response.pageNo. Later pages append
                // and store response.currentPage.
                if (response.currentPage == 1) {
                    historyData.pageNo = response.pageNo;
                    historyData.records.clear();
                    historyData.records.addAll(response.records);
                } else {
                    if (response.records.isEmpty()) {
                        ToastUtils.showToast(this, R.string.li_room_home_nomore);
                    }
                    historyData.pageNo = response.currentPage;
                    historyData.records.addAll(response.records);
                }

                // The empty view follows the merged list, so an empty first page shows it, while
                // an empty later page keeps the existing rows.
                if (historyData.records.size() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                wrapAdapter.notifyDataSetChanged();
            }
        } else if (response.hasErrorMessage()) {
            ToastUtils.showToast(this, response.getErrorMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty view hides it and reloads from page 1.
        emptyView.setVisibility(View.GONE);
        loadHistory(1);
    }

    /**
     * Pull-down does nothing; reloading from the start happens through the empty view.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // With no rows it requests page 1, otherwise the page after historyData.pageNo; for
        // example, pageNo 2 requests page 3. pageNo advances only when a reply arrives, so a
        // second pull before then asks for the same page.
        loadHistory(historyData.records.size() == 0 ? 1 : historyData.pageNo + 1);
        // Posts a RechargeHistoryRefresher built with this activity to run 1500 ms later.
        refreshLayout.postDelayed(new RechargeHistoryRefresher(this), 1500);
    }

    private boolean checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.li_room_net_error);
            return false;
        }
        return true;
    }
}
