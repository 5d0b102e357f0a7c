package com.eldanex.live.lib.widget.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down menu under an anchor view. Its list carries the tag "GPopMenu", so item listeners can
 * tell its clicks apart. Checked items are drawn in dark text, unchecked ones in grey. The data
 * passed to show(View, Object) is kept for the item listener to read with getSelectedData.
 * Widths, heights and the offset are in dp.
 */
public class PopupMenu {

    public class PopupMenuItem {
        public String text;
        public boolean checked;

        public PopupMenuItem(String text, boolean checked) {
            this.text = text;
            this.checked = checked;
        }
    }

    private final Context context;
    private final ListView listView;
    private final ItemAdapter adapter = new ItemAdapter();
    private final PopupWindow window;
    private List<PopupMenuItem> items = new ArrayList<>();
    private int offsetDp;
    private Object selectedData;

    public PopupMenu(Context context) {
        this(context, 120, 0);
    }

    /**
     * @param heightDp 0 sizes the menu to its items
     */
    public PopupMenu(Context context, int widthDp, int heightDp) {
        this.context = context;
        listView = new ListView(context);
        listView.setTag("GPopMenu");
        listView.setAdapter(adapter);
        listView.setDivider(null);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(4));
        bg.setStroke(1, Color.parseColor("#E5E5E5"));
        listView.setBackgroundDrawable(bg);
        window = new PopupWindow(listView, dp(widthDp),
                heightDp > 0 ? dp(heightDp) : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new GradientDrawable());
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setWidth(int widthDp) {
        window.setWidth(dp(widthDp));
    }

    /**
     * Vertical distance between the anchor's bottom and the menu.
     */
    public void setOffset(int offsetDp) {
        this.offsetDp = offsetDp;
    }

    /**
     * The list is kept, not copied: items changed in place show at the next show or setItems.
     */
    public void setItems(List<PopupMenuItem> items) {
        this.items = items;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void show(View anchor) {
        show(anchor, null);
    }

    public void show(View anchor, Object data) {
        selectedData = data;
        adapter.notifyDataSetChanged();
        window.showAsDropDown(anchor, 0, dp(offsetDp));
    }

    /**
     * Sets the data getSelectedData returns, as show(View, Object) does.
     */
    public void setTag(Object data) {
        selectedData = data;
    }

    public PopupWindow getPopupWindow() {
        return window;
    }

    public Object getSelectedData() {
        return selectedData;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }

    private class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(context);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                row.setGravity(Gravity.CENTER);
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
            }
            PopupMenuItem item = items.get(position);
            row.setText(item.text);
            row.setTextColor(item.checked ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            return row;
        }
    }
}
