package com.eldanex.live.sdk.ui;

import com.eldanex.live.sdk.bean.StickerInfo;
import com.eldanex.live.sdk.room.controller.PlayRoom;
import com.eldanex.live.sdk.room.controller.PlayView;
import com.eldanex.live.sdk.room.event.RoomEvents2;

/**
 * Host-side room view. It adds status screens, sticker display, room events and access to the
 * PlayRoom and PlayView.
 */
public interface RoomHostView extends RoomBaseView {

	public void showAnchorStartView();

	public void showAnchorGoneView();

	public void showUserGoneView();

	public void showNoSignalImage();

	public void showBackgroundView();

	public void showAnchorStatusGoneView();

	public void setPublicNum(int audiencesSum);

	public void showSticker(StickerInfo sticker);

	public void onRoomEvent(RoomEvents2.Event event);

	public void setExitBtnShown(boolean shown);

	public void showAnchorUseVideoView();

	public PlayRoom getPlayRoom();

	public void showAnchorUseAudioView();

	public boolean isRoomActive();

	public PlayView getPlayView();
}
