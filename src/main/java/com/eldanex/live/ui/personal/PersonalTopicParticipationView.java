/*
 * Shows the posts the user took part in as a pull-to-refresh list of comments. The constructor
 * registers with the event bus, builds the list and asks HomeRequest for page 0. Each page comes
 * back on the main thread as a CommentList event and is merged into topicData, whose comments list
 * backs the adapter. Pull-down and taps on the empty view reload page 0, pull-up asks for curPage
 * + 1, and a delete event naming a shown post reloads page 0. The owner must call
 * unregisterEventBus, because nothing else here unregisters.
 */
package com.eldanex.live.ui.personal;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.eldanex.live.R;
import com.eldanex.live.adapter.ReplyMeTopicAdapter2;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.DividerItemDecoration;
import com.eldanex.live.model.CommentList;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.event.LongEvents;
import com.eldanex.live.sdk.ui.ListEmptyView;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.live.sdk.view.HomePullRefreshHeader;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.kevin.wraprecyclerview.WrapAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalTopicParticipationView extends FrameLayout implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    private static String TAG = "PersonalTopicParticipationView";


    PullToRefreshRecyclerView refreshView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ReplyMeTopicAdapter2 topicAdapter;
    protected WrapAdapter adapter;
    private ListEmptyView emptyView;
    /**
     * curPage records the last page merged. comments is the list the adapter reads, so it is only
     * cleared and filled in place.
     */
    private CommentList topicData = new CommentList();
    private HomeRequest presenter;

    private PersonalTopicActivity activity;

    public PersonalTopicParticipationView(PersonalTopicActivity context) {
        super(context);
        activity = context;
        presenter = new HomeRequest();
        EventBusHelper.getInstance().register(this);
        initViews(LayoutInflater.from(context).inflate(R.layout.li_view_personal_topic_participation, this));

        if (null != presenter) {
            if (checkNetwork()) {
                // Requests page 0 with 10 rows; every request below uses the same page size.
                presenter.getRelatedPosts(0, 10);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private void initViews(View view) {
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.ptr_personal_topic);
        refreshView.setHeaderLayout(new HomePullRefreshHeader(getContext()));
        refreshView.setFooterLayout(new HomeFooterLoadingLayout(getContext()));
        refreshView.setOnRefreshListener(this);
        recyclerView = refreshView.getRefreshableView();
        recyclerView.setId(R.id.rev_personal_topic);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 1, getResources().getColor(R.color.transparent_color)));
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over topicData.comments itself and wrapped by WrapAdapter, so
        // change notices go through the wrapper.
        topicAdapter = new ReplyMeTopicAdapter2(topicData.comments);
        adapter = new WrapAdapter<>(topicAdapter);
        recyclerView.setAdapter(adapter);

        emptyView = (ListEmptyView) view.findViewById(R.id.view_empty);
        emptyView.setErrorType(13);
        emptyView.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTopicParticipation(CommentList topicListBean) {
        // The refresh indicator and the loading overlay are ended for every reply, success or
        // failure, before any early return below.
        refreshView.onRefreshComplete();
        activity.hideLoading2();

        if (topicListBean.isSuccess()) {
            // Page 0 replaces all rows and resets curPage to 0.
            if (topicListBean.curPage == 0) {
                topicData.curPage = topicListBean.curPage; //curPage从0开始
                topicData.comments.clear();
                topicData.comments.addAll(topicListBean.comments);
            } else {
                // A page past totalPage, or an empty page, ends paging with a toast. curPage and
                // the empty view are left as they are.
                if (topicListBean.curPage > topicListBean.totalPage || topicListBean.comments.size() == 0) {
                    ToastUtils.showToast(activity, R.string.li_room_home_nomore);
                    return;
                } else {
                    // Stale or repeated pages are dropped. With curPage 2 already merged, a reply
                    // for page 2 is ignored and a reply for page 3 is appended.
                    if (topicListBean.curPage < topicData.curPage + 1) {
                        return;

                    }
                    topicData.curPage = topicListBean.curPage;
                    topicData.comments.addAll(topicListBean.comments);

                }
            }
            if (topicData.comments.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
        // Errors toast the reply's message; this check is separate from isSuccess.
        if (topicListBean.isError()) {
            ToastUtils.showToast(activity, topicListBean.getMessage());
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (checkNetwork()) {
            presenter.getRelatedPosts(0, 10);
            // The indicator is also ended after 1500 ms so it does not wait on the reply.
            // onEventTopicParticipation ends it again when the reply arrives.
            this.refreshView.postDelayed(new PullDownDoneRunnable(this), 1500);
        } else {
            // Without network nothing is requested, so the indicator is ended at once.
            this.refreshView.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        if (checkNetwork()) {
            // Asks for the page after the last one merged, for example page 3 when curPage is 2.
            presenter.getRelatedPosts(topicData.curPage + 1, 10);
            this.refreshView.postDelayed(new PullUpDoneRunnable(this), 1500);
        } else {
            this.refreshView.onRefreshComplete();

        }
    }


    public void unregisterEventBus() {
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.view_empty:
                if (checkNetwork()) {
                    // The loading overlay shown here is hidden by onEventTopicParticipation when
                    // the reply arrives.
                    activity.showLoading2();
                    presenter.getRelatedPosts(0, 10);
                }
                break;
        }

    }

    private boolean checkNetwork() {
        boolean isNetworkOk = true;
        // Shows the network error toast whenever it returns false.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.showToast(activity, R.string.li_room_network_cut_error);
            isNetworkOk = false;
        }
        return isNetworkOk;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDeleteComments(LongEvents.TimeRangeEvent event) {
        Logger2.log(TAG, "onEventDeleteComments(),event.topicId:" + event.start + ",event.commentsId:" + event.end);

        // event.start is compared with each comment's postId, and page 0 is reloaded once per
        // matching comment.
        if (topicData != null && topicData.comments.size() > 0) {
            for (int i = 0; i < topicData.comments.size(); i++) {
                            if (topicData.comments.get(i).postId == event.start) {
                            // The reload replaces all rows through the page-0 branch of
                            // onEventTopicParticipation.
                            presenter.getRelatedPosts(0, 10);
                }
            }
        }
    }
}
