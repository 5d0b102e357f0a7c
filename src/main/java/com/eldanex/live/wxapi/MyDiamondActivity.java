/*
 * Shows the diamond wallet screen: a banner, two tab layouts and a ViewPager holding two
 * RechargeItemView pages of types 0 and 1. Tapping a tab moves the pager, and each page selection
 * swaps which of the two icons is visible. The right toolbar text opens recharge history. On
 * create the activity registers on the event bus and requests the account balance, and it
 * unregisters on destroy.
 */
package com.eldanex.live.wxapi;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.sdk.adapter.ViewPageAdapter;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.ui.LiveBaseFragmentActivity;
import com.eldanex.live.utils.UIUtils;

import java.util.ArrayList;

public class MyDiamondActivity extends LiveBaseFragmentActivity implements View.OnClickListener {
    private SimpleDraweeView bannerView;
    private LinearLayout gxbLayout;
    private LinearLayout diamondsLayout;
    private ImageView wealthIcon;
    private ImageView diamondIcon;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_my_diamond);

        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        setTitle(getString(R.string.li_app_personal_my_diamond));
        addLeftButton(R.drawable.li_btn_back);
        setRightTitle(getString(R.string.li_room_my_accounting));

        initViews();
        // Registered before the balance request so its reply can be delivered; paired with
        // unregister in onDestroy.
        EventBusHelper.getInstance().register(this);
        RoomRequest.getAccountBalance();
    }

    private void initViews() {
        bannerView = (SimpleDraweeView) findViewById(R.id.sdv_banner);
        bannerView.setImageResource(R.drawable.li_wallet_banner);

        viewPager = (ViewPager) findViewById(R.id.vp_container);
        gxbLayout = (LinearLayout) findViewById(R.id.ll_gxb);
        gxbLayout.setOnClickListener(this);
        diamondsLayout = (LinearLayout) findViewById(R.id.ll_diamonds);
        diamondsLayout.setOnClickListener(this);
        diamondIcon = (ImageView) findViewById(R.id.iv_diamond);
        wealthIcon = (ImageView) findViewById(R.id.iv_wealth);

        // The add order fixes the page indices: 0 is the diamond page and 1 the other page.
        // onClick and showPageIcons rely on the same indices.
        ArrayList pages = new ArrayList<>();

        // The second argument picks the page type and matches the page's index.
        RechargeItemView diamondRecharge = new RechargeItemView(this, 0);
        RechargeItemView gxbRecharge = new RechargeItemView(this, 1);
        pages.add(diamondRecharge);
        pages.add(gxbRecharge);
        viewPager.setAdapter(new ViewPageAdapter(pages));
        // Icons change only on onPageSelected, and showPageIcons is not called at start, so the
        // first page's icons come from the layout.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageIcons(position);
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Exactly one icon is visible: position 0 shows the diamond icon, and any other position shows
     * the wealth icon.
     */
    final void showPageIcons(int position) {
        if (position == 0) {
            wealthIcon.setVisibility(View.INVISIBLE);
            diamondIcon.setVisibility(View.VISIBLE);
        } else {
            wealthIcon.setVisibility(View.VISIBLE);
            diamondIcon.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onRightBtnClick(View v) {
        super.onRightBtnClick(v);
    }

    @Override
    public void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Opens recharge history with argument 1 after the base handling.
        UIUtils.openRechargeHistory(this, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id do nothing.
        switch (v.getId()) {
            case R.id.ll_gxb:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_diamonds:
                viewPager.setCurrentItem(0);
                break;
        }
    }
}
