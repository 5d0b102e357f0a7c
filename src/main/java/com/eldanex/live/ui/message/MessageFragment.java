package com.eldanex.live.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldanex.live.R;
import com.eldanex.live.adapter.MessageListAdapter;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.model.MessageItem;
import com.eldanex.live.sdk.bean.CounterBean;
import com.eldanex.live.sdk.event.IntEvents;
import com.eldanex.live.sdk.message.ConversationCallback;
import com.eldanex.live.sdk.room.notification.MessageNotifier;
import com.eldanex.live.ui.LiveBaseFragment;
import com.eldanex.live.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息界面
 *
 */
public class MessageFragment extends LiveBaseFragment implements MessageListAdapter.OnMessageItemClickListener, ConversationCallback {

    private MessageListAdapter adapter;
    private List<MessageItem> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied against
        // container.
        View contentView = inflater.inflate(R.layout.li_fragment_message, null);
        initView(contentView);
        EventBusHelper.getInstance().register(this);
        return contentView;
    }

    /**
     * The four items the clicks below route by title: the secretary, private chats, my rewards and
     * replies.
     */
    private void initView(View contentView) {
        items = new ArrayList<>();
        items.add(new MessageItem(getString(R.string.li_room_message_secretary), R.drawable.li_ic_message_secretary));
        items.add(new MessageItem(getString(R.string.li_room_userhome_private_chat), R.drawable.li_ic_message_private_chat));
        items.add(new MessageItem(getString(R.string.li_app_message_my_reword), R.drawable.li_ic_message_reward));
        items.add(new MessageItem(getString(R.string.li_app_message_reply_me), R.drawable.li_ic_message_reply));
        // the two items whose unread counts the IM client hands on show them as a number
        items.get(0).isMuted = true;
        items.get(1).isMuted = true;
        adapter = new MessageListAdapter(items, getContext());
        adapter.setOnMessageItemClickListener(this);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onMessageItemClick(MessageItem item) {
        // Items are routed by comparing their title with localized strings, so changing those
        // string resources changes where items lead. The ifs are separate, and every title is
        // checked.
        Logger2.log("MessageFragment", "onItemClick()," + item.toString());
        if (item.title.equals(getString(R.string.li_room_message_secretary))) {
            UIUtils.openCustomerService(getContext());
        }
        if (item.title.equals(getString(R.string.li_room_userhome_private_chat))) {
            UIUtils.openChatSelect(getContext());
        }
        if (item.title.equals(getString(R.string.li_app_message_my_reword))) {
            startActivity(new Intent(getActivity(), RewardListActivity.class));
        }
        if (item.title.equals(getString(R.string.li_app_message_reply_me))) {
            startActivity(new Intent(getActivity(), ReplyMeTopicActivity.class));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSecretaryNumberWeidu(CounterBean counterBean) {
        // A null event is ignored. Only the item titled as the secretary gets the unread count,
        // and the adapter is refreshed for each match.
        if(counterBean != null) {
            for (MessageItem item : items) {
                if (item.title.equals(getString(R.string.li_room_message_secretary))) {
                    item.noReadNum = counterBean.count;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onEventRecvNewMsg(null);
    }

    /**
     * As RoomBasePresenter does: each new message (LiveApplication's receive listener,
     * MessageNotifier's secretary notices) asks the IM client for the unread counts again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRecvNewMsg(IntEvents.CountEvent event) {
        MessageNotifier.getInstance().getUnreadCount(this);
        MessageNotifier.getInstance().getPrivateUnreadCount(this);
    }

    /**
     * The secretary's unread count, handed on as the CounterBean the handler above takes.
     */
    @Override
    public void onUnreadCount(int count, long userId) {
        CounterBean counterBean = new CounterBean();
        counterBean.count = count;
        EventBusHelper.getInstance().post(counterBean);
    }

    /**
     * The private chats' unread count.
     */
    @Override
    public void onTotalUnread(int count) {
        items.get(1).noReadNum = count;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUnreadReset(long userId) {
    }

    @Override
    public void onNotificationStatus(boolean status, long userId) {
    }

    @Override
    public void onUnreadCleared(long userId) {
    }

    @Override
    public void onConversationNotFound(long userId) {
    }

    @Override
    public void onLatestSummary(String summary, long time, long userId) {
    }

    @Override
    public void onTotalUnreadFailure() {
    }

    @Override
    public void onLatestMessage(String summary, long sentTime) {
    }
}
