/*
 * Sends every notification click to a lazily created NotifyClickManager's chat handler, ignoring
 * title, content and date, and always returns false.
 */
package com.eldanex.live.service;

import android.content.Context;

import com.eldanex.live.sdk.service.LiveReceiver;

public class LiveRCMessageReceiver extends LiveReceiver {
	private NotifyClickManager clickManager;

	@Override
	public boolean onNotificationMessageClicked(Context context, String title, String content, long date) {
		if (clickManager == null) {
			clickManager = new NotifyClickManager();
		}
		clickManager.handleChatNotifyClick(context);
		return false;
	}
}
