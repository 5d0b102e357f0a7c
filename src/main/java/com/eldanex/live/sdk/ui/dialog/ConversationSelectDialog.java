/*
 * Bottom dialog listing private conversations. Each time it starts, it asks RongIMClient for the
 * conversation list, and ConversationListCallback fills conversationItems, the list shared with
 * the adapter. Missing user profiles are requested through dataRequest; the RoomUserInfo handler
 * stores each answer and redraws the matching row. Any incoming MessageHolder event reloads the
 * whole list. Event bus registration happens in onCreate and onAttachedToWindow and is removed in
 * dismiss and cancel.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.sdk.adapter.RoomChatListAdapter;
import com.eldanex.live.sdk.bean.MessageWrapper.MessageHolder;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.event.IntEvents;
import com.eldanex.live.sdk.request.RoomRequest;
import com.eldanex.live.sdk.room.green.LiveUserInfo;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.sdk.ui.im.ConversationInfo;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationSelectDialog extends Dialog implements RoomChatListAdapter.ChatMenuListener {
    
    /**
     * Package-visible so ConversationListCallback can fill the list, toggle the two views and
     * request missing profiles.
     */
    RoomChatListAdapter adapter;
    List<ConversationInfo> conversationItems;
    RecyclerView listView;
    View emptyView;
    
    RoomRequest dataRequest;

    public ConversationSelectDialog(Context context) {
        super(context, R.style.RoomPrivateChatDialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_dialog_room_chat_select);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = (float) 1;
        getWindow().setAttributes(params);
        EventBusHelper.getInstance().register(
                this);
        // Both must exist before initViews hands the list to the adapter and before any callback
        // writes into it.
        conversationItems = new ArrayList<ConversationInfo>();
        dataRequest = new RoomRequest();
        initViews();
    }

    private void initViews() {
        listView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RoomChatListAdapter(conversationItems, this);
        listView.setAdapter(adapter);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, so reopening the dialog shows the current conversations.
        loadConversations();
    }
    
    private void loadConversations() {
        RongIMClient.getInstance().getConversationList(new ConversationListCallback(this), Conversation.ConversationType.PRIVATE);
    }

    @Override
    public void dismiss() {
        EventBusHelper.getInstance().unregister(this);
        super.dismiss();
    }

    @Override
    public void cancel() {
        super.cancel();
        EventBusHelper.getInstance().unregister(this);
    }
    
    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();
        EventBusHelper.getInstance().register(this);
    }
    
    /**
     * Saves every successful profile through MessageNotifier. It then updates only the first row
     * whose timestamp field holds the user id and stops; for example, a profile for uid 1001 that
     * matches row 2 redraws row 2 alone. A failed response changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRoomUserInfo(RoomUserInfo event) {
        if(event.isSuccess()){
            LiveUserInfo userInfo = new LiveUserInfo();
            userInfo.clone(event);
            MessageNotifier.getInstance().saveUserInfo(userInfo, true);
            for(int i = 0; i < conversationItems.size(); i ++){
                ConversationInfo info = conversationItems.get(i);
                if(info.timestamp == event.uid){
                    info.userInfo = userInfo;
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRCMessage(MessageHolder event) {
        // Any message event reloads the full list, whatever conversation the message belongs to.
        loadConversations();
    }

    @Override
    public void onChatMenuClick() {
        // Posts a zero CountEvent before closing the dialog.
        EventBusHelper.getInstance().post(new IntEvents.CountEvent(0));
        this.dismiss();
    }

}
