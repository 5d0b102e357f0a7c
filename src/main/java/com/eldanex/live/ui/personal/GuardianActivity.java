/*
 * A two-page pager screen: page 0 lists the current user's guardians and page 1 the guardian-for
 * list, each paired with a tab. Swipes reach updateTabSelection through onPageSelected, and tab
 * taps change the pager item. The colors must load before initViews, which paints the first tab.
 * The page order in initPager must match the tab order in initViews, because both use the same
 * index.
 */
package com.eldanex.live.ui.personal;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.ui.ChatPagerAdapter;

import java.util.ArrayList;

/**
 *
 * <pre>
 * 我的守护者界面
 * </pre>
 *
 */
public class GuardianActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager viewPager;
    private ChatPagerAdapter pagerAdapter;
    private TextView  tabMyGuardian;
    private TextView  tabGuardianFor;
    private ArrayList<TextView> tabs;
    private int currentIndex;
    private ArrayList<ViewGroup> pages;
    private MyGuardianListView myGuardianFragment;
    private GuardianOtherListView guardianForFragment;
    private RelativeLayout backLayout;

    /**
     * Read once in onCreate: the selected tab uses app_red and the normal tab uses the main text
     * color.
     */
    private int normalColor, selectedColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.li_activity_guardian);
        // Loaded before initViews because it paints the tabs from these fields. Reversing the
        // order would set both tab colors to 0, which is transparent.
        normalColor = getResources().getColor(R.color.li_text_color_main);
        selectedColor = getResources().getColor(R.color.app_red);
        initViews();
        initPager();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_guardian);
        viewPager.addOnPageChangeListener(this);
        tabMyGuardian = (TextView) this.findViewById(R.id.tab_my_guardian);
        tabMyGuardian.setOnClickListener(this);
        tabGuardianFor = (TextView) this.findViewById(R.id.tab_guardian_for);
        tabGuardianFor.setOnClickListener(this);
        tabs = new ArrayList<TextView>();
        // Insertion order sets the index used by updateTabSelection: tab 0 is my guardians and tab
        // 1 is guardian-for, matching the pages added in initPager.
        tabs.add(tabMyGuardian);
        tabs.add(tabGuardianFor);
        // The initial tab state matches page 0, which the pager shows first.
        tabMyGuardian.setSelected(true);
        tabMyGuardian.setTextColor(selectedColor);
        tabGuardianFor.setTextColor(normalColor);
        backLayout = (RelativeLayout) this.findViewById(R.id.layout_goback);
        backLayout.setOnClickListener(this);

    }

    private void initPager() {
        pages = new ArrayList<ViewGroup>(2);
        // Only the first page receives the SDK uid; both views receive their page index.
        myGuardianFragment = new MyGuardianListView(this, 0, LiveSdkManager.getInstance().getUid());
        guardianForFragment = new GuardianOtherListView(this, 1);
        pages.add(myGuardianFragment);
        pages.add(guardianForFragment);
        pagerAdapter = new ChatPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        currentIndex = 0;
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        updateTabSelection(i);

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void updateTabSelection(int index) {
        // A tab is selected and colored red only when its index equals the selected page. For
        // example, index 1 selects tabGuardianFor and resets tabMyGuardian to the normal color.
        for (int i = 0; i < tabs.size(); i++) {
            boolean isSelected = index == i;
            tabs.get(i).setSelected(isSelected);
            tabs.get(i).setTextColor(isSelected ? selectedColor : normalColor);
        }
    }

    @Override
    public void onClick(View v) {
       int id = v.getId();
        switch (id) {
            case R.id.tab_my_guardian:
                // setCurrentItem fires onPageSelected when the page changes, so the tab styling
                // follows without a direct call here.
                viewPager.setCurrentItem(0);
                currentIndex = 0;
                break;
            case R.id.tab_guardian_for:
                viewPager.setCurrentItem(1);
                currentIndex = 1;
                break;
            case R.id.layout_goback:
            // Both the back layout and ib_return close the screen.
            case R.id.ib_return:
                finish();
                break;
        }
    }
}
