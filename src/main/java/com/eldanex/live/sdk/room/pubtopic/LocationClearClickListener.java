package com.eldanex.live.sdk.room.pubtopic;

import android.view.View;

import com.eldanex.live.R;

class LocationClearClickListener implements View.OnClickListener {

    final TopicPublishActivity activity;

    LocationClearClickListener(TopicPublishActivity a) {
        activity = a;
    }

    /**
     * Returns to the no-location state: hides the clear button, shows the prompt text again and
     * empties the stored address and its coordinates.
     */
    public void onClick(View paramView) {
        activity.cancelLocationButton.setVisibility(View.GONE);
        activity.locationView.setText(activity.getString(R.string.li_room_topic_get_location));
        activity.address = "";
        activity.longitude = "";
        activity.latitude = "";
    }
}
