// Stand-in for io.rong.push.RongPushClient of the RongCloud push client (not served). The phone
// vendors' push services (Huawei, Xiaomi, FCM) are not on this machine, so registering with them
// does nothing; push notifications reach the app's PushMessageReceiver as broadcasts (see there).
package io.rong.push;

import android.content.Context;

public class RongPushClient {

    public static void registerHWPush(Context context) {
    }

    public static void registerMiPush(Context context, String appId, String appKey) {
    }

    public static void registerFCM(Context context) {
    }

    public enum ConversationType {
        PRIVATE,
        SYSTEM
    }
}
