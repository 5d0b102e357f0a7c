package com.eldanex.live.ui.home;

import com.eldanex.live.lib.util.Logger2;

/**
 * Without a starting country the fields stay empty and the user picks one in the chooser.
 */
class LoginErrorConsumer implements io.reactivex.functions.Consumer {
    final PhoneLoginActivity activity;

    LoginErrorConsumer(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object throwable) throws Exception {
        Logger2.error("PhoneLoginActivity", "country list not loaded", (Throwable) throwable);
    }
}
