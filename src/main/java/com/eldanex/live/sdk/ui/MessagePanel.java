/*
 * Room message feed shown as a single-column RecyclerView. The list uses reverse layout, so index
 * 0, where every add method inserts, is drawn at the bottom. Each add method builds a
 * MessageAdapter.Message2 with its own type code and inserts it at the head. It then drops the
 * oldest entry once the list reaches 100 and calls refreshList. The adapter holds the same
 * ArrayList, so changes here are what it displays. setRecordInfo forwards anchor details to the
 * adapter, and release discards the handler.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.SafeHandler;
import com.eldanex.live.sdk.adapter.MessageAdapter;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.request.ClickTracker;
import com.eldanex.live.sdk.room.GiftUtils;

import java.util.ArrayList;

public class MessagePanel extends FrameLayout {
    public RecyclerView messageList;
    
    private MessageAdapter adapter;
    /**
     * Shared with the adapter and ordered newest first. Every mutation must be followed by an
     * adapter notification.
     */
    private ArrayList<MessageAdapter.Message2> messages;
    private String recordName;
    private int recordType;
    private long recordId;
    /**
     * Created once in setupViews; release removes its pending work and sets it to null.
     */
    SafeHandler<MessagePanel> handler;
    StaggeredGridLayoutManager layoutManager;
    private Context context;

    
    public MessagePanel(Context context) {
        super(context);
        this.context=context;
        View inflate = inflate( getContext(), R.layout.li_layout_messagepanel, this );
        setupViews(inflate);
    }

    public MessagePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        View inflate = inflate(getContext(), R.layout.li_layout_messagepanel, this);
        setupViews(inflate);
    }

    private void setupViews(View root) {
        if (handler == null) {
            handler = new MessagePanelHandler(this,this);
        }
        messageList = root.findViewById( R.id.rv_message_panel );
        // Reverse layout puts adapter position 0 at the bottom, so scrollToPosition(0) in
        // refreshList shows the newest message.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setReverseLayout(true);
        messageList.setLayoutManager(layoutManager);
        messages = new ArrayList<>();
        adapter = new MessageAdapter( messages );
        messageList.setAdapter( adapter );
        messageList.addOnScrollListener(new MessagePanelScrollListener(this));
    }

    /**
     * Set the record info passed on to the adapter.
     */
    public void setRecordInfo(long id, String content, int type){
        recordId=id;
        recordName=content;
        recordType=type;
        if (adapter != null) {
            adapter.setRecordInfo(new ClickTracker.AnchorInfo(recordId,recordType,recordName));
        }
    }

    /**
     * Add a user message display to the message panel.
     *
     */
    public void addMessage(RoomUserInfo user, String content, int guardLevel, int multimic) {
        content = !TextUtils.isEmpty(content) ? content.trim() : content;
        MessageAdapter.Message2 msg = new MessageAdapter.Message2();
        msg.uid = user.uid;
        msg.level = user.level;
        msg.content = content;
        msg.count=guardLevel;
        msg.headImage = user.headImgSmall;
        msg.name = escapeText(user.nickname);
        msg.guardLevel = user.guardLevel;
        msg.tag = multimic;
        if (msg.count == -1) {
            msg.type = 0;
        } else {
            msg.type = 5;
        }
        messages.add(0, msg);
        // The cap check runs after the insert. A list of 99 grows to 100 and loses its last,
        // oldest entry, so it holds 99 after each add.
        if ( messages.size() >= 100 ) {
            messages.remove( messages.size() - 1 );
        }
        refreshList();
    }

    /**
     * 聊天框消息
     */
    public void addChatMessage(String uname, long uid, int level, String content, int guardlevel, int onmic, int tag) {
        if (TextUtils.isEmpty(uname) && TextUtils.isEmpty(content))
            return;
        MessageAdapter.Message2 msg = new MessageAdapter.Message2();
        msg.name = escapeText(uname);
        msg.uid = uid;
        msg.level = level;
        msg.content = content;
        msg.type = 4;
        msg.count = onmic;
        msg.guardLevel = guardlevel;
        msg.tag = tag;
        // A "come" tip does not stack. The up to 6 newest entries are searched for an existing
        // "come" tip, and the first one found takes over the new sender's name, uid, level, guard
        // level and count, leaving the list size unchanged. With 10 messages and a "come" tip at
        // index 2, that entry is updated in place and the method returns.
        if (getResources().getString(R.string.li_room_tip_come).equals(msg.content)) {

            // 替换消息
            int visible;
            if (messages.size() < 6) {
                visible = messages.size();
            } else {
                visible = 6;
            }
            int i = 0;
            for (int count = 0; count < visible; count++) {
                if (getResources().getString(R.string.li_room_tip_come).equals(messages.get(count).content)) {
                    messages.get(count).name = msg.name;
                    messages.get(count).uid = msg.uid;
                    messages.get(count).level = msg.level;
                    messages.get(count).guardLevel = msg.guardLevel;
                    messages.get(count).count = msg.count;
                    refreshList();
                    return;
                }
                i++;
            }
            // i grows on every pass, so reaching this line means no match was found and i equals
            // visible. This includes an empty list, where both are 0 and the tip is inserted.
            if (i >= visible) {
                messages.add(0, msg);
            }
        } else {
            messages.add(0, msg);
        }
        if (messages.size() >= 100) {
            messages.remove(messages.size() - 1);
        }
        refreshList();
    }

    /**
     * The adapter is always notified. The jump to the newest message happens only while the list
     * is idle; during a drag or fling it is skipped until a later call runs while idle.
     */
    private void refreshList() {
        adapter.notifyDataSetChanged();
        if (messageList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            messageList.scrollToPosition(0);
        }
    }

    /**
     * Add a system message display.
     *
     */
    public void addSystemMessage(String content, int multimic) {
        if (!TextUtils.isEmpty(content)) {
            MessageAdapter.Message2 msg = new MessageAdapter.Message2();
            msg.name = getResources().getString(R.string.li_room_tip_systems);// 系统通知
            msg.type = 1;
            msg.content = content;
            msg.tag = multimic;
            messages.add(0, msg);
            if (messages.size() >= 100) {
                messages.remove(messages.size() - 1);
            }
            refreshList();
        }
    }

    /**
     * Add a warning message display to message panel.
     *
     */
    public void addWarningMessage(String content, int multimic) {
        if (!TextUtils.isEmpty(content)) {
            MessageAdapter.Message2 msg = new MessageAdapter.Message2();
            msg.name = getResources().getString(R.string.li_room_tip_systems);// 系统通知
            msg.type = 6;
            msg.content = content;
            msg.tag = multimic;
            messages.add(0, msg);
            if (messages.size() >= 100) {
                messages.remove(messages.size() - 1);
            }
            refreshList();
        }
    }

    /**
     * Only a null nickname skips the tip. An empty nickname is still added, because escapeText
     * swaps in the default name.
     */
    public void addGiftTip(long uid, String nickname, int level) {
        if (nickname != null) {
            MessageAdapter.Message2 msg = new MessageAdapter.Message2();
            msg.uid = uid;
            msg.name = escapeText(nickname);
            msg.level = level;
            msg.type = 4;
            msg.content = getResources().getString(R.string.li_room_tip_gift);
            messages.add(0, msg);
            if (messages.size() >= 100) {
                messages.remove(messages.size() - 1);
            }
            refreshList();
        }
    }

    /**
     * Add a send gift message ui.
     */
    public void addSendGiftMessage(RoomUserInfo user, String giftName, String giftImgUrl, int count) {
        String nickName = escapeText(user.nickname);
        MessageAdapter.Message2 msg = new MessageAdapter.Message2();
        msg.uid = user.uid;
        msg.level = user.level;
        msg.content = getResources().getString(R.string.li_room_tip_gift_one) + " ";
        if (count > 1) {
            msg.suffix = " " + count + " " + getResources().getString(R.string.li_room_tip_continuous_click) + "!";
        }
        msg.name = nickName;
        msg.giftImage = giftImgUrl;
        msg.guardLevel = user.guardLevel;
        msg.count = GiftUtils.resolveRankType(user.topRanking, user.weekTopRanking);
        msg.type = 3;
        messages.add(0, msg);
        if (messages.size() >= 100) {
            messages.remove(messages.size() - 1);
        }
        refreshList();
    }

    /**
     * Clears the list in place so the adapter's reference stays the same list.
     */
    public void clearMessages() {
        if (messages != null) {
            messages.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged(); // 告知adapter有数据更新
        }
    }

    /**
     * A null or empty name becomes the default name string. Backslashes are doubled before quotes
     * are escaped, so the backslashes added for quotes are not doubled again. For example, a'b
     * becomes a\'b and a\b becomes a\\b.
     */
    private String escapeText(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return getResources().getString(R.string.li_room_default_name);
        }
        return nickName.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
    }

    /**
     * After this call handler is null; only setupViews, which runs from the constructors, creates
     * one.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}
