/*
 * Operations a room screen offers: empty and network-error states, closing, toasts and dialogs,
 * loading state, room level, guard count, its Context, and refresh and retry.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;

/**
 * 房间View的公共接口,房主和观众的view接口继承这个接口
 *
 */
public interface RoomBaseView {

	public void showEmptyView();
	public void hideEmptyView();
	public void showNetError();

	public void finishView();

	public void showToast(String text);

	public void showDialog(String title,String message);

	public void setLoadingState(boolean isLoading);

	public void setRoomLevel(int roomLevel);

	public void setGuardCount(int guardSum);

	public Context getViewContext();

	public void onRefresh();

	public void onRetry();

}
