/*
 * Places children in the order they were added, as if they were a run of text. A non-text child
 * goes at the current x on the current line, or starts a new line if it would run past the
 * available width. Each TextPiece is re-indented so its first line starts at the current x, and
 * its last line then sets the next x and line. onMeasure stores each child's offset in childX and
 * childY, and onLayout only adds padding to those offsets, so a layout pass depends on a measure
 * pass over the same children. Vertical gravity is applied in a second pass, once each line's
 * height is known.
 */
package com.eldanex.live.lib.widget.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Lays out appended views and texts one after another like a line of text: a view that does not
 * fit the rest of the line starts the next line, and an appended text begins right after the
 * content before it and wraps onto full-width lines. setLineOffset adds space between lines;
 * setContentWidth(true, width) fixes the width the content wraps in, and this view's width.
 */
public class PicAndTextView extends FrameLayout {

    /**
     * Layout parameters for appended views; the gravity's vertical part places a view within its
     * line.
     */
    public static class ItemLayoutParams extends FrameLayout.LayoutParams {
        public ItemLayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }

    /**
     * Pixels added below each line of views; appendText also uses it as the text's line spacing,
     * but only the value current when the text is appended.
     */
    private int lineOffset;
    private boolean fixedWidth;
    private int contentWidth;
    /**
     * Offsets of each child inside the padding, indexed by child order; filled by onMeasure and
     * read by onLayout.
     */
    private int[] childX = new int[0];
    private int[] childY = new int[0];

    public PicAndTextView(Context context) {
        super(context);
    }

    public PicAndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineOffset(int offset) {
        lineOffset = offset;
        requestLayout();
    }

    public void setContentWidth(boolean fixed, int width) {
        fixedWidth = fixed;
        contentWidth = width;
        requestLayout();
    }

    public void clearContent() {
        removeAllViews();
    }

    public void appendView(View view) {
        addView(view);
    }

    public void appendText(String text) {
        TextPiece textView = new TextPiece(getContext(), text);
        textView.indent(0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        // Uses lineOffset as it is now; a later setLineOffset does not change this text's spacing.
        textView.setLineSpacing(lineOffset, 1f);
        addView(textView);
    }

    /**
     * A text added by appendText; its first line is indented to where the content before it ends.
     */
    private static class TextPiece extends TextView {
        final String raw;
        /**
         * -1 matches no real indent, so the first call to indent always sets the text.
         */
        int indent = -1;

        TextPiece(Context context, String raw) {
            super(context);
            this.raw = raw;
        }

        void indent(int x) {
            // Skipping an unchanged indent avoids rebuilding the span and setting the text again
            // on every measure pass.
            if (x == indent) {
                return;
            }
            indent = x;
            SpannableString s = new SpannableString(raw == null ? "" : raw);
            // LeadingMarginSpan.Standard(x, 0) indents only the first line by x; the wrapped lines
            // start at 0.
            s.setSpan(new LeadingMarginSpan.Standard(x, 0), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            setText(s);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int avail;
        if (fixedWidth) {
            avail = contentWidth;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // Half of Integer.MAX_VALUE lets sums such as x + w grow without overflowing int.
            avail = Integer.MAX_VALUE / 2;
        } else {
            avail = MeasureSpec.getSize(widthMeasureSpec) - horizontalPadding;
        }
        int count = getChildCount();
        childX = new int[count];
        childY = new int[count];
        int[] childLine = new int[count];
        // Each child adds at most one line, so count + 1 slots always hold every line.
        int[] lineTops = new int[count + 1];
        int[] lineHeights = new int[count + 1];
        int line = 0, lineTop = 0, x = 0, widest = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child instanceof TextPiece) {
                TextPiece text = (TextPiece) child;
                // The indent is set before measuring so the text wraps with its first line
                // starting at x.
                text.indent(x);
                text.measure(MeasureSpec.makeMeasureSpec(avail, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // -1 makes the gravity pass skip the text; its top stays at the top of the line it
                // starts on.
                childLine[i] = -1;
                childX[i] = 0;
                childY[i] = lineTop;
                Layout layout = text.getLayout();
                int last = layout == null ? 0 : layout.getLineCount() - 1;
                // With one line, or no layout yet, the text stays on the current line and only
                // moves x.
                if (last <= 0) {
                    x = Math.max(x, text.getMeasuredWidth());
                    lineHeights[line] = Math.max(lineHeights[line], text.getMeasuredHeight());
                } else {
                    widest = Math.max(widest, text.getMeasuredWidth());
                    line++;
                    // Example: three 20px lines with no extra spacing give getLineTop(2) = 40, so
                    // the next line starts 40px lower and is 20px tall.
                    lineTop += layout.getLineTop(last);
                    lineTops[line] = lineTop;
                    lineHeights[line] = layout.getLineBottom(last) - layout.getLineTop(last);
                    x = (int) Math.ceil(layout.getLineRight(last));
                }
                widest = Math.max(widest, x);
                continue;
            }
            measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(avail, MeasureSpec.AT_MOST), 0,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 check places a view wider than avail alone on its line instead of leaving
            // an empty line before it.
            if (x > 0 && x + w > avail) {
                // The next line starts below the tallest item on this line, plus lineOffset.
                lineTop += lineHeights[line] + lineOffset;
                line++;
                lineTops[line] = lineTop;
                x = 0;
            }
            childLine[i] = line;
            // The stored x includes the left margin, while x moves on by the full width including
            // both margins.
            childX[i] = x + lp.leftMargin;
            x += w;
            widest = Math.max(widest, x);
            lineHeights[line] = Math.max(lineHeights[line], h);
        }
        for (int i = 0; i < count; i++) {
            if (childLine[i] < 0) continue;
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int l = childLine[i];
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int vertical = lp.gravity & android.view.Gravity.VERTICAL_GRAVITY_MASK;
            int free = lineHeights[l] - h;
            // Example: a 24px view on a 40px line has 16px free, so it is placed 8px down when
            // centred and 16px down at BOTTOM; any other vertical gravity puts it at the top.
            int offset = vertical == android.view.Gravity.CENTER_VERTICAL ? free / 2
                    : vertical == android.view.Gravity.BOTTOM ? free : 0;
            childY[i] = lineTops[l] + lp.topMargin + offset;
        }
        // With no children this is 0 + 0, so the height is just the padding.
        int height = lineTops[line] + lineHeights[line] + getPaddingTop() + getPaddingBottom();
        int width = fixedWidth ? contentWidth + horizontalPadding : widest + horizontalPadding;
        // When the width is not fixed, an exact parent width wins; otherwise resolveSize limits
        // the content width to an AT_MOST size.
        if (!fixedWidth && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        setMeasuredDimension(fixedWidth ? width : resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Taking the minimum keeps the loop inside the arrays if children were added after the
        // last measure.
        int count = Math.min(getChildCount(), childX.length);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int l = getPaddingLeft() + childX[i];
            int t = getPaddingTop() + childY[i];
            child.layout(l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        }
    }
}
