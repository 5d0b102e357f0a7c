/*
 * Reserves a gap under each row in getItemOffsets and paints a rectangle into that gap in onDraw.
 * Both methods use isLast, which compares a child's adapter position with the adapter's last
 * index, so the final row gets neither a gap nor a line. The line spans the list's width inside
 * its padding, narrowed by the inset on each side.
 */
package com.eldanex.live.lib.widget.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal divider under each row of a vertical list, except the last: height in px, colour as
 * a colour resource, inset on both sides by the given number of dp.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final int insetPx;
    private final int height;
    private final Paint paint = new Paint();

    public DividerDecoration(Context context, int insetDp, int height, int colorRes) {
        // Rounds to the nearest pixel: 15dp at density 1.5 gives 22.5, plus 0.5 is 23. The height,
        // by contrast, is used as given, unscaled.
        this.insetPx = (int) (insetDp * context.getResources().getDisplayMetrics().density + 0.5f);
        this.height = height;
        paint.setColor(context.getResources().getColor(colorRes));
    }

    /**
     * With no adapter set, no row counts as last, so every row gets a divider.
     */
    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + insetPx;
        int right = parent.getWidth() - parent.getPaddingRight() - insetPx;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            // Starts just below the child's bottom margin, which is the top of the gap reserved in
            // getItemOffsets.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
