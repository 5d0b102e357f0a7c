/*
 * A horizontal strip of recommended circles. Each constructor inflates the layout into this
 * FrameLayout and attaches a CircleListAdapter. The adapter is built over the circles list, which
 * starts empty.
 */
package com.eldanex.live.ui.home.topic;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.eldanex.live.R;
import com.eldanex.live.adapter.CircleListAdapter;
import com.eldanex.live.sdk.bean.CirclesBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐话题列表
 *
 */
public class RecommendCircleView extends FrameLayout {

    private Context context;
    private RecyclerView recyclerView;
    private CircleListAdapter adapter;
    private List<CirclesBean.Circle> circles;

    public RecommendCircleView(Context context) {
        super(context);
        // context is stored before init runs, because init inflates and builds the layout manager
        // with it. All three constructors share this order.
        this.context = context;
        init();
    }

    public RecommendCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public RecommendCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated views here, so the RecyclerView lookup
        // that follows succeeds.
        LayoutInflater.from(context).inflate(R.layout.li_activity_recommend_circle, this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_content_circle);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // The orientation is set on the manager before it is installed on the RecyclerView.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        circles = new ArrayList<>();
        recyclerView.setLayoutManager(manager);
        // The adapter shares the circles list it is constructed with.
        adapter = new CircleListAdapter(circles);
        recyclerView.setAdapter(adapter);
    }

}
