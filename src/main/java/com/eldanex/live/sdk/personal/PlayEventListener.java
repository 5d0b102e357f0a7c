/*
 * Receives play events from a PlayRoom module and turns them into view updates for one room, such
 * as room state, empty and error views, and status messages. PlayRoomPresenter.initPlayModule
 * creates it with the presenter and the same RoomHostView, and attaches it to the module. The
 * presenter is used only to read the room parameters and to close the view when the server address
 * differs. Several callbacks are left empty and ignore their events.
 */
package com.eldanex.live.sdk.personal;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.room.controller.IPlayEventListener;
import com.eldanex.live.sdk.room.event.RoomEvents2;
import com.eldanex.live.sdk.ui.RoomHostView;
import com.eldanex.live.sdk.ui.multimic.apply.MultimicApplyDialog;
import com.eldanex.medialibrary.event.ConfigEvent;
import com.eldanex.medialibrary.event.PlayControllerEvent;

class PlayEventListener implements IPlayEventListener {

	final PlayRoomPresenter presenter;
	final RoomHostView view;
	
	PlayEventListener(PlayRoomPresenter pres, RoomHostView rv) {
		this.presenter = pres;
		this.view = rv;
	}

	@Override
	public void onPlayError(RoomEvents2.PlayErrorEvent errorEvent) {
	}

	@Override
	public void onDisconnected() {
		// 连接断开
		view.onRetry();
	}

	@Override
	public void onAudioExcept(String error) {

	}

	@Override
	public void onNoData() {
		view.showEmptyView();
	}

	@Override
	public void onStrongIjkUrl(String url) {

	}

	@Override
	public void onWeakIjkUrl(String url) {

	}

	@Override
	public void onPlayStartSucess(PlayControllerEvent.PlayStartBro bro) {
		view.destroyRoom();
	}

	@Override
	public void onMicChangeStartEvent(RoomEvents2.MicChangeStartEvent event) {

	}	

	@Override
	public void onPublishRequestOK(boolean accepted) {
		// An accepted request moves the room to state 2; a rejection shows the reject message and
		// resets the state to 0. Either way, muting is turned off afterwards.
		if (accepted) {
			// 连麦请求回应
			view.setRoomState(2);
		} else {
			view.setRoomLevel(R.string.li_room_sorry_anchor_reject_your_temmy);
			view.setRoomState(0);
		}
		view.setMuted(false);
	}

	@Override
	public void onPublishStartEvent() {
		// The connectivity check only picks which message is shown. The apply request is cancelled
		// in both cases, so the view must also implement MultimicApplyDialog.ActionListener, or
		// the cast throws ClassCastException.
		if (!NetworkUtils.isConnected(view.getViewContext())) {
			// 无网请求发流失败
			view.setRoomLevel(R.string.li_room_net_error);
		} else {
			// 请求发流失败
			view.setRoomLevel(R.string.li_room_apply_refuse);

		}
		((MultimicApplyDialog.ActionListener) view).onCancelApply();
	}

	@Override
	public void onApplyCanceled() {
		// 取消连麦申请
		view.setRoomState(0);
	}

	@Override
	public void onPlaySuccess() {
		view.hideEmptyView();
	}

	@Override
	public void onNetworkLost() {
		// 无网络
		view.showNetError();
	}

	@Override
	public void onRoomNotice(RoomEvents2.RoomNoticeEvent event) {
	}	

	@Override
	public void onRoomServerAddress(ConfigEvent.RoomServerAddressBro bro) {
		// 房间服务器地址
		Logger2.info("address",
				bro.address + ":" + presenter.getRoomParams().defaultServer.host);
		// defaultServer is read without a null check here.
		// PlayRoomPresenter.requestRoomServerAddress creates it before posting this event. A host
		// that differs from the default server's host closes the room view.
		if (!bro.address.equals(presenter.getRoomParams().defaultServer.host)) {
			// 关闭房间窗口
			presenter.view.finishView();
		}
	}
	
}
