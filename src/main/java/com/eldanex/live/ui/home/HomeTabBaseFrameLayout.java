package com.eldanex.live.ui.home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the live tab: a pull-to-refresh grid of anchors loaded page by page (pages count
 * from 0). The subclass names its layout, binds its views in initView and sends its request in
 * loadPage or onVisibilityChanged; the first page is loaded when the page is attached.
 */
public abstract class HomeTabBaseFrameLayout extends FrameLayout implements Handler.Callback {

    protected Context context;
    protected Handler handler;
    protected HomeRequest homeRequest;
    protected PullToRefreshRecyclerView refreshView;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected ArrayList<RoomInfoBean> anchors = new ArrayList<RoomInfoBean>();
    /**
     * Set by whoever starts a load and cleared by the subclass when the reply arrives.
     */
    protected boolean isLoading;
    protected int currentPage;
    protected int totalPage;
    /**
     * Start time of the latest load, under key 0.
     */
    protected SparseArray<Long> refreshTimes = new SparseArray<Long>();

    public HomeTabBaseFrameLayout(Context context) {
        super(context);
        this.context = context;
        handler = new Handler(this);
        homeRequest = new HomeRequest();
        LayoutInflater.from(context).inflate(getContentViewId(), this, true);
        initView();
        initListener();
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected void initListener() {
        refreshView.setOnRefreshListener(new HomeRefreshListener(this));
    }

    /**
     * Loads a page: the subclass's request goes out from its override of this method or of
     * onVisibilityChanged, which this calls.
     */
    protected void loadPage(int page, boolean tela) {
        onVisibilityChanged(page, tela);
    }

    protected void onVisibilityChanged(int page, boolean diffusionSkip) {
    }

    /**
     * Reloads the first page unless a load is running.
     */
    public void refresh() {
        if (!isLoading) {
            isLoading = true;
            loadPage(0, false);
            refreshTimes.append(0, System.currentTimeMillis());
        }
    }

    /**
     * Page 0 replaces the anchors, later pages are appended.
     */
    protected void setPageData(List<RoomInfoBean> items, int curPage, int totalPage) {
        this.currentPage = curPage;
        this.totalPage = totalPage;
        if (curPage == 0) {
            anchors.clear();
        }
        if (items != null) {
            anchors.addAll(items);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
