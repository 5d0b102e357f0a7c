package com.eldanex.live.sdk.ui;

import android.content.DialogInterface;

class PersonalLogoutClickListener implements DialogInterface.OnClickListener {

    PersonalLogoutClickListener(PersonalMainActivity aqMainActivity) {
        this.activity = aqMainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button blacklists the presenter's current user; other buttons do nothing
        // here.
        if (which == DialogInterface.BUTTON_POSITIVE)
            activity.presenter.setFollow(activity.presenter.getUid(), true);
    }

    final PersonalMainActivity activity;
}
