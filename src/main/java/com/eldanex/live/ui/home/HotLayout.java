/*
 * Shows the hot tab of the home screen: a pull-to-refresh, two-column grid of anchors under a
 * header that holds an auto-scrolling banner pager and a recommendation hint. A visibility change
 * requests the hot list. The reply arrives on the main thread in onEventAnchorList, which passes
 * the anchors to the inherited paging state and copies banners into recommendList, relying on the
 * views and list that initView creates. updateBannerState then sizes the pager and starts or stops
 * the auto-scroll loop. In that loop handleMessage advances one page every 5000 ms, and a user
 * drag pauses it until the pager is idle again.
 */
package com.eldanex.live.ui.home;

import android.content.Context;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.adapter.HomeViewPagerAdapter;
import com.eldanex.live.adapter.HotAdapter;
import com.eldanex.live.request.PageListResult;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.utils.LogWriter;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.LoopViewPager;
import com.eldanex.live.lib.widget.ui.ViewPagerModify;
import com.eldanex.live.model.Banner;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.view.HomeFooterLoadingLayout;
import com.eldanex.live.sdk.view.HomePullRefreshHeader;
import com.eldanex.live.testint.LiveApplication;
import com.eldanex.live.utils.EventReporter;
import com.eldanex.live.utils.UIUtils;
import com.eldanex.live.widget.EnableChildSlideFrameLayout;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotLayout extends HomeTabBaseFrameLayout implements View.OnClickListener, ViewPagerModify.OnPageChangeListener, AnchorSelectListener {

    private RelativeLayout emptyLayout;

    /**
     * Wraps listAdapter and is the adapter the RecyclerView actually holds, so data changes are
     * announced through this wrapper.
     */
    protected com.kevin.wraprecyclerview.WrapAdapter wrapAdapter;
    private HotAdapter listAdapter;
    private EnableChildSlideFrameLayout headerLayout;

    private LinearLayout recommendHintLayout;
    private Button closeButton;

    private int screenWidth;
    private int bannerHeight;
    private TextView clickHintText;

    // banner
    private LoopViewPager pager;
    /**
     * Created once in initView. onEventAnchorList clears and refills it rather than replacing it,
     * and updateBannerState hands it to the pager adapter on each change. It is null before
     * initView runs, which hasRecommendData checks.
     */
    private List<Banner> recommendList;
    private HomeViewPagerAdapter pagerAdapter;
    private LinearLayout dotContainer;

    public HotLayout(Context context) {
        super(context);
        EventBusHelper.getInstance().register(this);
        screenWidth = UIUtils.getScreenWidth();
        // Multiplying before dividing keeps the 200/640 ratio in integer math: a 1080px screen
        // gives 1080*200/640 = 337 (337.5 truncated), whereas 200/640 on its own would be 0.
        bannerHeight = screenWidth * 200 / 640;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.li_layout_home_hot;
    }

    @Override
    protected void initView() {
        refreshView = (PullToRefreshRecyclerView) this.findViewById(R.id.hot_pull_torefresh);
        HomePullRefreshHeader homePullRefreshHeader = new HomePullRefreshHeader(getContext());
        refreshView.setHeaderLayout(homePullRefreshHeader);
        refreshView.setFooterLayout(new HomeFooterLoadingLayout(getContext()));
		/* List */
        recyclerView = refreshView.getRefreshableView();
        recyclerView.setId(R.id.home_hot_recylerview);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new HotSpanSizeLookup(this));
        layoutManager = manager;
        recyclerView.setLayoutManager(layoutManager);
        // HotAdapter reads the inherited anchors list and receives this layout, which implements
        // AnchorSelectListener.
        listAdapter = new HotAdapter(anchors, this);
        wrapAdapter = new com.kevin.wraprecyclerview.WrapAdapter<>(listAdapter);
        recyclerView.setAdapter(wrapAdapter);
        recyclerView.addItemDecoration(new HotItemDecoration(this));
        // header
        headerLayout = (EnableChildSlideFrameLayout) LayoutInflater.from(context).inflate(R.layout.li_home_headerview, null);
        headerLayout.setDisableLoop(false);
        headerLayout.setVisibility(View.GONE);
        recommendHintLayout = (LinearLayout) headerLayout.findViewById(R.id.layout_hot_head_recommond_hint);
        recommendHintLayout.setOnClickListener(this);
        closeButton = (Button) headerLayout.findViewById(R.id.btn_hot_head_recommond_close);
        closeButton.setOnClickListener(this);

        pager = (LoopViewPager) headerLayout.findViewById(R.id.pager_container);
        pager.setVisibility(View.GONE);
        dotContainer = (LinearLayout) headerLayout.findViewById(R.id.home_dot_ll);
        dotContainer.setMinimumWidth(UIUtils.getScreenWidth());
        pager.setOnPageChangeListener(this);
        pager.setOffscreenPageLimit(3);

        recommendList = new ArrayList();
        // The adapter is built here but attached to the pager only in updateBannerState, once
        // banners exist.
        pagerAdapter = new HomeViewPagerAdapter(context, recommendList, pager);
        emptyLayout = (RelativeLayout) this.findViewById(R.id.rl_empty);
        emptyLayout.setOnClickListener(this);
        clickHintText = (TextView) findViewById(R.id.tv_click);
        SpannableString spanString = new SpannableString(getResources().getString(R.string.li_room_tv_not_net_click));
        clickHintText.setText(spanString);
        listAdapter.setHeaderView(headerLayout);
    }

    @Override
    protected void onVisibilityChanged(int visibility, boolean diffusionSkip) {
        super.onVisibilityChanged(visibility, diffusionSkip);
        // Every load requests that page of the hot list; loadPage passes the page number here.
        homeRequest.getHotHall(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
        updateRecommendVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.getInstance().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAnchorList(PageListResult.EmptyPageList homeAnchorResolve) {
        isLoading = false;
        emptyLayout.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        if (homeAnchorResolve.isSuccess()) {
            Logger2.info("HotLayout", "CLASS HotLayout,FUNC onEventAnchorList(),homeAnchorResolve.list.size():" + homeAnchorResolve.items.size());
            EventReporter.getInstance().reportHotRefresh(0);
            setPageData(homeAnchorResolve.items, homeAnchorResolve.curPage, homeAnchorResolve.totalPage);
            // A reply without banners leaves recommendList as it was. updateBannerState below
            // therefore shows or hides the header from the last banners received, not from this
            // reply alone.
            if (homeAnchorResolve.banners  != null && homeAnchorResolve.banners.size() > 0) {
                listAdapter.setHeaderView(headerLayout);
                recommendList.clear();
                recommendList.addAll(homeAnchorResolve.banners);
            } else {
                headerLayout.setVisibility(View.GONE);
            }
            wrapAdapter.notifyDataSetChanged();
            updateBannerState();
        } else {
            EventReporter.getInstance().reportHotRefresh(1);
            if (recommendList.size() == 0 && anchors.size() == 0) {
                refreshView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_empty:
                // Requests the hot list again with argument 0 and hides the empty view at once.
                // onEventAnchorList shows it again if that request fails while nothing is loaded.
                homeRequest.getHotHall(0);
                emptyLayout.setVisibility(View.GONE);
                break;
            case R.id.layout_hot_head_recommond_hint:
                // Stores 1 under a key ending with the current uid, so the flag is kept per
                // account, before opening the web page.
                PreferenceUtils.putInt(LiveApplication.getInstance(), "jufan", "recommond_enter" + LiveSdkManager.getInstance().getUid(), 1);
                updateRecommendVisibility();
                UIUtils.openWebView(getContext(), "https://h.live.example/jf/i/hybrid/my-reference.html", true);
                break;
            case R.id.btn_hot_head_recommond_close:
                // When there are no banners, hasRecommendData also hides the pager, so both the
                // header and the pager end up hidden. With banners the header stays, and
                // updateRecommendVisibility keeps it shown.
                if (!hasRecommendData()) {
                    headerLayout.setVisibility(View.GONE);
                }
                PreferenceUtils.putInt(LiveApplication.getInstance(), "jufan", "recommond_enter" + LiveSdkManager.getInstance().getUid(), 1);
                updateRecommendVisibility();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnchorSelected(RoomInfoBean anchor) {
        if (!NetworkUtils.isNetworkConnected(LiveApplication.getInstance())) {
            LogWriter.write("HotLayout", "clickAnchor(),(!Utils.isNetworkConnected(LiveApplication.getInstance()))");
            ToastUtils.showToast(LiveApplication.getInstance(), LiveApplication.getInstance().getString(R.string.li_room_net_error));
            return;
        }
        UIUtils.enterLiveRoom(getContext(), anchor.roomId, anchor.uid, anchor.userName, anchor.bigHeadImg, true, anchor.weight, anchor.video, anchor.servers, anchor.csServer, anchor.type);

        EventReporter.getInstance().reportEnterHotRoom(new ClickTracker.AnchorInfo(anchor.uid, anchor.weight, anchor.userName), anchor.hotNo);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        switch (arg0) {
            case ViewPager.SCROLL_STATE_IDLE:
                startAutoScroll();
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
            case ViewPager.SCROLL_STATE_SETTLING:
                stopAutoScroll();
                break;
            default:
                break;
        }
    }

    /**
     * Applies recommendList in one of three ways. One banner: full width, height screenWidth/12*5
     * (1080px gives 90*5 = 450), loop disabled, no auto-scroll and no dots. Several banners:
     * screenWidth by bannerHeight, loop enabled, auto-scroll started. None: pager sized 0 by 0,
     * header and pager hidden, loop stopped.
     */
    private void updateBannerState() {
        if (recommendList.size() > 0) {
            pagerAdapter.setData(recommendList);
            pager.setAdapter(pagerAdapter);
            headerLayout.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
            buildDots();
            if (recommendList.size() == 1) {
                this.headerLayout.setDisableLoop(true);
                ViewGroup.LayoutParams pl = pager.getLayoutParams();
                pl.width = ViewGroup.LayoutParams.MATCH_PARENT;
                pl.height = UIUtils.getScreenWidth() / 12 * 5;
                pager.setLayoutParams(pl);
                stopAutoScroll();
            } else {
                ViewGroup.LayoutParams pl = pager.getLayoutParams();
                pl.width = screenWidth;
                pl.height = bannerHeight;
                pager.setLayoutParams(pl);
                this.headerLayout.setDisableLoop(false);
                startAutoScroll();
            }
        } else {
            ViewGroup.LayoutParams pl = pager.getLayoutParams();
            pl.width = 0;
            pl.height = 0;
            this.headerLayout.setDisableLoop(false);
            pager.setLayoutParams(pl);
            headerLayout.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
            stopAutoScroll();
        }
    }

    /**
     * Removing any pending 1001 first stops repeated calls from queuing extra steps, which would
     * make the banner advance faster. Does nothing while handler is null.
     */
    private void startAutoScroll() {
        if (handler != null) {
            handler.removeMessages(1001);
            NetworkUtils.sendEmptyMessageDelayed(handler, 1001, 5000L);
        }
    }

    private void stopAutoScroll() {
        // removeCallbacksAndMessages(null) drops every pending message and runnable on this
        // handler, not only 1001.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Returns true only for a non-null, non-empty recommendList. When it returns false it also
     * hides the pager, so callers that go on to hide only the header still leave the pager hidden.
     */
    public boolean hasRecommendData() {
        if (recommendList != null && recommendList.size() > 0) {
            return true;
        } else {
            pager.setVisibility(View.GONE);
            return false;
        }
    }

    private void updateRecommendVisibility() {
        if (hasRecommendData()) {
            pager.setVisibility(View.VISIBLE);
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void updateDots(int curItem) {
        if (dotContainer != null) {
            int cnt = dotContainer.getChildCount();
            for (int i = 0; i < cnt; i++) {
                if (curItem == i) {
                    View v = dotContainer.getChildAt(curItem);
                    v.setBackgroundResource(R.drawable.li_view_page_dot);
                } else {
                    dotContainer.getChildAt(i).setBackgroundResource(R.drawable.li_view_page_dot_gray);
                }
            }
        }
    }

    /**
     * Rebuilds the dot row from recommendList: one dot per banner with 8dp left and bottom
     * margins, the first one active. A single banner gets no dots, matching the non-looping case
     * in updateBannerState. An exception ends the rebuild and keeps the dots added so far.
     */
    public void buildDots() {
        try {
            dotContainer.removeAllViews();
            int cnt = recommendList.size();
            if (cnt != 1) {
                for (int i = 0; i < cnt; i++) {
                    ImageView dot = new ImageView(context);
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.setMargins(NetworkUtils.dip2px(context, 8.0F), 0, 0,
                            NetworkUtils.dip2px(context, 8.0F));
                    param.gravity = Gravity.CENTER;
                    dot.setLayoutParams(param);
                    if (i == 0) {
                        dot.setBackgroundResource(R.drawable.li_view_page_dot);
                    } else {
                        dot.setBackgroundResource(R.drawable.li_view_page_dot_gray);
                    }
                    dotContainer.addView(dot);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = true;
        switch (msg.what) {
            case 1001:
                // move the banner to the next page and schedule the following step
                if (pager != null && recommendList != null && recommendList.size() != 1) {
                    try {
                        int index = pager.getCurrentRealItem();
                        pager.setCurrentRealItem(index + 1);
                        NetworkUtils.sendEmptyMessageDelayed(handler, 1001, 5000L);
                    } catch (Exception e) {
                    }
                } else {
                    ret = false;
                }
                break;
            default:
                ret = false;
                break;
        }
        return ret;
    }
}
