/*
 * Rewraps a TextView's text so each line fits its width between paddings, then pads the gaps
 * between words so each wrapped line approaches full width. justify splits the text into
 * paragraphs at newlines and hands each to wrapLines. wrapLines fills lines greedily by measured
 * width and calls justifyLine for every line except the last of each paragraph. The widened text
 * replaces the view's text, so the view must already be measured.
 */
package com.eldanex.live.sdk.utils;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;

public class TextJustifier {

	public static void justify(final TextView textView) {
		float textViewWidth = textView.getMeasuredWidth() - textView.getPaddingRight() - textView.getPaddingLeft();
		String text = textView.getText().toString();
		TextPaint paint = textView.getPaint();

		StringBuilder builder = new StringBuilder();
		String[] lines = splitLines(text, textView);
		for (int i = 0; i < lines.length; i++) {
			final String line = lines[i];
			// An empty paragraph keeps its blank line.
			if (TextUtils.isEmpty(line)) {
				builder.append("\n");
			} else {
				builder.append(TextUtils.join("\n", wrapLines(line.trim(), paint, textViewWidth)));
				// No newline is appended after the final paragraph.
				if (i != lines.length - 1)
					builder.append("\n");
			}
		}
		textView.setText(builder.toString());
	}

	private static String[] splitLines(String text, final TextView textView) {
		return text.split("\\n");
	}

	private static ArrayList<String> wrapLines(String line, Paint paint, float textViewWidth) {
		String[] wordPieces = line.split("\\s");
		ArrayList<String> lines = new ArrayList<String>();
		StringBuilder builder = new StringBuilder();
		for (final String word : wordPieces) {
			if (paint.measureText(builder + " " + word) <= textViewWidth) {
				if (builder.length() >= 1)
					builder.append(" ");
				builder.append(word);
			} else {
				// The whole number of spaces that fit in the leftover width, e.g. 25px left with a
				// 10px space gives 2.
				float remainingWidth = textViewWidth - paint.measureText(builder.toString());
				float spaceWidth = paint.measureText(" ");

				int extraSpaceBetweenAdjacentWords = (int) (remainingWidth / spaceWidth);

				// The builder is empty only when the first word alone is too wide; that word still
				// starts the next line.
				if (!TextUtils.isEmpty(builder.toString())) {
					lines.add(justifyLine(builder.toString(), extraSpaceBetweenAdjacentWords));
					builder.delete(0, builder.length());
				}
				builder.append(word);
			}
		}
		// The paragraph's last line is added without padding.
		lines.add(builder.toString());

		return lines;
	}

	private static String justifyLine(String line, int extraSpaceBetweenAdjacentWords) {
		if (TextUtils.isEmpty(line)) {
			return "";
		}

		// Consecutive whitespace yields empty pieces, which are counted separately and copied
		// through as-is.
		String[] words = line.split("\\s");

		StringBuilder builder = new StringBuilder();
		int wordCount = 0;
		int emCount = 0;

		for (final String word : words) {
			if (TextUtils.isEmpty(word))
				emCount++;
		}

		wordCount = words.length - emCount;

		int remainder, spacesew;
		if (wordCount - 1 == 0) {
			spacesew = 0;
			remainder = extraSpaceBetweenAdjacentWords;
		} else {
			// Example: 5 extra spaces over 3 words gives spacesew 2 and remainder 1.
			spacesew = extraSpaceBetweenAdjacentWords / (wordCount - 1);
			remainder = extraSpaceBetweenAdjacentWords % (wordCount - 1);
		}

		builder.append(words[0]);

		for (int i = 1, imod = 0; i < words.length; i++) {
			if (TextUtils.isEmpty(words[i])) {
				builder.append(words[i]);
				imod++;
			} else {
				for (int j = 0; j < spacesew; j++) {
					builder.append(" ");
				}
				// i - imod is the position among non-empty words. For the example above, the
				// second word gets 2+2 spaces and the third gets 2+1, which adds exactly 5 spaces.
				if (remainder >= i - imod) {
					builder.append("  ");
					builder.append(words[i]);
				} else {
					builder.append(" ");
					builder.append(words[i]);
				}
			}
		}

		return builder.toString();
	}
}
