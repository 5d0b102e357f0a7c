/*
 * Finds a seek bar, a separate thumb image, a play button and a position label inside a given
 * parent view, and moves the thumb image along the bar by progress. bindViews must run first.
 * Until then the setters do nothing and the getters return null.
 */
package com.eldanex.live.sdk.media;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.eldanex.live.R;

/**
 * 播放布局
 */
public class SeekBarViewLayout extends RelativeLayout {

	private SeekBar seekBar;

	private ImageView ivThumbView;

	private ImageButton playBtn;
	
	private Handler handler = new Handler();	
	
	private TextView tvCurrentPosition;
	
	private int thumbLeftMargin = 0;

	public SeekBarViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SeekBarViewLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
    /**
     * 设置thumb的left坐标
     * @param progress
     */
    public void setMarginLeftForThumb(int progress) {        
    	if (seekBar != null && ivThumbView != null) {    		
    		RelativeLayout.LayoutParams ivThumbViewLayoutParams = (RelativeLayout.LayoutParams) ivThumbView.getLayoutParams();
            // Track width without padding, times the progress fraction. For example, width 300,
            // padding 10 on each side and progress 50 of 100 give 280 × 0.5 = 140.
            int rightMargin = (int) ((seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * ((float) progress / (float) seekBar.getMax()));
            ivThumbViewLayoutParams.leftMargin = rightMargin;
            
            // Centres the image on that point and adds the right padding and the margin saved in
            // bindViews. For example, a 20 px thumb with padding 10 and saved margin 0 adds 10 −
            // 10 + 0 = 0.
            ivThumbViewLayoutParams.leftMargin += (seekBar.getPaddingRight() - ivThumbView.getWidth() / 2 + thumbLeftMargin);            
            ivThumbView.setLayoutParams(ivThumbViewLayoutParams);
    	}
    }
    
	public void setProgress(int progress) {
    	if (seekBar != null) {
    		seekBar.setProgress(progress);
    	}
    }
	
	@Override
	public void setEnabled(boolean enabled) {
		// Only the seek bar receives the flag, since super.setEnabled is not called.
		if (seekBar != null) {
			seekBar.setEnabled(enabled);
		}		
	}
	
	public ImageView getIvThumbView() {
		return ivThumbView;
	}
	
	public ImageButton getPlayBtn() {
		return playBtn;
	}
	
	public TextView getTvCurrentPosition() {
		return tvCurrentPosition;
	}
	
	public SeekBar getSeekBar() {
		return seekBar;
	}
	
	public void bindViews(View viewParent) {
		seekBar = (SeekBar) viewParent.findViewById(R.id.skPrgressBar);
		ivThumbView = (ImageView) viewParent.findViewById(R.id.ivThumbView);
		playBtn = (ImageButton) viewParent.findViewById(R.id.playBtn);
		tvCurrentPosition = (TextView) viewParent.findViewById(R.id.tvCurrentPositionTime);		
		
		ivThumbView.setVisibility(View.INVISIBLE);
		// Saves the thumb's layout margin as a base offset. setMarginLeftForThumb overwrites
		// leftMargin each time and adds this value back.
		thumbLeftMargin = ((RelativeLayout.LayoutParams) ivThumbView.getLayoutParams()).leftMargin;
	}
 }
