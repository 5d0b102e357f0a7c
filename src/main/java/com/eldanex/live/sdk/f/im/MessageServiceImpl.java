package com.eldanex.live.sdk.f.im;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.message.BlacklistCallback;
import com.eldanex.live.sdk.message.ConversationCallback;
import com.eldanex.live.sdk.message.MessageListCallback;
import com.eldanex.live.sdk.message.MessageService;
import com.eldanex.live.sdk.message.SwitchCallback;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.push.RongPushClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MessageServiceImpl
 * 消息管理具体实现类.
 */
public class MessageServiceImpl implements MessageService {

    @Override
    public void init(Context context) {
        try {
            // Huawei and FCM registration failures are caught, so the rest of init still runs.
            RongPushClient.registerHWPush(context);
        } catch (Exception e) {
            final String TAG = "MessageServiceImpl";
            Logger2.error(TAG, "============RongPushClient.registerHWPush(this)======================");
            e.printStackTrace();
        }

        RongPushClient.registerMiPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        try {
            RongPushClient.registerFCM(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RongIMClient.setServerInfo("navsg01-glb.ronghub.com", "up.qbox.me");
        RongIMClient.setStatisticDomain("statssg01-glb.ronghub.com");

        // 只在主进程和融云推送进程中初始化
        if (LiveSdkManager.getInstance().getApplication().getApplicationInfo().packageName.equals(getProcessName(context)) ||
                "io.rong.push".equals(getProcessName(context))) {
            // The main process is the one named after the package. If the current pid is not
            // listed, the name is null and init is skipped.
            RongIMClient.init(context, "YOUR_RONG_APP_KEY");
        }
    }

    /**
     * Finds the current pid among running app processes. Returns null when it is not listed.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }

    @Override
    public void setNotificationStatus(boolean status, long uid, long msgType, SwitchCallback callback) {
        RoomLog.logMessage("MessageServiceImpl", "setMsgSwitchStatus(),status:" + status + ",target:" + msgType);
        // true maps to NOTIFY and false to DO_NOT_DISTURB. The message type as a decimal string is
        // the SYSTEM conversation target id. Local switches are saved only after the SDK reports
        // success.
        Conversation.ConversationNotificationStatus msgStatus = (status) ? Conversation.ConversationNotificationStatus.NOTIFY : Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        RongIMClient.getInstance().setConversationNotificationStatus(Conversation.ConversationType.SYSTEM,
                msgType + "", msgStatus, new NotificationStatusCallback(this, msgType, uid, callback));

    }

    @Override
    public void getNotificationStatus(long uid, long msgType, SwitchCallback callback) {
        // The target id is the message type, as in setNotificationStatus. uid only selects the
        // local preference key.
        RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.SYSTEM,
                msgType + "", new NotificationStatusQueryCallback(this, callback, msgType, uid));
    }


    @Override
    public void setQuietHours(boolean status, long uid, SwitchCallback callback) {
        if (status) {
            // Clearing quiet hours turns messages on. Both branches store status under
            // "msg_switch" plus uid once they succeed.
            RongIMClient.getInstance().removeNotificationQuietHours(new ClearQuietHoursCallback(this, uid, status, callback));
        } else {
            // Starts at midnight and spans 1439 minutes (24 × 60 − 1), so it covers the day up to
            // 23:59.
            RongIMClient.getInstance().setNotificationQuietHours("00:00:00", 1439,
                    new SetQuietHoursCallback(this, uid, status, callback));
        }
    }

    @Override
    public boolean isMsgSwitchEnabled(long uid) {
        // Preference file "jufan", key "msg_switch" followed by the uid, e.g. "msg_switch42".
        // Returns true when nothing was saved.
        return PreferenceUtils.getBoolean(LiveSdkManager.getInstance().getApplication(), "jufan", "msg_switch" + uid, true);
    }

    @Override
    public void getQuietHours(long uid, SwitchCallback callback) {
        RongIMClient.getInstance().getNotificationQuietHours(new MessageSwitchCallback(this, callback, uid));
    }


    @Override
    public boolean isFeaturedMsgSwitchOn(long uid) {
        return PreferenceUtils.getBoolean(LiveSdkManager.getInstance().getApplication(), "jufan", "featured_msg_switch" + uid, true);
    }

    /**
     * Package-private writers used by the notification status callbacks. The keys match the
     * getters.
     */
    void saveFeaturedMsgSwitch(boolean status, long uid) {
        PreferenceUtils.putBoolean(LiveSdkManager.getInstance().getApplication(), "jufan", "featured_msg_switch" + uid, status);
    }

    @Override
    public boolean isPraiseMsgSwitchOn(long uid) {
        return PreferenceUtils.getBoolean(LiveSdkManager.getInstance().getApplication(), "jufan", "praise_msg_switch" + uid, true);
    }

    void savePraiseMsgSwitch(boolean status, long uid) {
        PreferenceUtils.putBoolean(LiveSdkManager.getInstance().getApplication(), "jufan", "praise_msg_switch" + uid, status);
    }

    @Override
    public boolean isReplyRewardMsgSwitchOn(long uid) {
        return PreferenceUtils.getBoolean(LiveSdkManager.getInstance().getApplication(), "jufan", "reply_reward_msg_switch" + uid, true);
    }

    void saveReplyRewardMsgSwitch(boolean status, long uid) {
        PreferenceUtils.putBoolean(LiveSdkManager.getInstance().getApplication(), "jufan", "reply_reward_msg_switch" + uid, status);
    }

    @Override
    public void getUnreadCount(long uid, ConversationCallback callback) {
        // Here the SYSTEM target id is the user id, unlike in the notification status calls.
        RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.SYSTEM, uid + "", new IntResultCallback(this, callback, uid));
    }

    @Override
    public void getPrivateUnreadCount(ConversationCallback callback) {
        if (callback != null) {
            // With a null callback no SDK request is made. getConversation and
            // getLatestPrivateMessage behave the same way.
            RongIMClient.getInstance().getUnreadCount(new CountResultCallback(this, callback), Conversation.ConversationType.PRIVATE);
        }
    }

    @Override
    public void clearUnreadStatus(long userId, ConversationCallback callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM,
                userId + "", new BooleanResultCallback(this, callback, userId));
    }

