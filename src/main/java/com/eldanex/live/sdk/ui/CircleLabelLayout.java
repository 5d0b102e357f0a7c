/*
 * Inflates a label layout into this frame and lets callers set the label text and tint its
 * background.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldanex.live.R;

public class CircleLabelLayout extends FrameLayout{

	private TextView labelView;
	private final View levelLayout;

	public CircleLabelLayout(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.li_layout_circle_label, this);
		levelLayout = findViewById(R.id.layout_level);
		labelView = (TextView) findViewById(R.id.tv_Label);
	}
	
	public CircleLabelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.li_layout_circle_label, this);
		levelLayout = findViewById(R.id.layout_level);
		labelView = (TextView) findViewById(R.id.tv_Label);
	}

	public void setCircleText(String text){
	}
	public void setLabel(String text){
		labelView.setText(text);
	}

	/**
	 * The label's background must be a GradientDrawable or the cast fails. The string must be one
	 * Color.parseColor accepts, such as "#FF8800" or "#80FF8800"; anything else throws
	 * IllegalArgumentException.
	 */
	public void setBgColor(String color){

		GradientDrawable background = (GradientDrawable)labelView.getBackground();
			background.setColor(Color.parseColor(color));

	}

}
