package com.eldanex.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.eldanex.live.R;

/**
 * An image button whose picture is placeholder art: it writes its android:contentDescription over
 * the picture (white letters edged in black, shrunk to the button's width), so the control reads
 * as what it does. The word is drawn by the view, so it shows and hides with it. Where the code
 * swaps in a picture that means another action, the word follows the picture (WORDS).
 */
public class WordImageButton extends ImageButton {
	/** Pictures the code sets at run time, each with the word its control then reads. */
	private static final int[][] WORDS = {
			{R.drawable.li_im_ic_voice, R.string.word_voice},
			{R.drawable.li_im_ic_keyboard, R.string.word_keys},
			{R.drawable.li_im_ic_emoji, R.string.word_emoji},
			{R.drawable.li_im_ic_panel_more, R.string.word_more},
			{R.drawable.li_im_ic_panel_close, R.string.word_close},
			{R.drawable.li_im_animation_rotate, R.string.word_sending},
			{R.drawable.li_im_ic_send_fail, R.string.word_resend},
			{R.drawable.li_ic_userinfo_dlg_follow, R.string.word_follow},
			{R.drawable.li_ic_userinfo_dlg_unfollow, R.string.word_unfollow},
			{R.drawable.li_other_user_ic_attention, R.string.word_follow},
			{R.drawable.li_other_user_ic_attentioned, R.string.word_unfollow},
			{R.drawable.record_play, R.string.word_play},
			{R.drawable.record_pause, R.string.word_pause},
			{R.drawable.play_btn, R.string.word_play},
			{R.drawable.pause_btn, R.string.word_pause},
			{R.drawable.li_btn_back, R.string.word_back},
			{R.drawable.li_ic_right_menu_gray, R.string.word_more},
			{R.drawable.li_icon_share, R.string.word_share},
			{R.drawable.li_ic_share, R.string.word_share},
			{R.drawable.li_bg_attention_add_fans, R.string.word_add},
	};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WordImageButton(Context context, AttributeSet attrs) {
		// No button style: the layout's own background (or none) shows, as for an ImageView.
		super(context, attrs, 0);
		// Not focusable, like an ImageView, so a list row holding it keeps its own clicks.
		setFocusable(false);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		wordFor(resId);
	}

	@Override
	public void setBackgroundResource(int resId) {
		super.setBackgroundResource(resId);
		wordFor(resId);
	}

	private void wordFor(int picture) {
		for (int[] word : WORDS) {
			if (word[0] == picture) {
				setContentDescription(getResources().getText(word[1]));
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		CharSequence word = getContentDescription();
		if (word == null || word.length() == 0) {
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		float size = 12 * getResources().getDisplayMetrics().scaledDensity;
		paint.setTextSize(size);
		float room = getWidth() - 4 * density;
		float width = paint.measureText(word, 0, word.length());
		if (width > room) {
			paint.setTextSize(size * room / width);
		}
		float x = getWidth() / 2f;
		float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * density);
		paint.setColor(Color.BLACK);
		canvas.drawText(word, 0, word.length(), x, y, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		canvas.drawText(word, 0, word.length(), x, y, paint);
	}
}
