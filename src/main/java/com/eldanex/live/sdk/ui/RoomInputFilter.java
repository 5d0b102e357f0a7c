/*
 * Caps room text input at 60 weighted units: a char whose default-charset encoding is one byte
 * counts 1, and any other char counts 2. filter first works out how much room is left once the
 * replaced range is taken out. When nothing is left it rejects the insert with a toast; otherwise
 * it keeps the longest prefix of the insert that fits.
 */
package com.eldanex.live.sdk.ui;

import android.text.InputFilter;
import android.text.Spanned;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.toast.ToastUtils;

class RoomInputFilter extends InputFilter.LengthFilter {
    final RoomInputView inputView;

    RoomInputFilter(RoomInputView inputView, int max) {
        super(max);
        this.inputView = inputView;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence keep = null;
        // An empty source is a deletion, and null accepts it unchanged.
        if (source.length() == 0) {
            return null;
        }

        String text = dest.toString();
        int destLen = dend - dstart;
        int length = countWeightedLength(text);

        // E.g. dest "abc" (weight 3) with nothing replaced gives remain 57.
        int remain = 60 - (length - destLen);
        if (remain <= 0) {
            ToastUtils.showToast(inputView.getContext(), R.string.li_room_text_input_reached_limits);
            return "";
        }

        int keepLength = 0;
        int target = start;
        // E.g. remain 3 and source "a中b": a adds 1, 中 adds 2, and b would exceed, so "a中" is kept.
        while (target < end) {
            int w = countWeightedLength(source.subSequence(target, target + 1).toString());
            if (keepLength + w > remain) {
                break;
            }
            keepLength += w;
            target++;
        }
        // Cuts the insert by weighted length. If the cut would split a surrogate pair, it backs
        // off one char, and rejects the insert if nothing is left.
        if (target < end) {
            if (target > start && Character.isHighSurrogate(source.charAt(target - 1))) {
                --target;
                if (target == start) {
                    return "";
                }
            }
            keep = source.subSequence(start, target);
        }
        // Stays null when the whole insert fits, which accepts the source as typed.
        return keep;
    }

    // 单字节字符计 1，其余字符计 2
    private int countWeightedLength(String str) {
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            String temp = str.substring(i, i + 1);
            // Each char is encoded on its own with the platform default charset, and the byte
            // count decides its weight.
            int len = temp.getBytes().length;
            if (len == 1) {
                length = length + 1;
            } else {
                length = length + 2;
            }
        }
        return length;
    }
}
