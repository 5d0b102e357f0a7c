package com.eldanex.live.sdk.ui.im.emojilib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.ui.im.emojilib.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of emoji (the emoticon faces U+1F600 to U+1F64F) followed by a backspace key. A tap on an
 * emoji hands it to the listener; the last cell asks the listener to delete.
 */
public class EmojiFragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final int FIRST_EMOJI = 0x1F600;
    private static final int LAST_EMOJI = 0x1F64F;
    private static final String BACKSPACE = "\u232B";

    private EmojiClickListener emojiClickListener;
    private final List<Emojicon> emojicons = new ArrayList<>();

    public EmojiFragment() {
        for (int codePoint = FIRST_EMOJI; codePoint <= LAST_EMOJI; codePoint++) {
            emojicons.add(new Emojicon(new String(Character.toChars(codePoint))));
        }
    }

    public void setOnEmojiClickListener(EmojiClickListener clickListener) {
        emojiClickListener = clickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView gridView = new GridView(inflater.getContext());
        gridView.setNumColumns(8);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setAdapter(new EmojiGridAdapter());
        gridView.setOnItemClickListener(this);
        return gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (emojiClickListener == null) {
            return;
        }
        if (position == emojicons.size()) {
            emojiClickListener.onEmojiBackspace();
        } else {
            emojiClickListener.onEmojiInput(emojicons.get(position));
        }
    }

    private class EmojiGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One more cell than emoji: the backspace key.
            return emojicons.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < emojicons.size() ? emojicons.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                int padding = NetworkUtils.dip2px(parent.getContext(), 4);
                textView.setPadding(padding, padding, padding, padding);
            }
            textView.setText(position < emojicons.size() ? emojicons.get(position).getEmoji() : BACKSPACE);
            return textView;
        }
    }
}
