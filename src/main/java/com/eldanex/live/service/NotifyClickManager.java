/*
 * Turns taps on notifications into navigation. handleNotifyClick reads the notice bean from the
 * intent and either enters a live room or maps a system conversation to a MainActivity jumpType,
 * while handleChatNotifyClick asks for jumpType 2. Each route ends in enterTarget or enterApp.
 * enterTarget forwards its extras only when the app is in the background and has a web token, and
 * otherwise falls back to enterApp. enterApp restarts the app at its top activity or at the splash
 * screen.
 */
package com.eldanex.live.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.eldanex.live.lib.utils.AppUtils;
import com.eldanex.live.lib.widget.app.ActivityStack;
import com.eldanex.live.manager.LoginManager;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.RoomParams;
import com.eldanex.live.sdk.bean.RoomInfoBean;
import com.eldanex.live.sdk.bean.SecretaryNoticeBean;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.ui.RoomActivity;
import com.eldanex.live.ui.home.MainActivity;
import com.eldanex.live.ui.home.SplashActivity;

public class NotifyClickManager {
    private final String TAG = "NotifyOnClickAgentManager";

    public void handleNotifyClick(Intent intent, Context ctx) {
        RoomLog.logMessage(TAG, "onNotifiClick");

        // The notice arrives as a Serializable extra under the key "model", and
        // getSerializableExtra returns null when it is absent.
        SecretaryNoticeBean model = (SecretaryNoticeBean) intent.getSerializableExtra("model");

        // A missing model ignores the tap. msgType 6 opens a room; every other type opens the
        // screen of the system conversation that sent it.
        if (null != model) {

            switch (model.msgType) {
                case 6:
                    enterRoom(model, ctx);
                    break;

                default:
                    enterScreen(model.sendTime, ctx);
                    break;
            }
        }

    }

    /**
     * Each system conversation names its screen by the id that screen reports as it closes
     * (IntEvents.SelectEvent); MainActivity's jumpType opens it. Other senders just open the app.
     */
    private void enterScreen(long conversationId, Context ctx) {
        int jumpType;
        // The id is cast to int before matching; for example, 10013 yields jumpType 4, and an
        // unlisted id such as 10020 just opens the app.
        switch ((int) conversationId) {
            case 10012:
                jumpType = 5;
                break;
            case 10013:
                jumpType = 4;
                break;
            case 10014:
                jumpType = 7;
                break;
            case 10015:
                jumpType = 3;
                break;
            case 10016:
                jumpType = 6;
                break;
            default:
                enterApp(ctx);
                return;
        }
        enterTarget(new Intent().putExtra("jumpType", jumpType), MainActivity.class, ctx);
    }

    public void handleChatNotifyClick(Context ctx) {
        RoomLog.logMessage(TAG, "onChatNotifiClick");
        if (ctx != null) {
            // a private chat's notice opens the private chats (jumpType 2)
            enterTarget(new Intent().putExtra("jumpType", 2), MainActivity.class, ctx);
        }
    }

    private void enterRoom(SecretaryNoticeBean model, Context ctx) {
        RoomLog.logMessage(TAG, "enterRoom()");

        // For room notices, sendTime carries the anchor's id, which is reused as anchor id, room
        // id and room uid. A value that is zero or negative after the int cast only opens the app.
        if ((int) model.sendTime <= 0) {
            enterApp(ctx);
        } else {
            // Any RoomActivity or CreateRoomActivity still on the activity stack is finished
            // before the new room is requested.
            for (Activity a : ActivityStack.activities) {
                if (a.getClass().getSimpleName().equals("RoomActivity") || a.getClass().getSimpleName().equals("CreateRoomActivity"))
                    a.finish();
            }

            Intent in = new Intent();
            RoomParams params = new RoomParams();
            params.anchorId = model.sendTime;
            params.meck = LoginManager.getNick();
            params.roomId = model.sendTime;
            params.uid = LoginManager.getUid();
            params.notifyType = RoomParams.NotifyType.NOTIFICATION;
            in.putExtra("room_params", params);
            int jumpType = 1;
            in.putExtra("jumpType", jumpType);
            RoomLog.logMessage(TAG, "receive roomParams " + params.toString());

            RoomInfoBean roomInfoBean = new RoomInfoBean();
            roomInfoBean.roomId = (int) model.sendTime;
            roomInfoBean.uid = model.sendTime;
            roomInfoBean.isLive = true;
            // The SDK's roomTags list is replaced by this single room, marked live, before
            // navigation starts.
            LiveSdkManager.getInstance().roomTags.clear();
            LiveSdkManager.getInstance().roomTags.add(roomInfoBean);
            enterTarget(in, RoomActivity.class, ctx);
        }

    }

    public void enterTarget(Intent intent, Class<? extends Activity> actClass, Context ctx) {
        RoomLog.logMessage(TAG, "enterTarget()");

        // Only when the app is in the background and holds a web token does the tap go through
        // MainActivity with the given extras (a room or a jumpType). Otherwise the extras are dropped and the app is just
        // opened.
        if (AppUtils.isAppOnBackground(ctx) && LoginManager.hasWebToken()) {
            RoomLog.logMessage(TAG, "live is on background ");
            Intent entryIntent = new Intent(ctx, MainActivity.class);
            // NEW_TASK lets this start from a non-Activity context. CLEAR_TOP brings an existing
            // MainActivity to the front and drops the activities above it.
            entryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Only the extras of the given intent are copied, so MainActivity receives jumpType
            // and, for rooms, room_params.
            entryIntent.putExtras(intent);
            ctx.startActivity(entryIntent);
        } else {
            RoomLog.logMessage(TAG, "live is not running");
            enterApp(ctx);
        }
    }

    /**
     * 只负责启动app,参数不做处理
     */
    public void enterApp(Context ctx) {
        RoomLog.logMessage(TAG, "enterApp(),start...");

        Class<? extends Activity> clazz = null;
        // In the background, the activity on top of ActivityStack is started again. Otherwise, or
        // when the stack is empty, SplashActivity starts.
        if (AppUtils.isAppOnBackground(ctx)) {
            Activity act = ActivityStack.getTopActivity();
            if (act != null) {
                clazz = act.getClass();
            }
        }
        try {
            if (clazz == null) {
                clazz = SplashActivity.class;
            }
        } catch (Exception e) {
            return;
        }
        Intent intent = new Intent(ctx, clazz);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        RoomLog.logMessage(TAG, "enterApp(),end...");
        ctx.startActivity(intent);
    }
}
