package com.eldanex.live.ui.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Logging in needs both a number and a code.
 */
class PasswordInputWatcher implements TextWatcher {
    final PhoneLoginActivity activity;

    PasswordInputWatcher(PhoneLoginActivity activity) {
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
        activity.setLoginButtonEnabled(!TextUtils.isEmpty(s.toString())
                && !TextUtils.isEmpty(activity.phoneInput.getText().toString()));
    }
}
