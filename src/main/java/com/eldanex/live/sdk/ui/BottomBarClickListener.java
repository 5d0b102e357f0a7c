/*
 * Tap callbacks for a room bottom bar; UserRoomBottomBar forwards only keyboard, share, gift, chat
 * and multimic taps through it.
 */
package com.eldanex.live.sdk.ui;

public interface BottomBarClickListener {
	public void onGiftClick(); // 礼物

	public void onChatClick(); // 聊天

	public void onShareClick(); // 分享

	/**
	 * Invoked from outside UserRoomBottomBar, which never calls it.
	 */
	public void onShareMenuClick();

	public void onRoomMenuOpen();

	public void onProfileClick();

	public void onAttentionClick();

	public void onFansClick();

	public void onMultimicClick(); // 连麦

	public void onKeyboardClick(); // 键盘

	public void onGuardClick();

	public void onGiftBoxClick();
}
