/*
 * Replaces the parent's afterTextChanged, so edits to the code field leave the clear button and
 * send button untouched and only recheck the login button.
 */
package com.eldanex.live.ui.home;

import android.text.Editable;
import android.text.TextUtils;

/**
 * Logging in needs both a number and a code.
 */
class PasswordInputWatcher extends PhoneInputWatcher {

    PasswordInputWatcher(PhoneLoginActivity activity) {
        super(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.setLoginButtonEnabled(!TextUtils.isEmpty(s.toString())
                && !TextUtils.isEmpty(activity.phoneInput.getText().toString()));
    }
}
