/*
 * Callable that has its RoomServerManager build the login packet and send it, returning true
 * afterward; any exception from sending propagates out of call.
 */
package com.eldanex.live.sdk.room;

import java.util.concurrent.Callable;

class RoomLoginTask implements Callable<Boolean> {
	
	final RoomServerManager owner;
	
	RoomLoginTask(RoomServerManager server) {
		this.owner = server;
	}

	@Override
	public Boolean call() throws Exception {
		return runInBackground();
	}

	public Boolean runInBackground() throws Exception {
		owner.sendBytes(owner.buildLoginPacket());
		return true;
	}
}
