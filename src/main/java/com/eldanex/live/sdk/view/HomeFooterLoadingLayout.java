/*
 * Footer indicator for a pull-to-refresh list that swaps a label, an arrow icon and a spinner as
 * the pull-to-refresh library moves it through its states. The constructor inflates the layout,
 * loads the three default labels and the two rotate animations, and ends in the reset state.
 * pullToRefresh shows the arrow with the pull label, and releaseToRefresh flips the arrow and
 * shows the release label. refreshing hides the arrow, spins the refreshing icon and pauses the
 * shared IjkAudioPlayer. reset stops both animations and hides the spinner.
 */
package com.eldanex.live.sdk.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.medialibrary.player.IjkAudioPlayer;
import com.handmark.pulltorefresh.library.LoadingLayoutBase;

public class HomeFooterLoadingLayout extends LoadingLayoutBase {
	/**
	 * 正常状态下的文本:上拉，释放，加载中
	 */
	private CharSequence pullLabel;
	/**
	 * The labels are only stored here, and a setter takes effect on the next pullToRefresh(),
	 * releaseToRefresh() or refreshing().
	 */
	private CharSequence refreshingLabel;
	private CharSequence releaseLabel;
	/**
	 * 箭头动画
	 */
	private RotateAnimation reverseAnimation;
	/**
	 * 加载中的动画
	 */
	private RotateAnimation rotateAnimation;
	private ImageView pullIcon;
	private ImageView refreshingIcon;
	private TextView labelText;
	private FrameLayout innerLayout;

	public HomeFooterLoadingLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.li_home_footer_loadinglayout, this);
		innerLayout = (FrameLayout) findViewById(R.id.fl_inner);
		labelText = (TextView) innerLayout.findViewById(R.id.pull_to_refresh_text);
		refreshingIcon = (ImageView) innerLayout.findViewById(R.id.pull_to_refreshing);
		pullIcon = (ImageView) innerLayout.findViewById(R.id.pull_icon);
		initAnimations();
		((FrameLayout.LayoutParams) innerLayout.getLayoutParams()).gravity = Gravity.TOP;
		pullLabel = context.getString(R.string.li_room_home_pull_label);
		refreshingLabel = context.getString(R.string.li_room_home_refreshing_label);
		releaseLabel = context.getString(R.string.li_room_home_release_label);
		pullIcon.setVisibility(View.VISIBLE);
		reset();
	}

	private void initAnimations() {
		reverseAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getContext(),R.anim.li_reverse_anim);
		// One linear interpolator is shared by both animations, so each turns at a constant speed.
		LinearInterpolator lin = new LinearInterpolator();
		reverseAnimation.setInterpolator(lin);
		rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getContext(),R.anim.li_rotating);
		rotateAnimation.setInterpolator(lin);
		
	}
	/**
	 * Height of the inner content in pixels; it is 0 until the first layout pass.
	 */
	public int getContentSize() {
		return innerLayout.getHeight();
	}
	@Override
	public void pullToRefresh() {
		pullIcon.clearAnimation();
		pullIcon.setVisibility(View.VISIBLE);
		labelText.setText(pullLabel);
	}

	@Override
	public void releaseToRefresh() {
		// The arrow is not made visible here; it relies on pullToRefresh having shown it first.
		pullIcon.startAnimation(reverseAnimation);
		labelText.setText(releaseLabel);
	}

	/**
	 * The pull fraction is ignored, so the footer does not change with pull distance.
	 */
	@Override
	public void onPull(float scaleOfLayout) {

	}
	@Override
	public void refreshing() {
		
		labelText.setText(refreshingLabel);
		refreshingIcon.setVisibility(View.VISIBLE);
		// The arrow's animation is cleared before hiding it, so the flipped state does not carry
		// into the next pull.
		pullIcon.clearAnimation();
		pullIcon.setVisibility(View.GONE);
		refreshingIcon.startAnimation(rotateAnimation);
		// Playback on the shared audio player is paused every time a load starts.
		IjkAudioPlayer.getInstance(this.getContext()).pausePlay();
	}
	
	@Override
	public void reset() {
		// The arrow's visibility and the label are left as they are; the next pullToRefresh
		// restores them.
		pullIcon.clearAnimation();
		refreshingIcon.clearAnimation();
		refreshingIcon.setVisibility(View.GONE);
	}

	@Override
	public void setPullLabel(CharSequence pullLabel) {
		this.pullLabel = pullLabel;
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {

		this.refreshingLabel = refreshingLabel;
		
	}


	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
		
		this.releaseLabel = releaseLabel;
		
	}

}
