/*
 * Receives pushes through the io.rong.push PushMessageReceiver. Arrivals in the SYSTEM
 * conversation type go to the MessageNotifier singleton, with the sender id parsed as a long.
 * Clicks on SYSTEM pushes build a SecretaryNoticeBean from the push data and pass it in an Intent
 * to NotifyClickManager. Clicks of any other type go to the manager's chat handler.
 */
package com.eldanex.live.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.eldanex.live.sdk.bean.SecretaryNoticeBean;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.sdk.upload.RoomLog;

import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RYReceiver extends PushMessageReceiver {

	 private static final String TAG = "RYReceiver";
	 private NotifyClickManager mClickManager ;
	
	@Override
	public boolean onNotificationMessageArrived(Context context, PushNotificationMessage message) {
		RoomLog.logMessage(TAG,"onNotificationMessageArrived(),pushTitle:"+message.getPushTitle() +",pushContent:"+message.getPushContent());
		if (message.getConversationType() == RongPushClient.ConversationType.SYSTEM) {
			// The sender id must be a decimal number for parseLong, and this method does not catch
			// a parse failure.
			MessageNotifier.getInstance().handlePushMessage(Long.parseLong(message.getSenderId()), message.getPushContent(),
					message.getPushData());
		}
		// Returns false whatever the conversation type.
		return false;
	}
	@Override
	public boolean onNotificationMessageClicked(Context context, PushNotificationMessage message) {
		RoomLog.logMessage(TAG,"onNotificationMessageClicked(),pushContent:" + message.getPushContent() +",pushData:"+ message.getPushData());
		// The manager is created once and reused for later clicks on this receiver.
		if (mClickManager == null) {
			mClickManager = new NotifyClickManager();
		}
		if (message.getConversationType() == RongPushClient.ConversationType.SYSTEM) {
			// A SYSTEM push with no data is not handled and reports false.
			if (TextUtils.isEmpty(message.getPushData())) {
				return false;
			}
			try {
				SecretaryNoticeBean model = new SecretaryNoticeBean(message.getPushData());
				// the sender, as MessageNotifier.handlePushMessage sets it: the room of a live notice
				// (msgType 6), else the system conversation whose screen the click opens
				model.sendTime = Long.parseLong(message.getSenderId());
				Intent intent = new Intent();
				intent.putExtra("model", model);
				mClickManager.handleNotifyClick(intent, context);
			} catch (Exception e) {
				// Parse or handling errors are logged, and the method still reaches the final
				// return true.
				RoomLog.logMessage(TAG, "notifaction click error");
			}
		}else{
			mClickManager.handleChatNotifyClick(context);
		}	
			// Every click that gets past the empty-data check returns true, including non-SYSTEM
			// ones.
			return true;
	}
}
