/*
 * Shows one circle as two swipeable post pages under two tab labels, plus a post button. onCreate
 * reads the circle from the intent, labels the tabs, builds both pages with the circle's id and
 * links pager and tabs both ways: a swipe recolors the tabs through
 * CircleRankListActivity.selectTab, and a tab tap moves the pager.
 */
package com.eldanex.live.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.adapter.HomePagerAdapter;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.sdk.bean.CirclesBean;
import com.eldanex.live.sdk.room.pubtopic.TopicPublishActivity;

import java.util.ArrayList;

/**
 * One circle, opened with the "circle" extra: its new and its hot posts, a tab each, and a post
 * button that opens TopicPublishActivity in this circle.
 */
public class CircleActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private TextView[] tabs;
    private CirclesBean.Circle circle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_circle_pages);
        // The "circle" extra is required: the next line reads circle.name and would throw
        // NullPointerException without it.
        circle = (CirclesBean.Circle) getIntent().getSerializableExtra("circle");
        ((TextView) findViewById(R.id.ui_circle_title)).setText(circle.name);
        tabs = new TextView[]{(TextView) findViewById(R.id.ui_circle_tab0), (TextView) findViewById(R.id.ui_circle_tab1)};
        // CircleHotFragment lists the newest posts and CircleNewFragment the hottest
        tabs[0].setText(R.string.ui_circle_new);
        tabs[1].setText(R.string.ui_circle_hot);
        // The shared page layout has a third tab slot, which only the rank screen fills.
        findViewById(R.id.ui_circle_tab2).setVisibility(View.GONE);
        ArrayList<ViewGroup> pages = new ArrayList<ViewGroup>();
        pages.add(new CircleHotFragment(this, circle.id));
        pages.add(new CircleNewFragment(this, circle.id));
        viewPager = (ViewPager) findViewById(R.id.ui_circle_pager);
        viewPager.setAdapter(new HomePagerAdapter(pages));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CircleRankListActivity.selectTab(tabs, position);
            }
        });
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Colors the first tab by hand, since the listener above fires only when the page changes.
        CircleRankListActivity.selectTab(tabs, 0);
        findViewById(R.id.ui_circle_publish).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The post button shares this listener, so it returns before the tab branch.
        if (v.getId() == R.id.ui_circle_publish) {
            startActivity(new Intent(this, TopicPublishActivity.class).putExtra("param_circle", circle));
            return;
        }
        // Every other click is a tab: tabs[0] opens page 0, and anything else opens page 1.
        viewPager.setCurrentItem(v == tabs[0] ? 0 : 1);
    }
}
