/*
 * Input bar pairing a StickerEditText with a centered confirm TextView on a light grey background.
 * The inner field reports text changes to a StickerEditTextGroupWatcher built with this group, and
 * confirm clicks go through a StickerEditTextGroupClickForwarder. Callers set the group's own
 * textChangeListener and clickListener through the setters. onMeasure gives the field four fifths
 * of the width and three quarters of the height, and gives the button the last fifth at full
 * height. onLayout insets the field 5dp from the left and top edges and places the button 2dp to
 * its right. Keyboard calls are passed on to the inner field.
 */
package com.eldanex.live.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;

public class StickerEditTextGroup extends FrameLayout {

	private StickerEditText editText;
	private TextView confirmButton;
	private Context context;
	/**
	 * Set by callers and null until then; they are package-private like the fields read by the
	 * helper classes.
	 */
	StickerEditText.TextChangeListener textChangeListener;
	OnClickListener clickListener;
	private int viewWidth;
	private int viewHeight;
	public StickerEditTextGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		setBackgroundColor(Color.parseColor("#FFF8F8F8"));
	}
	public StickerEditTextGroup(Context context) {
		this(context,null);
	}
    public void setTextChangeListener(StickerEditText.TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }
    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setText(String text){
		editText.setText(text);
	}
	private void initView(Context context) {
		this.context = context;
		editText = new StickerEditText(this.context);
        // The inner field's callback goes to a watcher bound to this group rather than straight to
        // the caller's listener.
        editText.setTextChangeListener(new StickerEditTextGroupWatcher(this));

    	confirmButton = new TextView(context);
        confirmButton.setText(getResources().getString(R.string.li_sdk_btn_confirm));
		confirmButton.setTextColor(getResources().getColor(R.color.black));
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
		confirmButton.setGravity(Gravity.CENTER);

        // Index 0 for the field and index 1 for the button fixes their drawing order.
        addView(editText,0);

		addView(confirmButton,1);

		confirmButton.setOnClickListener(new StickerEditTextGroupClickForwarder(this));
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		// A width that is not exact falls back to the screen width; the height is always the spec
		// size.
		switch (MeasureSpec.getMode(widthMeasureSpec)) {
		case MeasureSpec.AT_MOST:
		case MeasureSpec.UNSPECIFIED:
			viewWidth = NetworkUtils.getScreenWidth();
			break;
		}

		// Example: width 1080 and height 160 give a button 216 wide and 160 high, and a field 864
		// wide and 160 - 40 = 120 high.
		int confirmWidthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth / 5, MeasureSpec.EXACTLY);
		int editTextWidthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth / 5 * 4, MeasureSpec.EXACTLY);
		int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
		int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(viewHeight - (viewHeight / 4), MeasureSpec.EXACTLY);
		measureChild(confirmButton, confirmWidthMeasureSpec, heightMeasureSpec1);
		measureChild(editText, editTextWidthMeasureSpec, heightMeasureSpec2);

		setMeasuredDimension(viewWidth, viewHeight);

	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The 5dp inset is converted to pixels and added to the left value passed in.
		int editTextLeft = left + NetworkUtils.dip2px(this.context, (float) 5.0);
		int editTextTop = NetworkUtils.dip2px(this.context, (float) 5.0);
		int editTextRight = editTextLeft + viewWidth / 5 * 4;
		// Bottom is the top inset plus three quarters of the height: with a 15 pixel inset and
		// height 160, 15 + 120 = 135.
		int editTextBottom = editTextTop + viewHeight - (viewHeight / 4);
        editText.layout(editTextLeft, editTextTop, editTextRight, editTextBottom);
        // The button starts 2dp right of the field's right edge, is one fifth of the width wide
        // and spans the full height.
        confirmButton.layout(editTextRight + NetworkUtils.dip2px(this.context, (float) 2.0), 0, editTextRight + NetworkUtils.dip2px(this.context, (float) 2.0) + viewWidth / 5, viewHeight);
	}
    public void showKeyboard() {
        editText.showKeyboard();
    }
    public void hideKeyboard() {
        editText.hideKeyboard();
    }
}
