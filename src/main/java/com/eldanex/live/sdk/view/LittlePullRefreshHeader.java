/*
 * Builds a compact icon-only pull-to-refresh header that inflates
 * li_home_pulltorefresh_little_header but otherwise behaves like HomePullRefreshHeader. The
 * constructor aligns the inner container to the bottom and loads twenty frame ids. After that,
 * onPull picks a frame from the pull fraction and both pre-refresh states show li_refresh_20.
 * refreshing() runs the cycle animation and pauses the audio player, and reset() stops that
 * animation.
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

public class LittlePullRefreshHeader extends LoadingLayoutBase {

	private FrameLayout container;
	private ImageView icon;


	public LittlePullRefreshHeader(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.li_home_pulltorefresh_little_header, this);
		container = (FrameLayout) findViewById(R.id.fl_inner);
		icon = (ImageView) container.findViewById(R.id.iv_pull_icon);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        params.gravity = Gravity.BOTTOM;// 设置与父容器的底部对齐
        // Allocated before loadFrameIds() because that method appends to the list without creating
        // it.
        frameIds = new ArrayList<Integer>();
		loadFrameIds();
        reset();
    }
	
	//帧动画资源
	private List<Integer> frameIds;
	
	/**
	 * Index i maps to li_refresh_(i+1); onPull(float) depends on this order.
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
		// Height of the inflated container; it is 0 until the container has been measured and laid
		// out.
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
  	      // Example: a fraction of 0.3 gives (int)5.7 = 5, which shows frameIds.get(4), that is
  	      // li_refresh_5.
  	      int index = (int)(scaleOfLayout*19);
  	      // Because the fraction is below 1, the index never exceeds 18. Indexes 0 and 1 are
  	      // skipped, so very short pulls keep the previous image.
  	      if(index>1&&index<19){
      			icon.setImageResource(frameIds.get(index-1));
  	      }
		}
	}

	@Override
	public void refreshing() {
		icon.setImageResource(R.drawable.li_home_pullrefresh_head_cycle);
		// The drawable must be an AnimationDrawable. It is cached until reset() sets the reference
		// back to null.
		if(frameAnimation == null){
			frameAnimation = (AnimationDrawable) icon.getDrawable();
		}
		frameAnimation.start();
		// Pauses playback whenever refreshing begins; nothing in this class resumes it.
		IjkAudioPlayer.getInstance(getContext()).pausePlay();
	}
	
	private AnimationDrawable frameAnimation;
	
	@Override
	public void reset() {
		// A second call with no refreshing() in between does nothing, because the reference is
		// already null.
		if(frameAnimation != null){
			frameAnimation.stop();
			frameAnimation = null;
		}
	}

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
