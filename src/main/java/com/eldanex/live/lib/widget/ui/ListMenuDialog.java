/*
 * Builds a title-less dialog with one row per entry in the callback's list, stacked in a white
 * panel at least 260dp wide, with a 1px grey line between neighbouring rows. The rows are built
 * once in the constructor from the list as it stands then, so later changes to the list do not
 * show. Each row's click listener closes the dialog and then passes the row's text to the
 * callback.
 */
package com.eldanex.live.lib.widget.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Centred list of text entries taken from the callback. Tapping an entry closes the dialog and
 * hands that entry's text to the callback.
 */
public class ListMenuDialog extends Dialog {

    /**
     * Holds the entries and receives the one tapped.
     */
    public static abstract class MenuCallback {
        /**
         * Read only by the ListMenuDialog constructor; its order is the order of the rows.
         */
        final List<String> items;

        public MenuCallback(List<String> items) {
            this.items = items;
        }

        /**
         * Called with the tapped row's text, after dismiss() has been called.
         */
        public abstract void onClick(String item);
    }

    public ListMenuDialog(Context context, final MenuCallback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts dp to pixels: at density 2 the 260dp minimum width is 520px and each 50dp row
        // is 100px tall.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth((int) (260 * density));
        for (int i = 0; i < callback.items.size(); i++) {
            final String item = callback.items.get(i);
            // A divider goes only before rows after the first, so n entries give n - 1 dividers
            // and an empty list gives an empty panel.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E5E5E5"));
                // The divider height of 1 is in pixels, so it stays one pixel thick at any
                // density.
                root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView row = new TextView(context);
            row.setText(item);
            row.setTextColor(Color.parseColor("#333333"));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight((int) (50 * density));
            row.setPadding((int) (20 * density), 0, (int) (20 * density), 0);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    callback.onClick(item);
                }
            });
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
        // getWindow() is checked for null; the transparent window background leaves the white
        // panel as the only visible backdrop.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
