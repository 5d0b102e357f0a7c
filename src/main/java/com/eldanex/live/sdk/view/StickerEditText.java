/*
 * Single-line text field with a clear icon, drawn together on one rounded input background.
 * initView builds a 14sp EditText capped at 48 characters and a clear ImageView, adds them in that
 * order and hooks a clear listener and a text watcher, each built with this view. onMeasure and
 * onLayout split the width so the text takes about four fifths and the icon, a fixed square, sits
 * centered in the last fifth. showKeyboard focuses the field and posts the keyboard request, while
 * hideKeyboard closes it through the field's window token.
 */
package com.eldanex.live.sdk.view;

import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;

public class StickerEditText extends FrameLayout{

	/**
	 * 25dp in pixels, used as both the width and the height of the clear icon.
	 */
	private int iconWidth;
	private Context context;
	/**
	 * Taken in onMeasure and reused by onLayout, so layout depends on measuring having run first.
	 */
	private int viewWidth;
	private int viewHeight;
	private ImageView clearButton;
	EditText editText;
    InputMethodManager inputMethodManager;
	TextChangeListener textChangeListener;
	
	public StickerEditText(Context context) {
		this(context, null);
	}

	public StickerEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);

	}
	public void setText(String text){
		editText.setText(text);
		// The cursor moves to the end of the new text; text must not be null, since its length is
		// read.
		editText.setSelection(text.length());
	}

	private void initView(Context context) {
		this.context = context;
		inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText = new EditText(context);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.setAllCaps(false);
        editText.setMaxLines(1);
		editText.setSingleLine(true);
		editText.setPadding(20,0,10,0);
        editText.setTextColor(getResources().getColor(R.color.li_text_color_main));
        // setBackground exists only from API 16, so older versions use the deprecated
        // setBackgroundDrawable.
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			editText.setBackground(null);
			setBackground(getResources().getDrawable(R.drawable.sticker_input_method_et_bg));
		}else {
			editText.setBackgroundDrawable(null);
			setBackgroundDrawable(getResources().getDrawable(R.drawable.sticker_input_method_et_bg));
		}

        // Limits typed or set text to 48 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(48)};
        editText.setFilters(filters);

        clearButton = new ImageView(this.context);
		iconWidth = NetworkUtils.dip2px(this.context, 25);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(iconWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		clearButton.setLayoutParams(params);
		clearButton.setImageResource(R.drawable.sticker_edit_cancel);
		// The edit text at index 0 and the clear icon at index 1, so the icon is drawn on top.
		addView(editText,0);
		addView(clearButton, 1);
		clearButton.setOnClickListener(new StickerEditTextClearListener(this));
		editText.addTextChangedListener(new StickerEditTextWatcher(this));
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		// A width that is not exact falls back to the screen width; the height is always the spec
		// size, whatever its mode.
		switch (MeasureSpec.getMode(widthMeasureSpec)) {
		case MeasureSpec.AT_MOST:
		case MeasureSpec.UNSPECIFIED:
			viewWidth = NetworkUtils.getScreenWidth();
			break;
		}

		int cancelIconWidthMeasureSpec = MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.EXACTLY);
		// Integer division comes first: a width of 1080 gives 216 * 4 = 864, and 1083 also gives
		// 864.
		int editTextWidthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth / 5 * 4, MeasureSpec.EXACTLY);
		int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
		int cancelIconHeightMeasureSpec = MeasureSpec.makeMeasureSpec(iconWidth, MeasureSpec.EXACTLY);

		measureChild(editText, editTextWidthMeasureSpec, heightMeasureSpec1);
		measureChild(clearButton, cancelIconWidthMeasureSpec, cancelIconHeightMeasureSpec);

		setMeasuredDimension(viewWidth, viewHeight);

	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int editTextRight = viewWidth / 5 * 4;
		int editTextBottom = viewHeight;
		// The right edge is the laid-out width minus one fifth; for 1080 pixels that is 1080 - 216
		// = 864.
		editText.layout(0,0,(right - left) - viewWidth / 5, editTextBottom);
		// The icon runs from 3dp past the four-fifths line to 2dp inside the right edge, centered
		// vertically: with height 120 and icon 75, top is 60 - 37 = 23 and bottom 60 + 37 = 97.
		clearButton.layout(editTextRight + NetworkUtils.dip2px(this.context, (float) 3.0), viewHeight / 2 - (iconWidth / 2) , (right - left) - NetworkUtils.dip2px(this.context, (float)2.0), viewHeight / 2 + (iconWidth / 2));
	}

	public void showKeyboard() {
		editText.requestFocus();
		// The keyboard request is posted to the field's message queue, so it runs after the focus
		// request above.
		editText.post(new ShowKeyboardRunnable(this));
	}

	public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(),0);
	}

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }
	/**
	 * Same parameters as TextWatcher.onTextChanged.
	 */
	public static interface TextChangeListener{
		 void onTextChanged(CharSequence s, int start, int before, int count);
	}
}
