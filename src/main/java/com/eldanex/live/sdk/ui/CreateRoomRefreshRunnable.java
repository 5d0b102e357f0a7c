/*
 * Calls the activity's isRoomActive, then has its room controller reload details for the room id
 * from getRoomInfo.
 */
package com.eldanex.live.sdk.ui;

class CreateRoomRefreshRunnable implements Runnable {
	final CreateRoomActivity activity;
	CreateRoomRefreshRunnable(CreateRoomActivity activity) {
		this.activity = activity;
	}
	
	 @Override
     public void run() {
		 activity.isRoomActive();
         activity.roomController.loadRoomDetail(activity.getRoomInfo().roomId);
     }
	
}
