/*
 * Shows a paged list of posts fetched with HomeRequest.getMyUpvoteList, ten items per request.
 * Each reply comes back as a PostPage event, which onEventPraiseMeTopic handles on the main thread
 * and merges into dataHolder; dataHolder's posts list is the one given to the adapter. Pull-down
 * and taps on the empty view reload page 0, while pull-up asks for the page after
 * dataHolder.curPage and sets loadingMore. The activity registers with the event bus in onCreate,
 * before the first request, and unregisters in onDestroy, where it also posts a SelectEvent with
 * 10014.
 */
package com.eldanex.live.ui.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.adapter.ReplyMePraiseAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.model.PostPage;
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

public class PraiseMeTopicActivity extends LiveBaseFragmentActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    PullToRefreshRecyclerView ptrRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    protected WrapAdapter wrapAdapter;
    private ReplyMePraiseAdapter adapter;
    /**
     * Its posts list is handed to the adapter in initViews, and the event handler only changes it
     * in place with clear and addAll. curPage records the last page merged in.
     */
    private PostPage dataHolder = new PostPage();
    private HomeRequest dataLoader;
    private ListEmptyView emptyView;
    /**
     * Set by pull-up; it only decides whether an empty page produces the no-more toast.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_praise_me_topic);
        RoomLog.log("PraiseMeTopicActivity", "onCreate()");
        setTitle(getString(R.string.li_app_receiver_praise));
        // Registered before the first request so that the reply event has a subscriber.
        EventBusHelper.getInstance().register(this);
        dataLoader = new HomeRequest();
        initViews();
        if (isNetworkAvailable()) {
            dataLoader.getMyUpvoteList(0, 10);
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
        adapter = new ReplyMePraiseAdapter(dataHolder.posts);
        // The real adapter sits inside WrapAdapter, so list changes are announced through
        // wrapAdapter.
        wrapAdapter = new WrapAdapter<>(adapter);
        recyclerView.setAdapter(wrapAdapter);
        emptyView = (ListEmptyView) findViewById(R.id.view_empty);
        emptyView.setErrorType(13);
        // Tapping the empty view retries page 0; see onClick.
        emptyView.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPraiseMeTopic(PostPage topicList) {
        // Ends any pull animation and the loading indicator for every reply, whether or not it
        // succeeded.
        ptrRecyclerView.onRefreshComplete();
        hideLoading();
        if (topicList.isSuccess()) {
            // A page past totalPage only shows a toast and clears loadingMore. The list is left as
            // is.
            if (topicList.curPage > topicList.totalPage) {
                ToastUtils.showToast(this, R.string.li_room_home_nomore);
                loadingMore = false;
                return;
            }
            // Page 0 replaces the whole list, and any other page is appended only if it is past
            // the held page. Example: holding page 2, a reply for page 3 is appended and curPage
            // becomes 3. A repeated page 2 gives the no-more toast and leaves the list alone.
            if (topicList.curPage == 0) {
                if (topicList.posts.size() == 0 && loadingMore) {
                    ToastUtils.showToast(this, R.string.li_room_home_nomore);
                }
                dataHolder.curPage = topicList.curPage;
                dataHolder.posts.clear();
                dataHolder.posts.addAll(topicList.posts);
            } else {
                if (topicList.curPage < dataHolder.curPage + 1) {
                    ToastUtils.showToast(this, R.string.li_room_home_nomore);
                } else {
                    if (topicList.posts.isEmpty() && loadingMore) {
                        ToastUtils.showToast(this, R.string.li_room_home_nomore);
                    }
                    dataHolder.curPage = topicList.curPage;
                    dataHolder.posts.addAll(topicList.posts);
                }
            }
            // The empty view follows the merged list rather than the reply, so an empty later page
            // keeps the earlier posts on screen.
            if (dataHolder.posts.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // loadingMore is cleared on every success.
            loadingMore = false;
            wrapAdapter.notifyDataSetChanged();
        }
        // Checked separately from isSuccess, so an error reply only adds a toast after the refresh
        // and loading reset above.
        if (topicList.isError()) {
            ToastUtils.showToast(this, topicList.getErrorMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        EventBusHelper.getInstance().post(new IntEvents.SelectEvent(10014));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        if (isNetworkAvailable()) {
            dataLoader.getMyUpvoteList(0, 10);
        } else {
            ptrRecyclerView.onRefreshComplete();
        }
        // Scheduled 1.5 s later whether or not a request was sent.
        ptrRecyclerView.postDelayed(new PraiseMeRefreshTask(this), 1500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        // Example: with curPage 3 this asks for page 4, size 10.
        dataLoader.getMyUpvoteList(dataHolder.curPage + 1, 10);
        loadingMore = true;
        ptrRecyclerView.postDelayed(new PraiseMeReloadTask(this), 1500);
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
        // Pauses the shared IjkAudioPlayer whenever this screen stops.
        IjkAudioPlayer.getInstance(this.getApplicationContext()).pausePlay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_empty:
                if (isNetworkAvailable()) {
                    dataLoader.getMyUpvoteList(0, 10);
                    showLoading();
                }
                break;
        }
    }
}