    @Override
    public void getConversation(long uid, ConversationCallback callback) {
        if (callback != null) {
            RongIMClient.getInstance().getConversation(Conversation.ConversationType.SYSTEM, uid + "", new LatestConversationCallback(this, callback, uid));
        }
    }

    @Override
    public void getLatestPrivateMessage(ConversationCallback callback) {
        if (callback != null) {
            RongIMClient.getInstance().getConversationList(new LatestMessageCallback(this, callback), Conversation.ConversationType.PRIVATE);
        }
    }


    /**
     * Returns "" for null extra, extra that is not JSON, or a missing or empty nickname. Otherwise
     * it returns the nickname plus a colon, e.g. {"nickname":"Ann"} gives "Ann:".
     */
    String getNicknamePrefix(String extra) {
        if (extra == null) return "";
        String nickName = "";
        try {
            JSONObject jsonObject = new JSONObject(extra);
            nickName = jsonObject.getString("nickname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(nickName) ? "" : nickName + ":";
    }

    @Override
    public void getHistoryMessages(long uid, int oldestMessageId, int count, MessageListCallback callback) {
        // oldestMessageId and count go unchanged to the SDK for paging the SYSTEM conversation
        // with uid.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, uid + "",
                oldestMessageId, count, new HistoryCallback(this, callback, uid));
    }

    @Override
    public void getConversations(MessageListCallback callback) {
        RongIMClient.getInstance().getConversationList(new ConversationListCallback(this, callback), Conversation.ConversationType.PRIVATE);
    }

    @Override
    public void addToBlacklist(long uid, BlacklistCallback callback) {
        // A non-positive uid or a null callback means no request and no callback at all.
        if (uid > 0 && callback != null) {
            RongIMClient.getInstance().addToBlacklist(uid + "", new AddBlacklistCallback(this, callback, uid));
        }
    }

    @Override
    public void removeFromBlacklist(long uid, BlacklistCallback callback) {
        if (uid > 0 && callback != null) {
            RongIMClient.getInstance().removeFromBlacklist(uid + "", new RemoveBlacklistCallback(this, callback, uid));
        }
    }



}
