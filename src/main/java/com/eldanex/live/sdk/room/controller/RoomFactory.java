/*
 * Picks the concrete room for each side: MultimicRoomView for the anchor and ZegoPlayModule for
 * the player.
 */
package com.eldanex.live.sdk.room.controller;

public final class RoomFactory {

    public static LiveRoom createLiveRoom() {
        return new MultimicRoomView();
    }

    public static PlayRoom createPlayRoom() {
        return new ZegoPlayModule();
    }

}
