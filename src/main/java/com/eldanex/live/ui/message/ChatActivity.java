/*
 * Shows a read-only list of messages fetched through MessageNotifier, with the chat input area
 * hidden. onCreate sets up the toolbar, initView wires the RecyclerView, and loadMessages then
 * attaches an adapter over an empty list and asks for history with this activity as the
 * MessageListCallback. onHistory refills that same list and switches between the list and the
 * empty view. While the activity is registered on the event bus, a CountEvent with value 1 asks
 * for the history again. onDestroy unregisters it and posts a SelectEvent.
 */
package com.eldanex.live.ui.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.lib.widget.ui.GGToolbar;
import com.eldanex.live.sdk.adapter.ChatAdapter;
import com.eldanex.live.sdk.bean.UidHolder;
import com.eldanex.live.sdk.event.IntEvents;
import com.eldanex.live.sdk.message.MessageListCallback;
import com.eldanex.live.sdk.room.green.MSG;
import com.eldanex.live.sdk.room.notification.MessageNotifier;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseFragmentActivity implements View.OnClickListener, MessageListCallback {

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private ChatAdapter adapter;

    private List<MSG> messages;

    private TextView sendButton;

    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.li_activity_chat);
        GGToolbar toolbar = (GGToolbar) findViewById(R.id.toolbar);
        setGGToolbar(toolbar);
        setTitle(getString(R.string.li_room_message_secretary));
        addLeftButton(R.drawable.li_btn_back);
        // initView must run before loadMessages, because loadMessages sets the adapter on the
        // RecyclerView that initView finds.
        initView();
        loadMessages();
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        EventBusHelper.getInstance().post(new IntEvents.SelectEvent(10015));
    }

    private void loadMessages() {
        // This list is shared with the adapter. onHistory changes it in place so the adapter sees
        // the new rows. Assigning a new list object here later would leave the adapter showing the
        // old one.
        messages = new ArrayList<MSG>();
        adapter = new ChatAdapter(messages);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(messages.size() - 1);
        // onEventNewMsg repeats this call with the same arguments. onHistory clears the list
        // before adding the result, so a refresh replaces the rows instead of adding to them.
        MessageNotifier.getInstance().getHistoryMessages(-1, 10000, this);
    }

    @Override
    public void onClick(View v) {
     
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        sendButton = (TextView) findViewById(R.id.send);
        sendButton.setOnClickListener(this);
        // The input area is hidden, so the screen only displays messages.
        findViewById(R.id.layout_chat).setVisibility(View.GONE);
        emptyView = findViewById(R.id.empty_view);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, R.string.li_sdk_no_network);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewMsg(IntEvents.CountEvent iEvent) {
        // Count events with any other value are ignored.
        if (iEvent.value == 1) {
            MessageNotifier.getInstance().getHistoryMessages(-1, 10000, this);
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onConversations(List<UidHolder> paramList) {

    }

    @Override
    public void onHistory(long paramLong, List<MSG> messageList) {
        // A null or empty result hides the list but leaves the old rows in messages. For example,
        // if a later load returns nothing after five messages were shown, those five stay in the
        // adapter, only invisible.
        if (messageList != null && !messageList.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
            messages.clear();
            messages.addAll(messageList);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
