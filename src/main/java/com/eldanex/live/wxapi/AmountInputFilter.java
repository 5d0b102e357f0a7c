/*
 * Input filter for the recharge amount field that stops further typing once the field holds five
 * characters, and rejects a lone "0" typed into an empty field so the amount never starts with
 * zero.
 */
package com.eldanex.live.wxapi;

import android.text.InputFilter;
import android.text.Spanned;

class AmountInputFilter implements InputFilter {
    final WXPayEntryActivity activity;

    AmountInputFilter(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (dest.length() >= 5) {
            return "";
        } else {
            return dest.length() == 0 && source.toString().equals("0") ? "" : source;
        }
    }
}
