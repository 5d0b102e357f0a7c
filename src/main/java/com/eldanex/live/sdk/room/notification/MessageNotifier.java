/*
 * Process-wide holder for private-message notifications and a local follow and user cache.
 * getInstance or initInstance lazily creates one instance and registers it on EventBus only when
 * SdkConfig enables the SDK; otherwise an EmptyRoomListener is stored instead. Incoming chat and
 * push messages raise a system notification only while NetworkUtils reports no connection and the
 * relevant switches are on. System conversations (ids 10010 to 10099) also mark private messages
 * as shown and post a CountEvent. Follow and user-info events are written through DaoHelper on a
 * background thread, and conversation 10015 is reached through the MessageService built by
 * ServiceFactory.
 */
package com.eldanex.live.sdk.room.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.eldanex.live.R;
import com.eldanex.live.lib.anim.BitmapLoader;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.PreferenceUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.SdkConfig;
import com.eldanex.live.sdk.bean.FollowBean;
import com.eldanex.live.sdk.bean.FollowState;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.bean.SecretaryNoticeBean;
import com.eldanex.live.sdk.event.IntEvents;
import com.eldanex.live.sdk.gift.EmptyRoomListener;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.message.BlacklistCallback;
import com.eldanex.live.sdk.message.ConversationCallback;
import com.eldanex.live.sdk.message.MessageListCallback;
import com.eldanex.live.sdk.message.MessageService;
import com.eldanex.live.sdk.message.SwitchCallback;
import com.eldanex.live.sdk.request.AppRequest;
import com.eldanex.live.sdk.room.event.BalanceRequests;
import com.eldanex.live.sdk.room.green.DaoHelper;
import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.sdk.factory.ServiceFactory;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageNotifier {

    public static final String TAG = MessageNotifier.class.getSimpleName();
    /**
     * volatile so the unlocked first null check in getInstance sees a fully built instance.
     */
    private static volatile MessageNotifier instance;
    /**
     * Targets of the notification tap intents; when null, no content intent is set on the builder
     * for that call.
     */
    public Class<?> chatActivityClass;
    public Class<?> pushActivityClass;
    private AppRequest sdkHelper = new AppRequest();
    private MessageService imManager = ServiceFactory.create();
    private String secretaryHead;
    private boolean hasNewMessage;

    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    String contentKey = "message_chat_content";
    String timeKey = "message_chat_time";

    public MessageNotifier() {
        // LiveSdkManager must already hold the application when the first instance is built, or
        // this line throws.
        notificationManager = (NotificationManager) LiveSdkManager.getInstance().getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // One builder is shared by both show methods, so a value set by one call, such as the
        // content intent, stays for the next until overwritten.
        notificationBuilder = new NotificationCompat.Builder(LiveSdkManager.getInstance().getApplication());
        // From Android 8.0 a notification needs a channel; channel "1" is created here and set on
        // the shared builder for every notification it builds.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("1", "mine", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId("1");
        }
    }

    public void initManager(Context context){
        imManager.init(context);
    }

    /**
     * Relations are stored per pair of the current user's uid and the anchor uid, so each
     * logged-in account has its own set.
     */
    public void addRelation(long anchorUid) {
        DaoHelper.addUserRelationShip(LiveSdkManager.getInstance().getUid(), anchorUid);
    }

    public void removeRelation(long anchorUid) {
        DaoHelper.deleteRelationShip(LiveSdkManager.getInstance().getUid(), anchorUid);
    }

    public boolean hasRelation(long anchorUid) {
        return DaoHelper.getUserRelationShip(LiveSdkManager.getInstance().getUid(), anchorUid);
    }

    /**
     * 设置缘分小助手头像
     */
    public void setSecretaryHead(String secretaryHead) {
        this.secretaryHead = secretaryHead;
    }

    public String getSecretaryHead() {
        return secretaryHead;
    }

    /**
     * Marks that a private message arrived since the message list was last seen.
     */
    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    /**
     * 显示聊天消息
     */
    public void showChatNotification(long uid, String content, String ext, String title) {
        log("onReceiveRYMessage(),content:" + content + ",extra:" + ext);
        SecretaryNoticeBean secretaryNoticeBean = null;

        // The extra is parsed only when it is non-empty and not the literal text "null"; the
        // bean's sendTime is then overwritten with the sender uid.
        if (!TextUtils.isEmpty(ext)&&!"null".equals(ext)) {
            secretaryNoticeBean = new SecretaryNoticeBean(ext);
            secretaryNoticeBean.sendTime = uid;
        }

        // For a system sender (10010 ≤ uid < 10100), private messages are marked shown even
        // without an extra, but the CountEvent with the bean's msgType goes out only when an extra
        // was parsed.
        if (isSystemMessage(uid)) {
            savePrivateMsgShow(true);
            if (secretaryNoticeBean != null) {
                EventBusHelper.getInstance().post(new IntEvents.CountEvent(secretaryNoticeBean.msgType));
            }
        }
        boolean connected = NetworkUtils.isConnected(LiveSdkManager.getInstance().getApplication());
        // The system notification path runs only when no connection is reported; with a connection
        // the method ends after the steps above.
        if (!connected) {
            Bitmap largeIcon = BitmapLoader.getInstance().loadBitmap(LiveSdkManager.getInstance().getApplication(), R.drawable.li_logo);
            notificationBuilder.setContentTitle(title)
                    .setContentText(content)
                    .setTicker(content)
                    .setWhen(System.currentTimeMillis()) //通知产生的时间
                    .setPriority(Notification.PRIORITY_DEFAULT) //优先级
                    .setAutoCancel(true) //用户点击后让其消失
                    .setOngoing(false) //是否为status notification
                    .setDefaults(Notification.DEFAULT_VIBRATE) //震动
                    .setSmallIcon(R.drawable.li_logo) //状态栏显示的Icon
                    .setLargeIcon(largeIcon);

            if (chatActivityClass != null) {
                Intent intent = new Intent(LiveSdkManager.getInstance().getApplication(), chatActivityClass);
                intent.putExtra("content", content);
                intent.putExtra("ext", ext);
                intent.putExtra("uid", uid);
                // Request code 0 with FLAG_UPDATE_CURRENT makes every chat notification share one
                // PendingIntent, whose extras are replaced by the latest message's.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(LiveSdkManager.getInstance().getApplication(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentIntent(pendingIntent);
            }

            boolean chatMsgSwitch = true;
            // The cast keeps the low 32 bits of uid. The listed system ids each pick their own
            // switch, e.g. uid 10014 uses the praise switch, and any other uid starts at true.
            switch ((int) uid) {
                case 10012:
                case 10013:
                    chatMsgSwitch = isReplyRewardMsgSwitchOn();
                    break;
                case 10014:
                    chatMsgSwitch = isPraiseMsgSwitchOn();
                    break;
                case 10016:
                    chatMsgSwitch = isFeaturedMsgSwitchOn();
                    break;
            }

            // The per-type switch is ANDed with the master switch, e.g. uid 10016 notifies only if
            // both the featured and the master switches are on.
            chatMsgSwitch &= isMsgSwitchEnabled();

            if (chatMsgSwitch) {
                // The fixed id 11 means each new chat notification replaces the previous one
                // instead of stacking.
                notificationManager.notify(11, notificationBuilder.build());
            }
        }
    }

    /**
     * 显示通知信息
     */
    public void showPushNotification(long uid, String content, String title) {
        boolean connected = NetworkUtils.isConnected(LiveSdkManager.getInstance().getApplication());
        // Same offline-only rule as showChatNotification, but only the master switch is checked
        // here.
        if (!connected) {
            Bitmap largeIcon = BitmapLoader.getInstance().loadBitmap(LiveSdkManager.getInstance().getApplication(), R.drawable.li_logo);
            notificationBuilder.setContentTitle(title)
                    .setContentText(content)
                    .setTicker(content)
                    .setWhen(System.currentTimeMillis()) //通知产生的时间
                    .setPriority(Notification.PRIORITY_DEFAULT) //优先级
                    .setAutoCancel(true) //用户点击后让其消失
                    .setOngoing(false) //是否为status notification
                    .setDefaults(Notification.DEFAULT_VIBRATE) //震动
                    .setSmallIcon(R.drawable.li_logo) //状态栏显示的Icon
                    .setLargeIcon(largeIcon);

            if (pushActivityClass != null) {
                Intent intent = new Intent(LiveSdkManager.getInstance().getApplication(), pushActivityClass);
                intent.putExtra("content", content);
                intent.putExtra("uid", uid);
                // The request code is the uid, so each sender gets its own PendingIntent;
                // FLAG_UPDATE_CURRENT refreshes its extras.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(LiveSdkManager.getInstance().getApplication(), (int) uid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentIntent(pendingIntent);
            }

            if (isMsgSwitchEnabled()) {
                // The notification id is the uid, so a new push from the same uid replaces its
                // earlier one while different uids stack; a uid above the int range wraps, e.g.
                // 4294967297 becomes 1.
                notificationManager.notify((int) uid, notificationBuilder.build());
            }
        }
    }

    /**
     * 处理透传消息
     */
    public void handlePushMessage(long uid, String content, String ext) {
        log("onReceiveRYPushMessage(),content:" + ext);

        // Unlike showChatNotification, ext is parsed without a check, and every call marks private
        // messages shown and posts a CountEvent with the bean's msgType.
        SecretaryNoticeBean secretaryNoticeBean = new SecretaryNoticeBean(ext);

        secretaryNoticeBean.sendTime = uid;

        savePrivateMsgShow(true);
        EventBusHelper.getInstance().post(new IntEvents.CountEvent(secretaryNoticeBean.msgType));
    }

    /**
     * Inserts the user when no row has its uid and returns the new entry id; otherwise the stored
     * id is copied onto user and returned. With update false nothing is written.
     */
    public long saveUserInfo(LiveUserInfo user, boolean update) {
        if (Logger2.DEBUG)
            log("loadAndUpdateUserInfo " + user.toString());

        long entryId;
        LiveUserInfo old = DaoHelper.loadUserInfo(user.uid);
        if (old == null) {
            entryId = DaoHelper.saveEntry(user);
        } else {
            user.setId(old.getId());
            if (update == false) {
                entryId = user.getId();
            } else {
                // With update true each field is merged: -1 for isFriend, level or sex keeps the
                // stored value, any other value overwrites it. For example, level -1 with a stored
                // 5 keeps 5 and copies it into user, while level 7 writes 7.
                if (user.isFriend == -1)
                    user.isFriend = old.isFriend;
                else
                    old.isFriend = user.isFriend;

                if (user.level == -1)
                    user.level = old.level;
                else
                    old.level = user.level;

                if (user.sex == -1)
                    user.sex = old.sex;
                else
                    old.sex = user.sex;

                // For names and head images, null or the text "illegal" count as "keep the stored
                // value", the same way -1 does for the numeric fields.
                if (user.userName == null || user.userName.equals("illegal"))
                    user.userName = old.userName;
                else
                    old.userName = user.userName;

                if (user.smallHeadImg == null || user.smallHeadImg.equals("illegal"))
                    user.smallHeadImg = old.smallHeadImg;
                else
                    old.smallHeadImg = user.smallHeadImg;
                // The stored row old is written, not user, so only these five merged fields
                // change; any other field of user is not saved.
                DaoHelper.updateEntry(old);
                entryId = user.getId();
            }
        }
        return entryId;
    }

    /**
     * 收到关注消息时插入数据库
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventFollowState(FollowState r) {
        // Runs on an EventBus background thread. The tag must be the anchor uid as a Long, since
        // any other type makes the cast throw, and a null tag skips the update.
        if(r.isSuccess()) {
            Object ext = r.getTag();
            if (ext != null) {
                long anchorUid = (Long) ext;
                log("处理获取用户关注 " + anchorUid + " " + r.isFollow);
                if (r.isFollow) {
                    DaoHelper.addUserRelationShip(LiveSdkManager.getInstance().getUid(), anchorUid);
                } else {
                    DaoHelper.deleteRelationShip(LiveSdkManager.getInstance().getUid(), anchorUid);
                }
            }
        }
    }

    /**
     * 收到关注消息时插入数据库
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventFollow(FollowBean r) {
        if(r.isSuccess()) {
            Object ext = r.getTag();
            if (ext != null) {
                long anchorUid = (Long) ext;
                log("处理用户关注和取消 " + anchorUid + " " + r.isFollow);
                if (r.isFollow) {
                    DaoHelper.addUserRelationShip(LiveSdkManager.getInstance().getUid(), anchorUid);
                } else {
                    DaoHelper.deleteRelationShip(LiveSdkManager.getInstance().getUid(), anchorUid);
                }
            }
        }else if(r.getErrorCode() == 200300){
            EventBusHelper.getInstance().post(new BalanceRequests.LoginRequiredEvent());
        }
    }

    /**
     * 收到拉取到用户信息后插入数据库
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRoomUserInfo(RoomUserInfo r) {
        // A failed fetch is ignored. Otherwise the RoomUserInfo is copied into a new LiveUserInfo
        // row or over the stored row for the same uid.
        if(r.isSuccess()) {
            log("处理获取用户信息" + r.uid + " " + r.nickname);
            LiveUserInfo old = DaoHelper.loadUserInfo(r.uid);
            if (old == null) {
                LiveUserInfo user = new LiveUserInfo();
                user.clone(r);
                DaoHelper.saveEntry(user);
            } else {
                old.clone(r);
                DaoHelper.updateEntry(old);
            }
        }
    }

    public static void log(String msg) {
        RoomLog.logMessage(TAG, msg);
    }

    /**
     * 注册监听小秘书消息
     */
    public void registerCallBack(ConversationCallback conversationCallback) {
        imManager.getConversation(10015L, conversationCallback);
    }

    /**
     * 移除小秘书消息监听
     */
    public void unregisterCallBack(ConversationCallback callback) {
        // Requests the latest private message through the callback; no listener is removed in this
        // method.
        imManager.getLatestPrivateMessage(callback);
    }

    /**
     * 获取聊天消息未读数量
     */
    public void getPrivateUnreadCount(ConversationCallback callback) {
        imManager.getPrivateUnreadCount(callback);
    }

    /**
     * 获取小秘书未读数量
     */
    public void getUnreadCount(ConversationCallback conversationCallback) {
        imManager.getUnreadCount(10015L, conversationCallback);
    }

    /**
     * 标记当前会话未读数量为0
     */
    public void clearUnreadStatus(final ConversationCallback conversationCallback) {
        imManager.clearUnreadStatus(10015L, conversationCallback);
    }

    /**
     * A system conversation's screen names its conversation as it closes: the secretary's (10015,
     * the count this class keeps) is read now, and the unread counts are asked for again
     * (IntEvents.CountEvent).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConversationClosed(IntEvents.SelectEvent event) {
        if (event.value == 10015) {
            // A null callback is passed, so the result of clearing is not reported to anyone.
            clearUnreadStatus(null);
        }
        EventBusHelper.getInstance().post(new IntEvents.CountEvent(0));
    }

    public boolean isSystemMessage(long conversationId) {
        // Half-open range: 10010 counts as a system conversation, while 10100 does not.
        return 10010L <= conversationId && conversationId < 10100L;
    }

    public static String formatTime(long time) {
        // Values below 2,000,000,000 are taken as seconds and scaled to milliseconds, e.g.
        // 1,500,000,000 becomes 1,500,000,000,000; larger values are taken as milliseconds
        // already.
        if (time < 2000000000) {
            time *= 1000;
        }
        // A new formatter per call keeps SimpleDateFormat's mutable state out of shared use; it
        // uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        String text = format.format(time);
        return text;
    }

    public void savePrivateMsgShow(boolean isShow) {
        // The preference key ends with the current uid, so each account keeps its own shown flag
        // in the same preferences file.
        PreferenceUtils.putBoolean(LiveSdkManager.getInstance().getApplication(), "jufan", "SP_MSG_MSG_TAG_PRIVATE_MSG_SHOW" + LiveSdkManager.getInstance().getUid(), isShow);
    }

    /**
     * @param status
     *            是否开启免打扰
     */
    public void setQuietHours(final boolean status,final SwitchCallback switchCallback) {
        imManager.setQuietHours(status,LiveSdkManager.getInstance().getUid(),switchCallback);
    }

    /**
     * @param enable
     *            是否开启推送
     */
    public void setNotificationStatus(final boolean enable, final long startTime, final SwitchCallback callback) {
        imManager.setNotificationStatus(enable, LiveSdkManager.getInstance().getUid(), startTime, callback);
    }

    /**
     * 获取消息通知的总开关状态
     */
    public boolean isMsgSwitchEnabled() {
        return imManager.isMsgSwitchEnabled(LiveSdkManager.getInstance().getUid());
    }

    /**
     * 获取个人主页通知的开关状态
     */
    public boolean isFeaturedMsgSwitchOn() {
        return imManager.isFeaturedMsgSwitchOn(LiveSdkManager.getInstance().getUid());
    }

    /**
     * 获取点赞通知的开关状态
     */
    public boolean isPraiseMsgSwitchOn() {
        return imManager.isPraiseMsgSwitchOn(LiveSdkManager.getInstance().getUid());
    }

    /**
     * 获取停留回报通知的开关状态
     */
    public boolean isReplyRewardMsgSwitchOn() {
        return imManager.isReplyRewardMsgSwitchOn(LiveSdkManager.getInstance().getUid());
    }

    /**
     * 获取免打扰状态
     */
    public void getQuietHours(SwitchCallback callback) {
        imManager.getQuietHours(LiveSdkManager.getInstance().getUid(),callback);
    }

    /**
     * 获取推送状态
     */
    public void getNotificationStatus(long startTime, SwitchCallback callback) {
        imManager.getNotificationStatus(LiveSdkManager.getInstance().getUid(), startTime, callback);
    }

    /**
     * 获取小秘书的历史聊天记录
     */
    public void getHistoryMessages(int pageNum, int pageSize, MessageListCallback callback) {
        imManager.getHistoryMessages(10015L, pageNum, pageSize, callback);
    }

    public void getConversations(MessageListCallback callback) {
        imManager.getConversations(callback);
    }

    public void addToBlacklist(long uid, BlacklistCallback blacklistCallback) {
        // When uid is not positive or the callback is null, the call is skipped silently and the
        // callback never fires.
        if (imManager != null && uid > 0 && blacklistCallback != null) {
            imManager.addToBlacklist(uid, blacklistCallback);
        }
    }

    public void removeFromBlacklist(long uid, BlacklistCallback blacklistCallback) {
        if (imManager != null && uid > 0 && blacklistCallback != null) {
            imManager.removeFromBlacklist(uid, blacklistCallback);
        }
    }

    /**
     * Same lazy creation as getInstance but always taken under the class lock; only a real
     * MessageNotifier is registered on EventBus.
     */
    public static synchronized void initInstance() {
        if (instance == null) {
            // The SDK switch is read only at creation, so an instance created while disabled stays
            // an EmptyRoomListener for the process's life.
            if (SdkConfig.getInstance().isEnabled()) {
                instance = new MessageNotifier();
                EventBusHelper.getInstance().register(instance);
            } else {
                instance = new EmptyRoomListener();
            }
        }
    }

    public static MessageNotifier getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from building and registering two
        // instances.
        if (instance == null) {
            synchronized (MessageNotifier.class) {
                if (instance == null) {
                    if (SdkConfig.getInstance().isEnabled()) {
                        instance = new MessageNotifier();
                        EventBusHelper.getInstance().register(instance);
                    } else {
                        instance = new EmptyRoomListener();
                    }
                }
            }
        }
        return instance;
    }
}
