/*
 * Completion callback for each photo upload: it counts finished uploads in a shared one-element
 * array and, once the count equals the size of photoUploadItems, adds those items to uploadItems
 * and starts the audio uploads.
 */
package com.eldanex.live.sdk.room.pubtopic;

import io.reactivex.functions.Action;

class UploadCompleteAction implements Action {

    final TopicPublishActivity.ImageCompressTask owner;

    final int[] counter;
    UploadCompleteAction(TopicPublishActivity.ImageCompressTask imageCompressTask, int[] paramArrayOfInt) {
        owner = imageCompressTask;
        counter = paramArrayOfInt;
    }

    public void run() throws Exception {
        counter[0] = counter[0] + 1;
        // With 3 photos and a box starting at 0, the third completion triggers; since the test is
        // equality, later calls do not repeat it.
        if (owner.activity.photoUploadItems.size() == counter[0]) {
            owner.activity.uploadItems.addAll(owner.activity.photoUploadItems);
            owner.activity.uploadAudioFiles();
        }
    }
}
