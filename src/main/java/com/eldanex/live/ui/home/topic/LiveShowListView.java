/*
 * A horizontal strip of live rooms. Each constructor inflates the layout into this FrameLayout and
 * attaches a LiveShowAdapter. The adapter is built over the liveShows list, which starts empty.
 */
package com.eldanex.live.ui.home.topic;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.eldanex.live.R;
import com.eldanex.live.adapter.LiveShowAdapter;
import com.eldanex.live.sdk.bean.RoomInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播热况的栏目
 *
 */
public class LiveShowListView extends FrameLayout {

    private Context context;
    private RecyclerView recyclerView;
    private LiveShowAdapter adapter;
    private List<RoomInfoBean> liveShows;

    public LiveShowListView(Context context) {
        super(context);
        // context is stored before init runs, because init inflates and builds the layout manager
        // with it. All three constructors share this order.
        this.context = context;
        init();
    }

    public LiveShowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LiveShowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated views to this FrameLayout. That is why
        // findViewById on the next line can find the RecyclerView.
        LayoutInflater.from(context).inflate(R.layout.li_fire_live_show_view, this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_live_show);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Horizontal orientation makes the rooms scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        liveShows = new ArrayList<>();
        adapter = new LiveShowAdapter(liveShows);
        recyclerView.setAdapter(adapter);
    }

}
