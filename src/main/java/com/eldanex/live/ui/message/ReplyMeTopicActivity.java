/*
 * Lists comments fetched ten at a time through HomeRequest.getReplyMe. Each reply arrives as a
 * PagedCommentList event, which onEventReplyMeTopics handles on the main thread and merges into
 * dataHolder. The comments list of dataHolder is the one given to the adapter, so the screen shows
 * what that list holds after notifyDataSetChanged. Pull-down and taps on the empty view reload
 * page 0, while pull-up asks for the next page and sets loadingMore. Event bus registration spans
 * onCreate to onDestroy, and onDestroy also posts a SelectEvent with 10012.
 */
package com.eldanex.live.ui.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.adapter.ReplyMeTopicAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.model.PagedCommentList;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.event.IntEvents;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.ui.ListEmptyView;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.live.sdk.view.HomePullRefreshHeader;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.eldanex.medialibrary.player.IjkAudioPlayer;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.kevin.wraprecyclerview.WrapAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplyMeTopicActivity extends LiveBaseFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    PullToRefreshRecyclerView ptrRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    protected WrapAdapter wrapAdapter;
    private ReplyMeTopicAdapter adapter;
    /**
     * curPage records the last page merged in. The comments list is changed in place because the
     * adapter was built with it.
     */
    private PagedCommentList dataHolder = new PagedCommentList();

    private HomeRequest dataLoader;
    private ListEmptyView emptyView;
    private boolean loadingMore;   //正在执行加载跟多操作

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoomLog.log("ReplyMeTopicActivity", "onCreate()");
        setContentView(R.layout.li_activity_reply_me_topic);
        setTitle(getString(R.string.li_app_message_reply_me));
        // Must come before the first getReplyMe call so that a subscriber exists when the reply is
        // posted.
        EventBusHelper.getInstance().register(this);
        dataLoader = new HomeRequest();
        initViews();
        if (isNetworkAvailable()) {
            dataLoader.getReplyMe(0, 10);
            showLoading();
        }
    }

    private void initViews() {
        ptrRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.ptr_activity_reply_me);
        ptrRecyclerView.setHeaderLayout(new HomePullRefreshHeader(this));
        ptrRecyclerView.setFooterLayout(new HomeFooterLoadingLayout(this));
        ptrRecyclerView.setOnRefreshListener(this);
        recyclerView = ptrRecyclerView.getRefreshableView();
        recyclerView.setId(R.id.rev_personal_topic);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ReplyMeTopicAdapter(dataHolder.comments);
        wrapAdapter = new WrapAdapter<>(adapter);
        recyclerView.setAdapter(wrapAdapter);

        emptyView = (ListEmptyView) findViewById(R.id.view_empty);
        emptyView.setErrorType(13);
        emptyView.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReplyMeTopics(PagedCommentList favList) {
        ptrRecyclerView.onRefreshComplete();
        hideLoading();
        if (favList.isSuccess()) {
            // A page beyond totalPage is ignored apart from a toast and the reset of loadingMore.
            if (favList.curPage > favList.totalPage) {
                ToastUtils.showToast(this, R.string.li_room_home_nomore);
                loadingMore = false;
                return;
            }
            // A reply for page 0 replaces all held comments. The no-more toast shows for an empty
            // page 0 only while loadingMore is set.
            if (favList.curPage == 0) {
                if (favList.comments.size() == 0 && loadingMore) {
                    ToastUtils.showToast(this, R.string.li_room_home_nomore);
                }
                dataHolder.curPage = favList.curPage;
                dataHolder.comments.clear();
                dataHolder.comments.addAll(favList.comments);
            } else {
                // Pages at or below the held page are dropped with a toast. Example: holding page
                // 1, page 2 is appended and becomes curPage. A second page 1 changes nothing but
                // still clears loadingMore below.
                if (favList.curPage < dataHolder.curPage + 1) {
                    ToastUtils.showToast(this, R.string.li_room_home_nomore);
                } else {
                    if (favList.comments.isEmpty() && loadingMore) {
                        ToastUtils.showToast(this, R.string.li_room_home_nomore);
                    }
                    dataHolder.curPage = favList.curPage;
                    dataHolder.comments.addAll(favList.comments);
                }
            }
            // Visibility depends on the merged list, so the empty view shows only when no comments
            // are held at all.
            if (dataHolder.comments.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            loadingMore = false;
            wrapAdapter.notifyDataSetChanged();
        }
        // Handled apart from the success branch: an error shows its message and leaves the list as
        // it was.
        if (favList.isError()) {
            ToastUtils.showToast(this, favList.getErrorMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        EventBusHelper.getInstance().post(new IntEvents.SelectEvent(10012));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        if (isNetworkAvailable()) {
            dataLoader.getReplyMe(0, 10);
        } else {
            ptrRecyclerView.onRefreshComplete();
        }
        // Queues a ReplyMeRefreshTask 1.5 s later, even when offline and the refresh was ended at
        // once.
        ptrRecyclerView.postDelayed(new ReplyMeRefreshTask(this), 1500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        // Asks for curPage + 1, so from a fresh page 0 this requests page 1.
        dataLoader.getReplyMe(dataHolder.curPage + 1, 10);
        loadingMore = true;
        ptrRecyclerView.postDelayed(new ReplyMeReloadTask(this), 1500);
    }

    private boolean isNetworkAvailable() {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showToast(this, R.string.li_room_network_cut_error);
            return false;
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The shared IjkAudioPlayer is paused whenever this screen stops.
        IjkAudioPlayer.getInstance(this.getApplicationContext()).pausePlay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_empty:
                // The same retry as pull-down, but with the loading indicator shown, since there
                // is no pull animation here.
                if (isNetworkAvailable()) {
                    dataLoader.getReplyMe(0, 10);
                    showLoading();
                }
                break;
        }
    }
}
