/*
 * A FrameLayout wrapping a RecyclerView that shows a conversation's MessageWrapper list through a
 * MessageAdapter, and it handles delete and copy requests from the adapter's pop-up menu. Each
 * setMessages call builds a new adapter over the given list, applying the clickable flag, this
 * view as menu callback, and the resend callback as they stand at that moment. Deletions edit that
 * same list object and then refresh the adapter. The view is registered with the event bus only
 * while attached to a window.
 */
package com.eldanex.live.sdk.ui.im;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.List;

public class IMMessageListView extends FrameLayout implements MessageMenuCallback {

    LinearLayoutManager layoutManager;
    LoadListener loadListener;
    boolean hasMore = true;

    MessageResendCallback resendCallback;

    private RecyclerView recyclerView;
    private List<MessageWrapper> messages;
    private MessageAdapter adapter;
    /**
     * Read only in setupAdapter, so setImgAndVoiceClickable must come before setMessages to affect
     * the adapter.
     */
    private boolean imgAndVoiceClickable = true;

    public IMMessageListView(Context context) {
        super(context);
        initView();
    }

    public IMMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setMessageResendCallback(MessageResendCallback resendCallback) {
        this.resendCallback = resendCallback;
        // The adapter may not exist yet; setupAdapter passes the stored callback along when it
        // does.
        if (adapter != null) {
            adapter.setMessageResendCallback(resendCallback);
        }
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setMessages(List<MessageWrapper> messages) {
        this.messages = messages;
        setupAdapter();
    }

    public void setImgAndVoiceClickable(boolean imgAndVoiceClickable) {
        this.imgAndVoiceClickable = imgAndVoiceClickable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so the bus holds this view only
        // while it is attached.
        EventBusHelper.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusHelper.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.im_message_list, this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        // Reverse layout puts item 0 at the bottom with later items stacking upward, and
        // stackFromEnd keeps a short list anchored to the bottom edge.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnTouchListener(new MessageListTouchListener(this));
        recyclerView.setOnScrollListener(new MessageListScrollListener(this));
    }

    private void setupAdapter() {
        adapter = new MessageAdapter(messages);
        adapter.setEnabled(imgAndVoiceClickable);
        adapter.setPopMenuCallback(this);
        adapter.setMessageResendCallback(resendCallback);
        recyclerView.setAdapter(adapter);
    }

    /**
     * This and refreshItem need setMessages to have run first, since adapter is null until then.
     */
    public void refreshMessages() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onDeleteMessage(MessageWrapper message) {
        // indexOf matches through MessageWrapper.equals, that is by message id, so the message
        // must already be in the list.
        int position = messages.indexOf(message);
        messages.remove(position);
        adapter.notifyDataSetChanged();
        // The row is removed locally before the stored message is deleted through Rong IM;
        // MessageDeleteCallback receives the outcome.
        RongIMClient.getInstance().deleteMessages(new int[]{message.message.getMessageId()},
                new MessageDeleteCallback(this));
    }

    @Override
    public void onCopyMessage(MessageWrapper message) {
        MessageContent content = message.message.getContent();
        // only support text message copy
        if (content instanceof TextMessage) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", ((TextMessage) content).getContent());
            clipboard.setPrimaryClip(clip);
        }
    }

    public interface LoadListener {

        void onRefresh();

        void onLoadMore();
    }
}
