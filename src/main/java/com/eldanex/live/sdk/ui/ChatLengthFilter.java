/*
 * Input filter that caps chat text at 60 weighted units, counting a character as 1 if it encodes
 * to one byte in the default charset and 2 otherwise, and shows a toast when no room is left. The
 * length passed to the superclass is not consulted by this override.
 */
package com.eldanex.live.sdk.ui;

import android.text.InputFilter;
import android.text.Spanned;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.toast.ToastUtils;

class ChatLengthFilter extends InputFilter.LengthFilter {

    ChatLengthFilter(AQMessagePanel panel, int i) {
        super(i);
        this.panel = panel;
    }

    @Override
    public CharSequence filter(CharSequence charsequence, int i, int j, Spanned spanned, int k, int l)

    {
        if (charsequence.length() == 0) {
            return null;
        }
        // Room left is 60 minus the existing text's units, plus the number of chars being
        // replaced; for example, 50 units with nothing replaced gives 10.
        int i1 = 60 - (countBytes(spanned.toString()) - (l - k));
        if (i1 <= 0) {
            ToastUtils.showToast(panel.context, R.string.li_room_text_input_reached_limits);

            return "";
        }
        if (i1 < countBytes(charsequence.subSequence(i, j).toString())) {
            int units = i1;
            i1 = i;
            int w;
            while (units >= (w = countBytes(charsequence.subSequence(i1, i1 + 1).toString()))) {
                units -= w;
                i1++;
            }
            if (i1 > i && Character.isHighSurrogate(charsequence.charAt(i1 - 1))) {
                i1--;
                if (i1 == i)
                    return "";
            }
            return charsequence.subSequence(i, i1);
        }
        return null;
    }

    private int countBytes(String s) {
        int j = 0;
        for (int i = 0; i < s.length(); i++) {
            j = s.substring(i, i + 1).getBytes().length != 1 ? j + 2 : j + 1;
        }
        return j;
    }

    final AQMessagePanel panel;
}
