/*
 * Marks audio players as full ijkplayer IMediaPlayer types without adding any methods.
 */
package com.eldanex.medialibrary.inter;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IInterAudioBase extends IMediaPlayer {

}
