/*
 * Compound view for one slot of a ranking podium. It inflates a layout with a rank badge, an
 * avatar, a name and a level, and exposes setters the parent uses to size and style the slot.
 * setCharmUserInfo binds a CharmBean and keeps it, so click handlers can read the shown user back
 * through getUserInfo.
 */
package com.eldanex.live.ui.home.square;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.sdk.bean.CharmListBean;
import com.eldanex.live.sdk.ui.LevelLayout;

public class SquareBangdanView extends RelativeLayout {

	private SimpleDraweeView headImage;
	private ImageView rankImage;
	private TextView nameView;
	private LevelLayout levelLayout;
	private CharmListBean.CharmBean userInfo;

	public SquareBangdanView(Context context) {
		super(context);
		initViews();
	}

	public SquareBangdanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SquareBangdanView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * Each of the three constructors calls this, so the child views exist before any setter runs.
	 */
	private void initViews() {
		View.inflate(getContext(), R.layout.layout_square_bangdan_view, this);
		rankImage = (ImageView)findViewById(R.id.iv_rank);
		headImage = (SimpleDraweeView) findViewById(R.id.sdv_header);
		nameView = (TextView)findViewById(R.id.tv_name);
		levelLayout = (LevelLayout)findViewById(R.id.ll_level);
	}

	public void setHeadSize(int width, int height) {
		// The cast expects the avatar's layout params to be RelativeLayout.LayoutParams; width and
		// height are in pixels.
		LayoutParams layoutParams = (LayoutParams) headImage.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		headImage.setLayoutParams(layoutParams);
	}

	public void setHeadImgBorderColor(int color) {
		// Round-as-circle overrides the corner radius of 7, which gives a circular avatar with a
		// 6-pixel border in the given color.
		RoundingParams roundingParams = RoundingParams.fromCornersRadius(7);
		roundingParams.setBorder(color, 6);
		roundingParams.setRoundAsCircle(true);
		headImage.getHierarchy().setRoundingParams(roundingParams);
	}

	public void setHeaderNameMargin(int topMargin) {
		LayoutParams layoutParams = (LayoutParams) nameView.getLayoutParams();
		layoutParams.topMargin = topMargin;
		nameView.setLayoutParams(layoutParams);
	}

	public void setRankImageRes(int resId) {
		rankImage.setImageResource(resId);
	}

	public void setCharmUserInfo(CharmListBean.CharmBean userInfo) {
		this.userInfo = userInfo;
		// A null bean is stored, but the previous picture, name and level stay on screen.
		if (userInfo != null) {
			headImage.setImageURI(Uri.parse(userInfo.headImgSmall));
			nameView.setText(userInfo.nickname);
			levelLayout.setLevel(userInfo.level);
		}
	}

	public CharmListBean.CharmBean getUserInfo() {
		return userInfo;
	}
}
