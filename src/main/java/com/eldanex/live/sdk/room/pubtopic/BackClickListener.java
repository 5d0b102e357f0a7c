/*
 * Forwards a click on its view to the publish screen's onBackPressed, so the view acts like the
 * Back key.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final TopicPublishActivity activity;

    BackClickListener(TopicPublishActivity a) {
        activity = a;
    }

    public void onClick(View paramView) {
        activity.onBackPressed();
    }
}
