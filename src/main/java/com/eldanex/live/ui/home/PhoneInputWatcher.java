package com.eldanex.live.ui.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while a number is typed. Sending a code needs a number and no running
 * resend lockout; logging in needs a number and a code.
 */
class PhoneInputWatcher implements TextWatcher {
    final PhoneLoginActivity activity;

    PhoneInputWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean hasPhone = !TextUtils.isEmpty(s.toString());
        activity.clearPhoneButton.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        activity.setSendButtonEnabled(hasPhone && (activity.timer == null || !activity.timer.canResend));
        activity.setLoginButtonEnabled(hasPhone && !TextUtils.isEmpty(activity.codeInput.getText().toString()));
    }
}
