// Stand-in for io.rong.push.notification.PushNotificationMessage of the RongCloud push client (not
// served): one push notification, as PushMessageReceiver hands it to the app.
package io.rong.push.notification;

import io.rong.push.RongPushClient;

import java.io.Serializable;

public class PushNotificationMessage implements Serializable {

    private final RongPushClient.ConversationType conversationType;
    private final String senderId;
    private final String pushTitle;
    private final String pushContent;
    private final String pushData;

    public PushNotificationMessage(RongPushClient.ConversationType conversationType, String senderId,
                                   String pushTitle, String pushContent, String pushData) {
        this.conversationType = conversationType;
        this.senderId = senderId;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
        this.pushData = pushData;
    }

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }
}
