/*
 * Confirmation dialog for buying one guard item described by a GoodsBean. show() fills in the
 * name, image, duration and price after super.show() has created the views. The buy button checks
 * the network, posts a SendGiftRequest on the event bus for the item's goodId with count 1, then
 * closes.
 */
package com.eldanex.live.sdk.ui.gift.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.bean.GoodsBean;
import com.eldanex.live.sdk.room.event.RoomEvents2;

/**
 * 购买骑士弹框
 */
public class GuardBuyDialog extends Dialog implements View.OnClickListener {
	private ImageView guardImage;
	private TextView guardName;
	private TextView guardDuration;
	private TextView guardPrice;
	private TextView buyButton;
	/**
	 * May be null; updateViews then leaves the views as laid out, and a click only closes the
	 * dialog.
	 */
	private GoodsBean guardItem;

	public GuardBuyDialog(Context context, GoodsBean item) {
		super(context, R.style.li_common_dialog);
		setCancelable(true);
		setCanceledOnTouchOutside(true);
		guardItem = item;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.li_layout_guard_buy);
		guardImage = (ImageView) findViewById(R.id.iv_guard_image);
		guardName = (TextView) findViewById(R.id.tv_guard_name);
		guardDuration = (TextView) findViewById(R.id.tv_guard_duration);
		guardPrice = (TextView) findViewById(R.id.tv_guard_price);
		buyButton = (TextView) findViewById(R.id.tv_buy);
		buyButton.setOnClickListener(this);
	}

	public void show() {
		// super.show() runs onCreate on the first show, so the views that updateViews writes to
		// exist by then.
		super.show();
		updateViews();
	}

	private void updateViews() {
		if (guardItem != null) {
			guardName.setText(guardItem.name + " " + getContext().getString(R.string.li_room_guard));
			// The three checks run independently, so a name containing several level strings gets
			// the image of the last match (diamond over gold over silver). A name containing none
			// keeps the layout's image.
			if (guardItem.name.contains(getContext().getString(R.string.li_room_guard_level_silver))) {
				guardImage.setImageResource(R.drawable.li_icon_guard_silver);
			}
			if (guardItem.name.contains(getContext().getString(R.string.li_room_guard_level_gold))) {
				guardImage.setImageResource(R.drawable.li_icon_guard_gold);
			}
			if (guardItem.name.contains(getContext().getString(R.string.li_room_guard_level_diamond))) {
				guardImage.setImageResource(R.drawable.li_icon_guard_diamond);
			}
			// The duration is passed as the format argument of the li_room_guard_month string.
			guardDuration.setText(getContext().getString(R.string.li_room_guard_month, guardItem.duration));
			guardPrice.setText(String.valueOf(guardItem.price));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_buy) {
			// With no network the method returns after the toast without dismissing; every other
			// path reaches dismiss().
			if (!NetworkUtils.isNetworkAvailable(getContext())) {
				ToastUtils.showToast(getContext(), R.string.li_room_network_unreachable, true);
				return;
			}
			if (guardItem != null) {
				EventBusHelper.getInstance().post(new RoomEvents2.SendGiftRequest(guardItem.goodId, 1));
			}
		}
		this.dismiss();
	}

	/**
	 * Takes effect on the next show(), which calls updateViews.
	 */
	public void setGuardItem(GoodsBean item) {
		guardItem = item;
	}
}
