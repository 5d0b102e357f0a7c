/*
 * When the owner's player is prepared, starts it, sets state 2, shows the pause icon and starts
 * the wave animation.
 */
package com.eldanex.live.sdk.media;

import android.media.MediaPlayer;

class RecordPreparedListener implements MediaPlayer.OnPreparedListener {

    final RecordCompView owner;

    RecordPreparedListener(RecordCompView owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        owner.mediaPlayer.start();
        owner.playState = 2;
        owner.updatePlayIcon(owner.playState);
        owner.waveLine.startAnimation();
    }
}
