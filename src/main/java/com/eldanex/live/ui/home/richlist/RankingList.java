/*
 * Hosts the ranking screen: a ViewPager with the charm ranking at index 0 and the rich ranking at
 * index 1, both built in code as views. Tapping a tab label moves the pager, and the pager's
 * page-selected callback restyles the tabs. Swipes and taps therefore end with the same tab look.
 * The back arrow finishes the activity.
 */
package com.eldanex.live.ui.home.richlist;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldanex.live.R;
import com.eldanex.live.sdk.ui.ChatPagerAdapter;
import com.eldanex.live.ui.LiveBaseFragmentActivity;

import java.util.ArrayList;

public class RankingList extends LiveBaseFragmentActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_charm)
    TextView tvCharm;

    @BindView(R.id.iv_charm)
    ImageView ivCharm;

    @BindView(R.id.tv_rich)
    TextView tvRich;

    @BindView(R.id.iv_rich)
    ImageView ivRich;

    @BindView(R.id.vp_container)
    ViewPager vpContainer;

    private ChatPagerAdapter pagerAdapter;

    private ArrayList<ViewGroup> pages;

    private CharmListView charmPage;
    private RichListActivity richPage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.li_ranking_list);
        // Binding happens after setContentView so that the ids it looks up exist in the content
        // view.
        ButterKnife.bind(this);
        vpContainer.addOnPageChangeListener(this);
        initPages();
    }

    private void initPages() {
        pages = new ArrayList<ViewGroup>(2);
        // CharmListView sends its first request from its constructor, so the charm ranking starts
        // loading here.
        charmPage = new CharmListView(this);
        richPage = new RichListActivity(this);
        // The order of the adds fixes the page indices that onClick and updateTabs rely on: 0 is
        // charm and 1 is rich.
        pages.add(charmPage);
        pages.add(richPage);
        pagerAdapter = new ChatPagerAdapter(pages);
        vpContainer.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.iv_back,R.id.tv_charm,R.id.tv_rich})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_charm:
                vpContainer.setCurrentItem(0);
                break;
            case R.id.tv_rich:
                vpContainer.setCurrentItem(1);
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTabs(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateTabs(int position) {
        // The selected tab gets black text and the dot. The other tab gets the secondary color and
        // image resource 0, which clears its dot. Positions other than 0 and 1 change nothing.
        if (position == 0) {
            tvCharm.setTextColor(getResources().getColor(R.color.black));
            ivCharm.setImageResource(R.drawable.li_home_tab_dot_bg);

            tvRich.setTextColor(getResources().getColor(R.color.li_text_color_not_main_2));
            ivRich.setImageResource(0);

        } else if (position == 1) {
            tvCharm.setTextColor(getResources().getColor(R.color.li_text_color_not_main_2));
            ivCharm.setImageResource(0);

            tvRich.setTextColor(getResources().getColor(R.color.black));
            ivRich.setImageResource(R.drawable.li_home_tab_dot_bg);
        }
    }
}
