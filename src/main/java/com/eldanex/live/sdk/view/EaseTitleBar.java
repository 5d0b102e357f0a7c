/*
 * Builds a title bar by inflating a layout into this RelativeLayout and caching its left, right,
 * title, root and right-text child views. XML attributes are applied once at construction.
 * Afterwards callers change icons, title, visibility and clicks through the setters, or take child
 * views from the getters to change them directly.
 */
package com.eldanex.live.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;

public class EaseTitleBar extends RelativeLayout {

	protected RelativeLayout leftLayout;
	protected ImageView leftImage;

	protected RelativeLayout rightLayout;
	protected ImageView rightImage;

	protected TextView titleText;
	protected RelativeLayout rootLayout;
	
	private TextView tvRight;

	/**
	 * defStyle is not passed on: this delegates to the two-argument constructor, so a style given
	 * here has no effect.
	 */
	public EaseTitleBar(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	public EaseTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public EaseTitleBar(Context context) {
		super(context);
		initView(context, null);
	}

	private void initView(Context context, AttributeSet attrs) {

		// Inflating with this as root adds the layout's children to this view, so the findViewById
		// calls below must follow it or they return null.
		LayoutInflater.from(context).inflate(R.layout.eaes_widget_title_bar,
				this);
		leftLayout = (RelativeLayout) findViewById(R.id.left_layout);
		leftImage = (ImageView) findViewById(R.id.left_image);
		rightLayout = (RelativeLayout) findViewById(R.id.right_layout);
		rightImage = (ImageView) findViewById(R.id.right_image);
		titleText = (TextView) findViewById(R.id.title);
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		tvRight = (TextView) findViewById(R.id.titleBar_Right_tv);

		initAttributes(context,attrs);
	}
	
	private void initAttributes(Context context,AttributeSet attrs){
		if(attrs!=null){
			// Values are read by position in the EaseTitleBar styleable array: 0 title, 1 left
			// icon, 2 right icon, 3 root background, 4 right text. Each is applied only when
			// present, so otherwise the layout's own defaults stay.
			TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.EaseTitleBar);
			
			String title = a.getString(0);
			String right = a.getString(4);
			
			if(title!=null){
				titleText.setText(title);
			}
			
			if(right != null){
				tvRight.setText(right);
			}
			
			Drawable leftDrawable = a.getDrawable(1);
			if(leftDrawable!=null){
				leftImage.setImageDrawable(leftDrawable);
			}
			
			Drawable rigthDrawable = a.getDrawable(2);
			if(rigthDrawable!=null){
				rightImage.setImageDrawable(rigthDrawable);
			}
			
			Drawable rootDrawable = a.getDrawable(3);
			if(rootDrawable!=null){
				rootLayout.setBackgroundDrawable(rootDrawable);
			}
			
			// Recycling hands the TypedArray back, so it must come after the last read.
			a.recycle();
			
		}
	}

	public void setLeftImageResource(int resId) {
		leftImage.setImageResource(resId);
	}

	public void setRightImageResource(int resId) {
		rightImage.setImageResource(resId);
	}

	public void setLeftLayoutClickListener(View.OnClickListener listener) {
		leftLayout.setOnClickListener(listener);
	}

	public void setRightLayoutClickListener(View.OnClickListener listener) {
		rightLayout.setOnClickListener(listener);
	}

	public void setLeftLayoutVisibility(int visibility) {
		leftLayout.setVisibility(visibility);
	}

	public void setRightLayoutVisibility(int visibility) {
		rightLayout.setVisibility(visibility);
	}

	public void setTitle(String text) {
		titleText.setText(text);
	}

	/**
	 * Colors the inflated root layout rather than this container, the same target the background
	 * attribute uses.
	 */
	@Override
	public void setBackgroundColor(int color) {
		rootLayout.setBackgroundColor(color);
	}

	public RelativeLayout getLeftLayout() {
		return leftLayout;
	}

	public RelativeLayout getRightLayout() {
		return rightLayout;
	}
	
	public TextView getTvRight(){
		return tvRight;
	}
}
