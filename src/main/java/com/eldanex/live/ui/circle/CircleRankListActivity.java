/*
 * Shows a circle's three rank lists as swipeable pages under three tabs, reusing the circle pages
 * layout. onCreate builds the lists into pages, then hands this activity to RankPagerAdapter and
 * RankPageChangeListener. selectTab is static and also colors CircleActivity's tabs.
 */
package com.eldanex.live.ui.circle;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.ui.BaseListLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle's rankings, opened with the "circleId" extra: this week's, the all-time and the reward
 * list, a tab each.
 */
public class CircleRankListActivity extends BaseFragmentActivity implements View.OnClickListener {
    List<BaseListLayout> pages;
    private ViewPager viewPager;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_circle_pages);
        // A missing extra gives circle id 0.
        int circleId = getIntent().getIntExtra("circleId", 0);
        ((TextView) findViewById(R.id.ui_circle_title)).setText(R.string.ui_circle_rank_title);
        tabs = new TextView[]{(TextView) findViewById(R.id.ui_circle_tab0), (TextView) findViewById(R.id.ui_circle_tab1),
                (TextView) findViewById(R.id.ui_circle_tab2)};
        tabs[0].setText(R.string.ui_circle_rank_week);
        tabs[1].setText(R.string.ui_circle_rank_total);
        tabs[2].setText(R.string.ui_circle_rank_reward);
        // Filled before the adapter and listener are built, each of which is handed this activity;
        // the order matches tabs 0 to 2.
        pages = new ArrayList<BaseListLayout>();
        pages.add(new CircleWeekRankList(this, circleId));
        pages.add(new CircleTotalRankList(this, circleId));
        pages.add(new CircleRewardList(this, circleId));
        viewPager = (ViewPager) findViewById(R.id.ui_circle_pager);
        viewPager.setAdapter(new RankPagerAdapter(this));
        viewPager.addOnPageChangeListener(new RankPageChangeListener(this));
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Marks the first tab at start, before any page change.
        selectPage(0);
    }

    final void selectPage(int position) {
        selectTab(tabs, position);
    }

    /**
     * Marks the tab at position as the current one.
     */
    static void selectTab(TextView[] tabs, int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets the main text color and the rest the secondary one. With three
            // tabs and position 1, tab 1 is main and tabs 0 and 2 are secondary; a position
            // outside the array leaves every tab secondary.
            tabs[i].setTextColor(tabs[i].getResources().getColor(i == position ? R.color.li_text_color_main : R.color.li_text_color_not_main_2));
        }
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity, so a tab's array index is its page index.
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                viewPager.setCurrentItem(i);
            }
        }
    }
}
