/*
 * Runnable that, when run, asks the presenter's view to refresh itself.
 */
package com.eldanex.live.sdk.personal;

class BarrierAction implements Runnable {

	final RoomBasePresenter presenter;
	
	BarrierAction(RoomBasePresenter rp){
		this.presenter = rp;
	}
	
	@Override
	public void run() {
		presenter.view.onRefresh();
		return;
	}

}
