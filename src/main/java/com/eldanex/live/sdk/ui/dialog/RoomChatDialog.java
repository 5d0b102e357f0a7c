/*
 * Bottom dialog for a one-to-one chat with targetId over RongIMClient. On creation it builds an
 * extra JSON with the current user's profile for outgoing text. It also loads the peer profile
 * from the local store, requesting it when missing, clears the unread status and loads the newest
 * page of history. Sent and received messages are inserted at index 0 of messages, and history
 * pages are appended at the end. The callback classes in this package reach back into messages,
 * messageListView, selfInfo and peerInfo. The event bus is registered in show and unregistered in
 * dismiss and cancel.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.SensitiveWordFilter;
import com.eldanex.live.sdk.bean.MessageWrapper.MessageHolder;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.green.DaoHelper;
import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.sdk.ui.im.IMMessageListView;
import com.eldanex.live.sdk.ui.im.MessageResendCallback;
import com.eldanex.live.sdk.ui.im.MessageWrapper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RoomChatDialog extends Dialog implements View.OnClickListener, IMMessageListView.LoadListener,
        MessageResendCallback {

    /**
     * Shared with messageListView and the callback classes. Because new messages go to index 0 and
     * history pages to the end, the last element is the oldest one loaded.
     */
    List<MessageWrapper> messages;

    IMMessageListView messageListView;

    /**
     * Profile JSON attached to each outgoing text message; it stays null if building it threw.
     */
    private String extraJson;

    /**
     * Peer profile from the local store. It is null when no record exists, and wrappers then carry
     * a null target info.
     */
    LiveUserInfo peerInfo;

    LiveUserInfo selfInfo;

    private Conversation.ConversationType conversationType;

    private String targetId;

    private View rootView;

    private TextView sendButton;

    private EditText inputView;
    
    private String userName;
    
    private View backButton;
    
    private View chatLayout;
    
    /**
     * Read once in initViews, so setShowBack must be called before the dialog is first shown.
     */
    private boolean showBack = false;

    public RoomChatDialog(Context context, String userName, String targetId, Conversation.ConversationType conversationType) {
        super(context, R.style.RoomPrivateChatDialogNew);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.conversationType = conversationType;
        this.userName = userName;
        this.targetId = targetId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_dialog_room_chat);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = (float) 1;
        // The assignment replaces all existing window flags with dimming only.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().setAttributes(params);
        messages = new ArrayList<MessageWrapper>();
        RoomUserInfo userInfo = LiveSdkManager.getInstance().getRoomUser();
        try {
                JSONObject json = new JSONObject();
                json.put("gender", userInfo.gender);
                json.put("level", userInfo.level);
                json.put("id", userInfo.uid);
                json.put("nickname", userInfo.nickname);
                json.put("headImgSmall", userInfo.headImgSmall);
                extraJson = json.toString();
        } catch (Exception e) {
            Logger2.error("RoomChatDialog", e.getMessage(), e);
        }
        selfInfo = new LiveUserInfo();
        selfInfo.clone(userInfo);
        // targetId must parse as a long. show() keeps a null id from ever creating the dialog.
        peerInfo = DaoHelper.loadUserInfo(Long.valueOf(this.targetId));
        if (peerInfo == null) {
            RoomRequest dataRequest = new RoomRequest();
            dataRequest.getUserInfo(Long.valueOf(this.targetId));
        }
        initViews();
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId,
                new ClearUnreadCallback(this));
    }

    private void initViews() {
        rootView = findViewById(R.id.root);
        TextView userNameView = (TextView) findViewById(R.id.user_name);
        if(!TextUtils.isEmpty(userName)){
            userNameView.setText(userName);
        } else {
            userNameView.setText(this.targetId);
        }
        inputView = (EditText) findViewById(R.id.input);
        sendButton = (TextView) findViewById(R.id.send);
        sendButton.setOnClickListener(this);
        messageListView = (IMMessageListView) findViewById(R.id.message_list_view);
        messageListView.setImgAndVoiceClickable(false);
        messageListView.setMessages(messages);
        messageListView.setLoadListener(this);
        messageListView.setMessageResendCallback(this);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        if(!showBack) backButton.setVisibility(View.GONE);
        chatLayout = findViewById(R.id.layout_chat);
        // Passing -1 asks the IM client for the newest page instead of messages older than a given
        // id.
        loadHistory(-1);
    }
    
    public void setShowBack(boolean showBack){
        this.showBack = showBack;
    }
    
    @Override
    public void show() {
        // A dialog without a target is dismissed instead of shown. Registration with the event bus
        // happens only after a successful show.
        if (this.targetId == null) {
            this.dismiss();
        } else {
            super.show();
            EventBusHelper.getInstance().register(
                    this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void cancel() {
        super.cancel();
        EventBusHelper.getInstance().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // First rejects text made only of spaces; other whitespace, such as a newline, passes here
        // and sendText then drops it after trimming. Next it rejects text flagged by the
        // sensitive-word filter. Otherwise it sends only when a connection exists, clearing the
        // input first.
        if (v.getId() == R.id.send) {
            String text = inputView.getEditableText().toString();
            if (text.replaceAll(" ", "").isEmpty()) {
                Toast.makeText(this.getContext(), this.getContext().getString(R.string.li_room_message_send_kong),
                        Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(text)) {
                Toast.makeText(this.getContext(), this.getContext().getString(R.string.li_room_message_send_kong),
                        Toast.LENGTH_SHORT).show();
            } else {
                SensitiveWordFilter filter = LiveSdkManager.getInstance().getSensitiveWordFilter();
                if (filter != null && filter.check(text)) {
                    Toast.makeText(this.getContext(), this.getContext().getString(R.string.li_room_gift_error_sensitive),
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (NetworkUtils.isNetworkConnected(this.getContext())) {
                        inputView.setText("");
                        sendText(text);
                    } else {
                        ToastUtils.showNoNetworkToast(this.getContext());
                    }
                }
            }
        }
        else if(v.getId() == R.id.back) {
            // Going back closes this chat and opens a fresh conversation list.
            dismiss();
            ConversationSelectDialog chatListDialog = new ConversationSelectDialog(getContext());
            chatListDialog.show();
        }
    }

    @Override
    public void onResendMessage(MessageWrapper message) {
        // Removes the failed row and its stored copy, then resends only text content, using the
        // text itself as the push content. Other content types are removed without being resent.
        messages.remove(message);
        RongIMClient.getInstance().deleteMessages(new int[] {
            message.message.getMessageId()
        }, new DeleteMessagesCallback(this));
        MessageContent content = message.message.getContent();
        if (content instanceof TextMessage) {
            sendMessage(content, ((TextMessage) content).getContent(), null);
        }
    }

    public void sendText(String text) {
        // Text that is blank after trimming is ignored. The profile JSON rides along as the
        // message extra.
        if (!TextUtils.isEmpty(text.trim())) {
            TextMessage textMessage = TextMessage.obtain(text);
            textMessage.setExtra(extraJson);
            sendMessage(textMessage, null, null);
        }
    }

    /**
     * SendMessageCallback adds the message when the client attaches it and updates the row on
     * success or error.
     */
    private void sendMessage(MessageContent message, String pushContent, String pushData) {
        RongIMClient.getInstance().sendMessage(conversationType, targetId, message, pushContent, pushData,
                new SendMessageCallback(this));
    }

    /**
     * Inserts at the top and redraws. Self is set as the sender, even for received messages passed
     * in from onEventRCMessage.
     */
    void addMessage(Message message) {
        MessageWrapper messageWrapper = new MessageWrapper();
        messageWrapper.message = message;
        messageWrapper.targetInfo = peerInfo;
        messageWrapper.senderInfo = selfInfo;
        messages.add(0, messageWrapper);
        messageListView.refreshMessages();
    }

    /**
     * Matches by message id and replaces the first hit; a message not in the list is ignored.
     */
    final void updateMessage(Message message) {
        for (int i = 0; i < messages.size(); i++) {
            MessageWrapper wrapper = messages.get(i);
            if (wrapper.message.getMessageId() == message.getMessageId()) {
                wrapper.message = message;
                messageListView.refreshItem(i);
                break;
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Uses the last loaded message, which is the oldest, as the paging anchor, so the list
        // must not be empty here.
        loadHistory(messages.get(messages.size() - 1).message.getMessageId());
    }

    /**
     * The page size of 20 is the same threshold HistoryMessagesCallback uses to decide that no
     * more history exists.
     */
    private void loadHistory(int oldestMessageId) {
        RongIMClient.getInstance().getHistoryMessages(conversationType, this.targetId, oldestMessageId, 20,
                new HistoryMessagesCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRCMessage(MessageHolder event) {
        // Only messages for this chat's target are shown, and each one is then marked read in the
        // client's store.
        if (event.message.getTargetId().equals(this.targetId)) {
            addMessage(event.message);
            Message.ReceivedStatus receivedStatus = event.message.getReceivedStatus();
            receivedStatus.setRead();
            RongIMClient.getInstance().setMessageReceivedStatus(event.message.getMessageId(), receivedStatus,
                    new ReadStatusCallback(this));
        }
    }

}
