/*
 * Click handler whose sole effect is hiding the soft keyboard through the publish screen's
 * hideKeyboard.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final TopicPublishActivity activity;

    SaveClickListener(TopicPublishActivity a) {
        activity = a;
    }

    public void onClick(View paramView) {
        activity.hideKeyboard();
    }
}
