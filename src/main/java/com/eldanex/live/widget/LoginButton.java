/*
 * Inflates an icon-and-label button from styled attributes and fades both while a finger is down.
 * The icon alpha drops to 0x66 and the text switches to a translucent copy of its color, and both
 * are restored on release or cancel.
 */
package com.eldanex.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldanex.live.R;

/**
 * 登录按钮
 * 
 */
public class LoginButton extends RelativeLayout {
	private int textColor = Color.BLACK;
	private float textSize = 14f;
	private int pressedTextColor;
	private String text;
	private Drawable icon;
	private ImageView iconView;
	private TextView textView;

	public LoginButton(Context context) {
		super(context);
		initAttributes(null, 0);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs, 0);
	}

	public LoginButton(Context context, AttributeSet attrs,
					   int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(attrs, defStyleAttr);
	}

	private void initAttributes(AttributeSet attrs, int defStyleAttr) {
		TypedArray attributes = getContext().obtainStyledAttributes(attrs,
				R.styleable.LoginButton, defStyleAttr, 0);

		// Attribute indexes used: 0 text, 1 size, 2 color, 3 icon.
		text = attributes.getString(0);
		textColor = attributes.getColor(2, textColor);
		// getDimension returns pixels, hence COMPLEX_UNIT_PX below; the 14f fallback is therefore
		// 14 px.
		textSize = attributes.getDimension(1, textSize);
		icon = attributes.getDrawable(3);
		attributes.recycle();

		// ANDs the alpha byte with 0x66, so opaque black 0xFF000000 becomes 0x66000000 (about 40%
		// opacity) with RGB unchanged.
		pressedTextColor = textColor & 0x66ffffff;

		LayoutInflater.from(getContext()).inflate(R.layout.li_view_login_button,
				this);
		iconView = (ImageView) findViewById(R.id.iv_login);
		iconView.setImageDrawable(icon);

		textView = (TextView) findViewById(R.id.tv_login);
		textView.setText(text);
		textView.setTextColor(textColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean consumed = super.onTouchEvent(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				setPressedState(true);
				// Claiming ACTION_DOWN keeps the rest of the gesture coming to this view, so the
				// UP or CANCEL that restores the look arrives.
				consumed = true;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setPressedState(false);
			default:
				break;
		}
		return consumed;
	}

	private void setPressedState(boolean pressed) {
		if (pressed) {
			// Setting the drawable again makes the image view show the new alpha.
			icon.setAlpha(0x66);
			iconView.setImageDrawable(icon);
			textView.setTextColor(pressedTextColor);
		} else {
			icon.setAlpha(0xff);
			iconView.setImageDrawable(icon);
			textView.setTextColor(textColor);
		}
	}
}
