/*
 * A VideoView that measures itself to the space the parent offers, ignoring the video's own size.
 */
package com.eldanex.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 查看视频VideoView组件
 * 
 */
public class CustomizeVideoView extends VideoView {
	public CustomizeVideoView(Context context) {
		super(context);
	}

	public CustomizeVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomizeVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With a default of 0, an UNSPECIFIED spec yields 0, while AT_MOST and EXACTLY yield the
		// spec size.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));
	}
}
