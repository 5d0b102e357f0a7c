/*
 * createContentView links three tab labels to three anchor pages in one ViewPager, in the same
 * order, so a tap sets the page and a page change recolors and bolds the tabs. It also registers a
 * TabSwitchListener, built with this fragment, with the hosting MainActivity. beginTopMargin runs
 * the slide of the tab bar together with an animation of the pager's top margin, and an end
 * listener built with this fragment is attached to the bar's slide.
 */
package com.eldanex.live.ui.home;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.adapter.HomePagerAdapter;

import java.util.ArrayList;

/**
 * The live tab of the home screen: hot, latest and followed anchors, one page each, under a top
 * tab bar that slides away while the lists are scrolled.
 */
public class LiveTabFragment extends LifeControlFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    ViewPager viewPager;
    /**
     * True while the tab bar slides; TabSwitchListener ignores scrolls until it is cleared.
     */
    boolean active = false;
    private View tabBar;
    private final ArrayList<TextView> tabs = new ArrayList<TextView>();

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ui_fragment_live_tab, null);
        tabBar = root.findViewById(R.id.ui_live_tab_bar);
        tabs.add((TextView) root.findViewById(R.id.ui_live_tab_hot));
        tabs.add((TextView) root.findViewById(R.id.ui_live_tab_latest));
        tabs.add((TextView) root.findViewById(R.id.ui_live_tab_attention));
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Page order follows the tab order above.
        ArrayList<ViewGroup> pages = new ArrayList<ViewGroup>();
        pages.add(new HotLayout(getContext()));
        pages.add(new LatestLayout(getContext()));
        pages.add(new AttentionLayout(getContext()));
        viewPager = (ViewPager) root.findViewById(R.id.ui_live_tab_pager);
        // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild their
        // lists.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new HomePagerAdapter(pages));
        viewPager.addOnPageChangeListener(this);
        // onPageSelected does not fire for the first page, so it is marked here.
        selectTab(0);
        ((MainActivity) getActivity()).addScrollListener(new TabSwitchListener(this));
        return root;
    }

    /**
     * true slides the tab bar up out of view while the pager's top margin shrinks to 0; false
     * brings both back.
     */
    final void beginTopMargin(boolean hide) {
        // Read when the animation starts. With a 120 px bar, hiding moves the bar from 0 to -120
        // while the margin value goes from 120 to 0, and showing reverses both. Before layout the
        // height is 0 and neither animation changes anything.
        int height = tabBar.getHeight();
        ObjectAnimator barAnimator = ObjectAnimator.ofFloat(tabBar, "translationY", hide ? 0f : -height, hide ? -height : 0f);
        ValueAnimator marginAnimator = ValueAnimator.ofInt(hide ? height : 0, hide ? 0 : height);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Fresh full-size params are made on each run and passed with every animated value to
        // TopMarginAnimatorListener.
        marginAnimator.addUpdateListener(new TopMarginAnimatorListener(this, params));
        // Only the bar's slide gets the end listener; both animations last 200 ms.
        barAnimator.addListener(new AnimationEndResetListener(this));
        barAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        barAnimator.setDuration(200L);
        marginAnimator.setDuration(200L);
        marginAnimator.start();
        barAnimator.start();
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(getResources().getColor(i == position ? R.color.li_text_color_main : R.color.li_text_color_not_main_2));
            tabs.get(i).getPaint().setFakeBoldText(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        // A tab's list index is its page index.
        viewPager.setCurrentItem(tabs.indexOf(v));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
