/*
 * Host-side room view operations beyond RoomBaseView: connection and mic start and end callbacks,
 * room state and mute, stickers, announcement listener, first-frame notice, and access to PlayRoom
 * config and PlayView statistics.
 */
package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.bean.StickerInfo;
import com.eldanex.live.sdk.room.controller.PlayRoom;
import com.eldanex.live.sdk.room.controller.PlayView;
import com.eldanex.live.sdk.room.event.RoomEvents2;

public interface RoomHostView extends RoomBaseView {

	public void checkConnection();

	public void destroyRoom();

	public void onConnectEnd();

	public void onConnectStart();

	public void onMicEnd();

	public void onMicStart();

	public void setRoomState(int state);

	public void showSticker(StickerInfo sticker);

	public void setRoomListener(RoomEvents2.AnnounceEvent announce);

	public void setMuted(boolean isMute);

	public void showRoomContent();

	public PlayRoom getRoomConfig();

	public void onFirstFrame();

	public boolean isRoomActive();

	public PlayView getRoomStatistics();
}
