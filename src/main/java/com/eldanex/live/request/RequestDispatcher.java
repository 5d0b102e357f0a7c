/*
 * Lazily creates one shared dispatcher using double-checked locking on a volatile field. Each
 * onResult call is forwarded to whichever listener setManager last stored, and results are dropped
 * while none is set.
 */
package com.eldanex.live.request;

public class RequestDispatcher implements ResponseListener {
	
	private static volatile RequestDispatcher instance;
	private ResponseListener manager;
	
	public static RequestDispatcher getInstance() {
		if (instance == null) {
			synchronized (RequestDispatcher.class) {
				if (instance == null) {
					instance = new RequestDispatcher();
				}
			}
		}
		return instance;
	}
	
	@Override
	public void onResult(Object result) {
		if (manager != null) {
			manager.onResult(result);
		}
	}
	
	public void setManager(ResponseListener manager) {
		this.manager = manager;
	}
}
