/*
 * A FrameLayout, despite its name, that holds a nested ViewPager switching between a weekly and a
 * total rich list. initViews inflates the tab bar and pager and must run before initPages, which
 * builds the two pages and sets the adapter on that pager. Tab taps move the pager. The
 * page-selected callback then recolors the tab text and shows the underline of the selected tab.
 */
package com.eldanex.live.ui.home.richlist;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.sdk.ui.ChatPagerAdapter;

import java.util.ArrayList;

public class RichListActivity extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    public RichListActivity(Context context) {
        super(context);
        initViews();
        initPages();
    }

    private void initPages() {
        pages = new ArrayList<ViewGroup>(2);

        weekPage = new RichWeekListView(getContext());
        totalPage = new RichTotalListView(getContext());

        // The order of the adds gives index 0 to the week page and 1 to the total page, matching
        // onClick and updateTabs.
        pages.add(weekPage);
        pages.add(totalPage);

        pagerAdapter = new ChatPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        selectedIndex = 0;
    }

    private void initViews() {
        // Because a root is given, inflate attaches the layout to this view, so findViewById below
        // searches its children.
        LayoutInflater.from(getContext()).inflate(R.layout.li_rich_list_select, this);
        viewPager = (ViewPager) findViewById(R.id.rich_view_pager);
        viewPager.addOnPageChangeListener(this);
        weekListTab = (TextView) findViewById(R.id.week_list);
        weekLine = findViewById(R.id.v_week_list_line);
        weekListTab.setOnClickListener(this);

        totalListTab = (TextView) findViewById(R.id.total_list);
        totalLine = findViewById(R.id.v_total_list_line);
        totalListTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.week_list:
                viewPager.setCurrentItem(0);
                // selectedIndex follows tab taps and initPages only; swipes go through
                // onPageSelected, which does not change it.
                selectedIndex = 0;
                break;
            case R.id.total_list:
                viewPager.setCurrentItem(1);
                selectedIndex = 1;
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateTabs(int position) {
        // The two checks are exclusive, and any other position leaves the tabs unchanged.
        // INVISIBLE rather than GONE keeps each underline's space, so the tab labels do not shift.
        if (position == 0) {
            weekListTab.setTextColor(highlightColor);
            weekLine.setVisibility(VISIBLE);
            totalListTab.setTextColor(mainTextColor);
            totalLine.setVisibility(INVISIBLE);
        }

        if (position == 1) {
            weekListTab.setTextColor(mainTextColor);
            weekLine.setVisibility(INVISIBLE);
            totalListTab.setTextColor(highlightColor);
            totalLine.setVisibility(VISIBLE);
        }
    }

    private TextView weekListTab;

    private View weekLine;

    private TextView totalListTab;

    private View totalLine;

    private ViewPager viewPager;

    private ArrayList<ViewGroup> pages;

    private RichWeekListView weekPage;
    private RichTotalListView totalPage;

    private ChatPagerAdapter pagerAdapter;

    private int selectedIndex;

    /**
     * Field initializers run right after super(context) and before the constructor body. These
     * colors are therefore set, with a Context available to getResources(), before initViews runs.
     */
    private int mainTextColor = getResources().getColor(R.color.li_text_color_main);
    private int highlightColor = getResources().getColor(R.color.app_red);
}
