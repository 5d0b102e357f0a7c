/*
 * Posted one second after the countdown ends; calls onActivityStart on the creating activity's
 * roomController.
 */
package com.eldanex.live.sdk.ui;

class CountDownEndRunnable implements Runnable {
	final CreateRoomCountDownListener parent;
	 CountDownEndRunnable(CreateRoomCountDownListener parent) {
		this.parent = parent;
	}
	@Override
    public void run() {
		parent.activity.roomController.onActivityStart();
    }
}
