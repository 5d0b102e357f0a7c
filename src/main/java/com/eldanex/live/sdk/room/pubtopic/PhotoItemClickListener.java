/*
 * Opens a photo from the picked-photo grid by calling LiveSdkManager.requestRoomUsers with a
 * one-based position and the activity's photoPaths.
 */
package com.eldanex.live.sdk.room.pubtopic;

import android.view.View;
import android.widget.AdapterView;

import com.eldanex.live.sdk.LiveSdkManager;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final TopicPublishActivity activity;

    PhotoItemClickListener(TopicPublishActivity a) {
        activity = a;
    }
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Does nothing when the list is null or empty, or when the tapped position equals the list
        // size, the cell just past the last photo.
        if (activity.photoItems != null && activity.photoItems.size() > 0 && paramInt != activity.photoItems
                .size()) {
            LiveSdkManager.getInstance();
            // paramInt + 1 makes the index one-based: tapping position 0 passes 1.
            LiveSdkManager.requestRoomUsers(paramInt + 1, activity.photoPaths);
        }
    }
}
