package com.eldanex.live.sdk.f.im;

import android.text.TextUtils;

import com.eldanex.live.R;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.upload.RoomLog;
import com.eldanex.live.sdk.message.ConversationCallback;
import com.eldanex.live.sdk.room.green.DaoHelper;
import com.eldanex.live.sdk.room.green.LiveUserInfo;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LatestMessageCallback
 * 最新一条私信的摘要.
 */

class LatestMessageCallback extends RongIMClient.ResultCallback {

    final MessageServiceImpl service;
    final ConversationCallback callback;

    LatestMessageCallback(MessageServiceImpl service, ConversationCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object o) {
        List<Conversation> conversationList = (List<Conversation>) o;
        buildLatestSummary(conversationList);
    }

    /**
     * Treats the first conversation as the latest one. A null or empty list reports an empty
     * summary with time 0.
     */
    public void buildLatestSummary(List<Conversation> conversationList) {
        if (conversationList != null && conversationList.size() > 0) {
            Conversation latestMessage = conversationList.get(0);
            MessageContent latestContent = latestMessage.getLatestMessage();
            String latestSummary = "";
            if (latestContent instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) latestContent;
                String extra = textMessage.getExtra();
                // A missing extra counts as an empty JSON object; any other extra must be JSON. A
                // JSONException is only logged and leaves the summary empty, so the cached user
                // name below is shown instead of the text.
                try {
                    JSONObject jsonObject = new JSONObject(extra == null ? "{}" : extra);
                    if (jsonObject.has("giftInfo")) {
                        // The result is unused. The call makes a giftInfo that is not a JSON
                        // object throw, which also falls back to the cached name.
                        jsonObject.getJSONObject("giftInfo");
                        latestSummary = service.getNicknamePrefix(extra) + "[" + LiveSdkManager.getInstance().getApplication().getString(R.string.li_room_chat_gift) + "]";
                    } else {
                        latestSummary = service.getNicknamePrefix(extra) + textMessage.getContent();
                    }
                } catch (JSONException e) {
                    RoomLog.logError("MessageServiceImpl", e.getMessage(), e);
                }

            } else if (latestContent instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) latestContent;
                // Image and voice summaries show a fixed label, prefixed by the sender nickname
                // when extra holds one.
                latestSummary = service.getNicknamePrefix(imageMessage.getExtra()) + LiveSdkManager.getInstance().getApplication().getString(R.string.li_room_text_pic);
            } else if (latestContent instanceof VoiceMessage) {
                VoiceMessage imageMessage = (VoiceMessage) latestContent;
                latestSummary = service.getNicknamePrefix(imageMessage.getExtra()) + LiveSdkManager.getInstance().getApplication().getString(R.string.li_room_text_voice);
            }
            //摘要为空时读取缓存中的用户名.
            if (TextUtils.isEmpty(latestSummary)) {
                // Expects the target id to be a decimal user id. Without a cached name the summary
                // stays "".
                String uid = latestMessage.getTargetId();
                LiveUserInfo userInfo = DaoHelper.loadUserInfo(Long.parseLong(uid));
                latestSummary = userInfo != null && !TextUtils.isEmpty(userInfo.userName) ?
                        userInfo.userName + ":" : "";
            }
            // No null check is needed: getLatestPrivateMessage creates this callback only with a
            // non-null callback.
            callback.onLatestMessage(latestSummary, latestMessage.getSentTime());
        } else {
            callback.onLatestMessage("", 0);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // Errors are only logged, and the callback is never told.
        RoomLog.logError("MessageServiceImpl", errorCode.getMessage(), null);
    }
}
