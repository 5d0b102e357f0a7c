package com.eldanex.live.lib.widget.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of text items with a cancel row under them. Choosing an item closes the sheet and
 * then calls that item's listener, if it has one.
 */
public class ActionSheet extends Dialog {

    /**
     * Item style: a normal item.
     */
    public static final int TYPE_NORMAL = 4;
    /**
     * Item style: a hint item, in smaller grey text.
     */
    public static final int TYPE_HINT = 5;

    public interface DialogItemListener {
        void onItemClick(DialogItem item);
    }

    public static class DialogItem {
        public final String text;
        public final int type;
        public final Drawable icon;
        public final DialogItemListener listener;

        DialogItem(String text, int type, Drawable icon, DialogItemListener listener) {
            this.text = text;
            this.type = type;
            this.icon = icon;
            this.listener = listener;
        }
    }

    ActionSheet(Context context, List<DialogItem> items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#F0F0F0"));
        for (DialogItem item : items) {
            TextView row = row(context, item.text, density, 50);
            row.setBackgroundColor(Color.WHITE);
            if (item.type == TYPE_HINT) {
                row.setTextColor(Color.GRAY);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
            if (item.icon != null) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
            }
            row.setOnClickListener(new ItemClick(this, item));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = (int) density;
            root.addView(row, lp);
        }
        TextView cancel = row(context, context.getString(R.string.li_sdk_btn_cancel), density, 50);
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(new ItemClick(this, null));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (6 * density);
        root.addView(cancel, lp);
        setBottomContent(this, root);
    }

    /**
     * Sets the dialog's content and lays its window, transparent, full width along the bottom.
     * ShareDialog's sheet is laid the same way.
     */
    public static void setBottomContent(Dialog dialog, View content) {
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * A sheet row: the text centred in dark grey 16sp, at least minHeightDp high.
     */
    public static TextView row(Context context, String text, float density, int minHeightDp) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(Color.parseColor("#333333"));
        row.setMinHeight((int) (minHeightDp * density));
        return row;
    }

    private static class ItemClick implements View.OnClickListener {
        final ActionSheet sheet;
        final DialogItem item;

        ItemClick(ActionSheet sheet, DialogItem item) {
            this.sheet = sheet;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            sheet.dismiss();
            if (item != null && item.listener != null) {
                item.listener.onItemClick(item);
            }
        }
    }

    /**
     * Collects the items in the order they are added; show() builds and shows the sheet.
     */
    public static class ActionSheetBuilder {
        private final Context context;
        private final List<DialogItem> items = new ArrayList<>();

        public ActionSheetBuilder(Context context) {
            this.context = context;
        }

        /**
         * @param type TYPE_NORMAL or TYPE_HINT
         * @param icon drawn left of the text when not null
         * @param listener called when the item is chosen; may be null
         */
        public ActionSheetBuilder addItem(String text, int type, Drawable icon, DialogItemListener listener) {
            items.add(new DialogItem(text, type, icon, listener));
            return this;
        }

        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet(context, items);
            sheet.show();
            return sheet;
        }
    }
}
