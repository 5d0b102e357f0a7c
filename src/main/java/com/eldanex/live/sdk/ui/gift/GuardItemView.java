/*
 * Shows one guard product as a checkable card with its title, tier icon, month duration and price.
 * setGuardItem binds a non-null GoodsBean into the views. Through Checkable, setChecked and toggle
 * show or hide the bottom price layout and swap between the checked and unchecked backgrounds, so
 * a list that manages checked state can drive the card.
 */
package com.eldanex.live.sdk.ui.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.GoodsBean;

/**
 * 守护信息布局
 */
public class GuardItemView extends RelativeLayout implements Checkable {
    /**
     * 底层布局
     */
    protected View bottomLayout;
    /**
     * 底部商品价格
     */
    protected TextView priceView;
    protected ImageView iconView;
    protected TextView titleView;
    protected TextView durationView;
    /**
     * 当前守护数据
     */
    protected GoodsBean guardItem;
    protected boolean checked = false;

    public GuardItemView(Context context) {
        super(context);
        initViews();
    }

    public GuardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    protected void initViews() {
        View.inflate(getContext(), R.layout.li_layout_guard_item, this);
        bottomLayout = findViewById(R.id.rl_bottom);
        priceView = (TextView) findViewById(R.id.tv_guard_price);
        iconView = (ImageView) findViewById(R.id.iv_guard_image);
        titleView = (TextView) findViewById(R.id.tv_guard_title);
        durationView = (TextView) findViewById(R.id.tv_guard_duration_text);
    }

    public GoodsBean getGuardItem() {
        return guardItem;
    }

    /**
     * A null item is ignored, and the card keeps showing its previous item.
     */
    public void setGuardItem(GoodsBean mGoodsData) {
        if (mGoodsData != null) {
            guardItem = mGoodsData;
            bindData();
        }
    }

    private void bindData() {
        titleView.setText(guardItem.name);
        // The three tier checks are independent, so the last match wins: a name containing both
        // the silver and the gold strings gets the gold icon. A name with no match leaves the
        // current icon unchanged.
        if (guardItem.name.contains(getResources().getString(R.string.li_room_guard_level_silver)))
            iconView.setImageResource(R.drawable.li_icon_guard_silver);
        if (guardItem.name.contains(getResources().getString(R.string.li_room_guard_level_gold)))
            iconView.setImageResource(R.drawable.li_icon_guard_gold);
        if (guardItem.name.contains(getResources().getString(R.string.li_room_guard_level_diamond)))
            iconView.setImageResource(R.drawable.li_icon_guard_diamond);
        // The duration value is formatted into the month string resource.
        durationView.setText(getContext().getString(R.string.li_room_guard_month, guardItem.duration));
        priceView.setText(String.valueOf(guardItem.price));
    }

    /**
     * Visibility and background are both recomputed from the new flag, so setting the same value
     * twice is harmless.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateVisibility();
        updateBackground();
    }

    protected void updateBackground() {
        if (checked) {
            setBackgroundResource(R.drawable.li_bg_guard_item_checked);
        } else {
            setBackgroundResource(R.drawable.li_bg_guard_item_unchecked);
        }
    }

    protected void updateVisibility() {
        if (checked) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

}
