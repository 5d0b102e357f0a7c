package com.eldanex.live.sdk.room.pubtopic;

import android.view.View;

/**
 * Tapping the location field asks for the current position and fills the field with its
 * locality (LocationClearClickListener empties it again).
 */
class LocationClickListener implements View.OnClickListener {
    final TopicPublishActivity activity;

    LocationClickListener(TopicPublishActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.fillLocationFromGps();
    }
}
