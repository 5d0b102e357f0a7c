/*
 * Shows a guard detail card. It inflates a fixed layout, keeps its texts and icons in mostly
 * public fields that callers fill directly, and seeds the fourth and fifth title and text lines
 * with zero values. bindData only loads the anchor's avatar from the room, and setVisible toggles
 * the card's inner root.
 */
package com.eldanex.live.sdk.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.RoomParams;

public class GuardItemChangeView extends FrameLayout {
	public TextView title1;
	public TextView text1;
	public ImageView logoIcon;
	public ImageView icon1;

	public TextView title2;
	public TextView text2;
	public ImageView icon2;
	public TextView title3;
	public TextView text3;
	private SimpleDraweeView anchorHeadView;
	private SimpleDraweeView guardHeadView;
	public TextView title4;
	public TextView text4;
	public TextView title5;
	public TextView text5;
	private RelativeLayout rootLayout;

	public Context context;



	public GuardItemChangeView(Context context) {
		super(context);
		initView();
	}

	public GuardItemChangeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public GuardItemChangeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

    /**
     * Changes the inflated root layout, not this FrameLayout, whose own visibility stays as it
     * was.
     */
    public void setVisible(int visibility){
        rootLayout.setVisibility(visibility);
    }

	private void initView() {
		// Every constructor calls this after super, so getContext is already set.
		context = getContext();
		LayoutInflater.from(context).inflate(R.layout.guard_item_detail, this);

        rootLayout = (RelativeLayout) findViewById(R.id.rlLayout);
		logoIcon = (ImageView) findViewById(R.id.ivLogo);
		title1 = (TextView) findViewById(R.id.title1);
		text1 = (TextView) findViewById(R.id.tv1);
		icon1 = (ImageView) findViewById(R.id.iv1);
		title2 = (TextView) findViewById(R.id.title2);
		text2 = (TextView) findViewById(R.id.tv2);
		icon2 = (ImageView) findViewById(R.id.iv2);
		title3 = (TextView) findViewById(R.id.title3);
		text3 = (TextView) findViewById(R.id.tv3);
		anchorHeadView = (SimpleDraweeView) findViewById(R.id.ivAnchorHead);
		guardHeadView = (SimpleDraweeView) findViewById(R.id.ivGuardHead);
		title4 = (TextView) findViewById(R.id.title4);
		text4 = (TextView) findViewById(R.id.tv4);
		title5 = (TextView) findViewById(R.id.title5);
		text5 = (TextView) findViewById(R.id.tv5);
		// Title4 and text4 format a double zero, and title5 and text5 an integer zero. Those
		// strings' placeholders must therefore accept a Double and an Integer respectively, or
		// String.format throws.
		title4.setText(String.format(getResources().getString(R.string.li_room_guard_title4), 0d));
		title5.setText(String.format(getResources().getString(R.string.li_room_guard_title5), 0));
		text4.setText(String.format(getResources().getString(R.string.li_room_guard_tv4), 0d));
		text5.setText(String.format(getResources().getString(R.string.li_room_guard_tv5), 0));
	}
	
	/**
	 * room must be non-null. An empty or null anchorHead leaves the current avatar unchanged.
	 */
	public void bindData(RoomParams room) {
		if(!TextUtils.isEmpty(room.anchorHead)) {
			anchorHeadView.setImageURI(Uri.parse(room.anchorHead));
		}
	}
}
