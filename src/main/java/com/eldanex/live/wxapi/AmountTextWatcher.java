/*
 * Keeps the recharge screen in step with the amount field after each edit. When the field is empty
 * it hides the tip and the confirm button and greys the label. Otherwise it shows the button and a
 * tip with the amount times ten, grouped with commas. It writes the activity's rechargeHint, and
 * it needs the activity's views to be set before the watcher is added.
 */
package com.eldanex.live.wxapi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.eldanex.live.R;

class AmountTextWatcher implements TextWatcher {
    final WXPayEntryActivity activity;

    AmountTextWatcher(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int editStart = this.activity.etAmount.getSelectionStart();
        this.activity.etAmount.getText().insert(editStart, "");
        String src = this.activity.etAmount.getText().toString();
        // Empty text is handled first because parseLong would throw on it.
        if (src.equals("")) {
            this.activity.rechargeHint = this.activity.getResources().getString(R.string.li_room_recharge_money_hint);
            this.activity.tvTip.setVisibility(View.INVISIBLE);
            this.activity.btnSure.setVisibility(View.INVISIBLE);
            this.activity.tvBean.setTextColor(this.activity.getResources().getColor(R.color.li_text_color_not_main_2));
        } else {
            // Grouping works on the reversed digits. For example, 1234 becomes 12340, which
            // reverses to "04321"; a comma after each full group of three gives "043,21", and
            // reversing again yields "12,340".
            StringBuffer disAmount = new StringBuffer(Long.parseLong(src) * 10L + "");
            disAmount = new StringBuffer(disAmount.reverse()
                    .toString()
                    .replaceAll("\\d{3}", "$0,")).reverse();
            String amountStr = disAmount.toString();
            // A digit count that is a multiple of three leaves a trailing comma before the last
            // reverse, as in 12 → "021," → ",120", so the leading comma is cut off.
            if (amountStr.startsWith(",")) {
                amountStr = amountStr.substring(1);
            }

            this.activity.rechargeHint = this.activity.getString(R.string
                    .li_room_recharge) + " " + amountStr + " " + this.activity
                    .getString(R.string.li_app_diamond);
            this.activity.tvTip.setVisibility(View.VISIBLE);
            this.activity.btnSure.setVisibility(View.VISIBLE);
            this.activity.tvTip.setText(this.activity.rechargeHint);
            this.activity.tvBean.setTextColor(this.activity.getResources().getColor(R.color.black_333333));
        }

    }

    public void afterTextChanged(Editable charSequence) {
    }
}
