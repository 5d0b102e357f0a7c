/*
 * Click handler that only calls the activity's fillLocationFromGps; it does not publish anything
 * itself.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.view.View;

class PublishClickListener implements View.OnClickListener {

    final TopicPublishActivity activity;

    PublishClickListener(TopicPublishActivity a) {
        activity = a;
    }

    public void onClick(View paramView) {
        activity.fillLocationFromGps();
    }
}
