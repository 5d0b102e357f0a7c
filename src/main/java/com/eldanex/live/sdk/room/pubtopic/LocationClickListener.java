package com.eldanex.live.sdk.room.pubtopic;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;

/**
 * Tapping the location field asks for the current position and fills the field with its
 * locality (LocationClearClickListener empties it again). Without a location permission the tap
 * asks for one first; the activity fills the field once it is granted.
 */
class LocationClickListener implements View.OnClickListener {
    final TopicPublishActivity activity;

    LocationClickListener(TopicPublishActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        activity.fillLocationFromGps();
    }
}
