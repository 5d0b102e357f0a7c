/*
 * Callback that receives a result as an untyped Object.
 */
package com.eldanex.live.request;

public interface ResponseListener {
	
	void onResult (Object result);
}
