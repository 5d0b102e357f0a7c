// Stand-in for io.rong.push.notification.PushMessageReceiver of the RongCloud push client (not
// served). A server stand-in raises a push by broadcasting an intent with action ACTION_ARRIVED
// (or ACTION_CLICKED for a tap on it) and the PushNotificationMessage under EXTRA_MESSAGE; this
// receiver hands it to the app's onNotificationMessageArrived / onNotificationMessageClicked.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_ARRIVED = "io.rong.push.notification.ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.notification.CLICKED";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra(EXTRA_MESSAGE);
        if (!(message instanceof PushNotificationMessage)) {
            return;
        }
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, (PushNotificationMessage) message);
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, (PushNotificationMessage) message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
