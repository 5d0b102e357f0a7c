/*
 * After a seek completes, starts the owner's player again, sets state 2 and shows the pause icon.
 * This resumes playback after dragging a paused seek bar.
 */
package com.eldanex.live.sdk.media;

import android.media.MediaPlayer;

class RecordSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final RecordCompView owner;

    RecordSeekCompleteListener(RecordCompView owner) {
        this.owner = owner;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        owner.mediaPlayer.start();
        owner.playState = 2;
        owner.updatePlayIcon(owner.playState);
    }
}
