/*
 * Provides an icon-only pull-to-refresh header for the handmark LoadingLayoutBase, with the icon's
 * container aligned to the bottom. The constructor inflates the layout, finds the container and
 * icon, and fills a list of twenty frame drawables. onPull swaps frames as the pull grows, and
 * pullToRefresh and releaseToRefresh both show the final frame. refreshing starts a frame
 * animation and pauses the audio player, and reset stops that animation.
 */
package com.eldanex.live.sdk.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eldanex.live.R;
import com.eldanex.medialibrary.player.IjkAudioPlayer;
import com.handmark.pulltorefresh.library.LoadingLayoutBase;

import java.util.ArrayList;
import java.util.List;

public class HomePullRefreshHeader extends LoadingLayoutBase {

	private FrameLayout container;
	private ImageView icon;


	public HomePullRefreshHeader(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.li_home_pulltorefresh_header, this);
		container = (FrameLayout) findViewById(R.id.fl_inner);
		icon = (ImageView) container.findViewById(R.id.iv_pull_icon);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.gravity = Gravity.BOTTOM;// 设置与父容器的底部对齐
        // Must be created before loadFrameIds(), which only appends to it.
        frameIds = new ArrayList<Integer>();
		loadFrameIds();
        // frameAnimation is still null here, so this call leaves the header unchanged.
        reset();
    }
	
	//帧动画资源
	private List<Integer> frameIds;
	
	/**
	 * List position i holds li_refresh_(i+1); onPull(float) reads frames by position, so keep this
	 * order.
	 */
	private void loadFrameIds(){
		frameIds.add(R.drawable.li_refresh_1); 
		frameIds.add(R.drawable.li_refresh_2); 
		frameIds.add(R.drawable.li_refresh_3); 
		frameIds.add(R.drawable.li_refresh_4); 
		frameIds.add(R.drawable.li_refresh_5); 
		frameIds.add(R.drawable.li_refresh_6); 
		frameIds.add(R.drawable.li_refresh_7); 
		frameIds.add(R.drawable.li_refresh_8); 
		frameIds.add(R.drawable.li_refresh_9); 
		frameIds.add(R.drawable.li_refresh_10); 
		frameIds.add(R.drawable.li_refresh_11); 
		frameIds.add(R.drawable.li_refresh_12); 
		frameIds.add(R.drawable.li_refresh_13); 
		frameIds.add(R.drawable.li_refresh_14); 
		frameIds.add(R.drawable.li_refresh_15); 
		frameIds.add(R.drawable.li_refresh_16); 
		frameIds.add(R.drawable.li_refresh_17); 
		frameIds.add(R.drawable.li_refresh_18); 
		frameIds.add(R.drawable.li_refresh_19); 
		frameIds.add(R.drawable.li_refresh_20); 
	}

	@Override
	public int getContentSize() {
		// Reports the container's height, which is 0 before the container has been laid out.
		return container.getHeight();
	}

	@Override
	public void pullToRefresh() {
		icon.setImageResource(R.drawable.li_refresh_20);
	}

	@Override
	public void releaseToRefresh() {
		icon.setImageResource(R.drawable.li_refresh_20);
	}

	@Override
	public void onPull(float scaleOfLayout) {
		if(scaleOfLayout>0&&scaleOfLayout<1){
  	      // Scales the pull fraction to 0..18. At 0.5, 0.5*19 = 9.5 truncates to 9, so
  	      // frameIds.get(8), li_refresh_9, is shown.
  	      int index = (int)(scaleOfLayout*19);
  	      // Only indexes 2 to 18 change the icon, so onPull shows only li_refresh_2 to
  	      // li_refresh_18. Fractions under 2/19 (about 0.105) leave the icon untouched.
  	      if(index>1&&index<19){
      			icon.setImageResource(frameIds.get(index-1));
  	      }
		}
	}

	@Override
	public void refreshing() {
		icon.setImageResource(R.drawable.li_home_pullrefresh_head_cycle);
		// The cast requires li_home_pullrefresh_head_cycle to be an animation drawable. The
		// reference is kept until reset() clears it.
		if(frameAnimation == null){
			frameAnimation = (AnimationDrawable) icon.getDrawable();
		}
		frameAnimation.start();
		// Pauses the player returned by getInstance each time the refreshing state begins.
		IjkAudioPlayer.getInstance(getContext()).pausePlay();
	}
	
	/**
	 * Set by refreshing() and cleared by reset(); it is null while no refresh animation is held.
	 */
	private AnimationDrawable frameAnimation;
	
	@Override
	public void reset() {
		// Does nothing when there is no animation. Clearing the reference makes the next
		// refreshing() read the icon's current drawable.
		if(frameAnimation != null){
			frameAnimation.stop();
			frameAnimation = null;
		}
	}

	/**
	 * The header shows no text, so all three label setters are empty.
	 */
	@Override
	public void setPullLabel(CharSequence pullLabel) {
	}

	@Override
	public void setRefreshingLabel(CharSequence refreshingLabel) {
	}

	@Override
	public void setReleaseLabel(CharSequence releaseLabel) {
	}

}
