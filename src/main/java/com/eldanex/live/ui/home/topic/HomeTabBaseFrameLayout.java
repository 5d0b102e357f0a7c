package com.eldanex.live.ui.home.topic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.eldanex.live.model.PostDetail;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.media.AudioPlayView;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the topic tab: a pull-to-refresh list of posts loaded page by page (pages count
 * from 0). pageType tells the subclass which list it shows. The list's audio player last tapped is
 * kept so it can be paused when it scrolls away or the page changes.
 */
public abstract class HomeTabBaseFrameLayout extends FrameLayout implements Handler.Callback, AudioPlayViewClickListener {

    protected Context context;
    protected int pageType;
    protected Handler handler;
    protected HomeRequest controller;
    protected PullToRefreshRecyclerView refreshLayout;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected List<PostDetail> topicList = new ArrayList<PostDetail>();
    /**
     * Set by whoever starts a load and cleared by the subclass when the reply arrives.
     */
    protected boolean loading;
    protected int currentPage;
    protected int totalPage;
    /**
     * Start time of the latest load, under key 0.
     */
    protected SparseArray<Long> pageTimes = new SparseArray<Long>();
    protected AudioPlayView audioPlayView;

    public HomeTabBaseFrameLayout(Context context, int pageType) {
        super(context);
        this.context = context;
        this.pageType = pageType;
        handler = new Handler(this);
        controller = new HomeRequest();
        LayoutInflater.from(context).inflate(getContentViewId(), this, true);
        initViews();
        refreshLayout.setOnRefreshListener(new TopicRefreshListener(this));
        recyclerView.addOnScrollListener(new TopicScrollListener(this));
    }

    protected abstract int getContentViewId();

    protected abstract void initViews();

    /**
     * The subclass sends the request for the page.
     */
    protected void loadData(int page, boolean particle) {
    }

    /**
     * Reloads the first page unless a load is running.
     */
    public void refresh() {
        if (!loading) {
            loading = true;
            loadData(0, false);
            pageTimes.append(0, System.currentTimeMillis());
        }
    }

    /**
     * Page 0 replaces the topics, later pages are appended.
     */
    protected void updatePage(List<PostDetail> items, int curPage, int totalPage) {
        this.currentPage = curPage;
        this.totalPage = totalPage;
        if (curPage == 0) {
            topicList.clear();
        }
        if (items != null) {
            topicList.addAll(items);
        }
    }

    public AudioPlayView getmAudioPlayView() {
        return audioPlayView;
    }

    @Override
    public void onAudioPlayClick(AudioPlayView playView, int position) {
        audioPlayView = playView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
