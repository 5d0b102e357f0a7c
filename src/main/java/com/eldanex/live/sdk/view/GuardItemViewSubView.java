/*
 * A variant of the guard option that supplies its own layout, text colors and checked or unchecked
 * backgrounds by overriding GuardItemView's hooks, reading the inherited checked flag.
 */
package com.eldanex.live.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.sdk.ui.gift.GuardItemView;

/**
 * @Description：守护选项
 */
public class GuardItemViewSubView extends GuardItemView {
	public GuardItemViewSubView(Context context) {
		super(context);
	}

	public GuardItemViewSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GuardItemViewSubView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void initViews() {
		View.inflate(getContext(), R.layout.li_layout_guard_item, this);
		
		// These are inherited fields, assigned here from this variant's layout.
		bottomLayout = findViewById(R.id.rl_bottom);
		priceView = (TextView) findViewById(R.id.tv_guard_price);
		iconView = (ImageView) findViewById(R.id.iv_guard_image);
		titleView = (TextView) findViewById(R.id.tv_guard_title);
		durationView = (TextView) findViewById(R.id.tv_guard_duration_text);
		
		titleView.setTextColor(getResources().getColor(R.color.black_333333));
		durationView.setTextColor(Color.parseColor("#aeaeae"));

		// Sets the first background as soon as the views exist, from the current checked state.
		updateBackground();
	}

	@Override
	protected void updateVisibility() {
		if (checked) {
			bottomLayout.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the bottom row's space, so the item's size stays
			// the same when checked changes.
			bottomLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void updateBackground() {
		if (checked) {
			setBackgroundResource(R.drawable.li_bg_guard_item_checked_sub);
		} else {
			setBackgroundResource(R.drawable.li_bg_guard_item_unchecked_sub);
		}
	}
}
