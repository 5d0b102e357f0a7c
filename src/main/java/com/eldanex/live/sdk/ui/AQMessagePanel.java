/*
 * Shows a room's message list above a text input. Messages are kept newest-first at index 0 of one
 * list that the adapter reads directly, and the reversed layout draws index 0 at the bottom. The
 * send button runs checks on the typed text and, if they pass, clears the box and posts a chat
 * event on the event bus; it does not add the text to the list itself. Each add method builds a
 * Message2 of its own type, inserts it at the front, drops the oldest entry when the list is full
 * and notifies the adapter.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.SafeHandler;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.SensitiveWordFilter;
import com.eldanex.live.sdk.adapter.MessageAdapter;
import com.eldanex.live.sdk.adapter.MessageAdapter.Message2;
import com.eldanex.live.sdk.bean.RoomUserInfo;
import com.eldanex.live.sdk.room.event.BalanceRequests;

import java.util.ArrayList;

public class AQMessagePanel extends RelativeLayout implements View.OnClickListener{

	Context context;
	SafeHandler<AQMessagePanel> handler;

	private int pendingCount = 0;
	/**
	 * Time in milliseconds of the last send that passed every check; rejected attempts leave it
	 * unchanged.
	 */
	private long lastSendTime = 0;

	RecyclerView messageList;
	LinearLayoutManager layoutManager;
	private MessageAdapter messageAdapter;
	private ArrayList<Message2> messages;

	private View inputLayout;
	private EditText inputEdit;

	/**
	 * Kept up to date by the list's scroll listener. The add methods notify the adapter in every
	 * state, as a list whose data changed without a notify fails its next layout.
	 */
	int scrollState = RecyclerView.SCROLL_STATE_IDLE;

	public AQMessagePanel(Context context) {
		super(context);
		this.context = context;
		View contentView = inflate(getContext(), R.layout.li_layout_aq_message_panel, this);
		initViews(contentView);

	}

	public AQMessagePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		View contentView = inflate(getContext(), R.layout.li_layout_aq_message_panel, this);
		initViews(contentView);
	}

	private void initViews(View contentView) {

		if(handler == null) {
			handler = new AQMessagePanelHandler(this, this);
		}

		messageList = (RecyclerView) findViewById(R.id.rv_question_message_panel);
		inputLayout = findViewById(R.id.rl_question_input);
		inputEdit = (EditText) findViewById(R.id.et_question_chat);
		findViewById(R.id.iv_chat_send).setOnClickListener(this);

		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		// Reversed so index 0, where every add method inserts, is drawn at the bottom next to the
		// input.
		layoutManager.setReverseLayout(true);
		messageList.setLayoutManager(layoutManager);
		messages = new ArrayList<Message2>();
		messageAdapter = new MessageAdapter(messages);
		messageList.setAdapter(messageAdapter);
		inputEdit.setFilters(new InputFilter[] { new ChatLengthFilter(this, 30) });
		messageList.addOnScrollListener(new MessagePanelScrollListener2(this));
	}

	/**
	 * Tests a point against the input area's global visible rect, so x and y must be in that same
	 * global coordinate space.
	 */
	public boolean containsPoint(int x, int y) {
		Rect rect = new Rect();
		inputLayout.getGlobalVisibleRect(rect);
		return rect.contains(x, y);
	}

	/**
	 * Only VISIBLE counts; INVISIBLE and GONE both give false.
	 */
	public boolean isInputVisible() {
		if (inputLayout.getVisibility() == View.VISIBLE) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks run in order: network, empty box, blank text after removing line separators,
	 * sensitive words (skipped when no filter is set), then a one-second gap. Example: a send at
	 * 5000 ms blocks a retry at 5800 because 5800 < 6000, while a try at 6000 passes.
	 */
	private void sendChatMessage() {
		if (!NetworkUtils.isNetworkConnected(getContext())) {
			ToastUtils.showNoNetworkToast(getContext());
			return;
		}
		if (inputEdit == null || TextUtils.isEmpty(inputEdit.getText())) {
			return;
		}
		// Removes every system line separator, so multi-line input is posted as one line; the text
		// is not trimmed.
		String message = inputEdit.getText().toString()
				.replace(System.getProperty("line.separator"), "");
		if (TextUtils.isEmpty(message) || message.trim().length() == 0) {
			ToastUtils.showToast(getContext(),R.string.li_room_message_send_kong);
			return;
		}
		SensitiveWordFilter filter = LiveSdkManager.getInstance().getSensitiveWordFilter();
		if (null != filter && filter.check(message)) {
			ToastUtils.showToast(getContext(),R.string.li_room_gift_error_sensitive);
			return;
		}
		long now = System.currentTimeMillis();
		if (now < lastSendTime + 1000) {
			ToastUtils.showToast(getContext(),R.string.li_room_message_send_time, true);
			return;
		}
		lastSendTime = now;
		inputEdit.setText("");

		EventBusHelper.getDefault().post(new BalanceRequests.ChatMessageEvent(message));
	}

	/**
	 * userInfo must not be null. A null text stays null and other text is trimmed. A source of -1
	 * gives type 0 and any other value gives type 5; source is also kept in count.
	 */
	public void addChatMessage(RoomUserInfo userInfo, String text, int source) {
		String textTrim = text;
		if(text != null){
			textTrim = text.trim();
		}
		Message2 msg = new Message2();
		msg.uid = userInfo.uid;
		msg.headImage = userInfo.headImgSmall;
		msg.content = textTrim;
		msg.name = escapeText(userInfo.nickname);
		msg.level = userInfo.level;
		msg.count = source;
		msg.guardLevel = userInfo.guardLevel;
		if (msg.count == -1) {
			msg.type = 0;
		} else {
			msg.type = 5;
		}
		messages.add(0, msg);


		// Checked after inserting, so the list never holds more than 99 entries: at 99, adding
		// makes 100 and the oldest, at the end, is removed.
		if (messages.size() >= 100) {
			messages.remove(messages.size() - 1);
		}

		messageAdapter.notifyDataSetChanged();

	}

	/**
	 * Dropped only when both nickname and text are empty; either one alone is enough to add an
	 * entry of type 4.
	 */
	public void addCommentMessage(String nickName, long uid, int level, String text, int guardLevel, int source) {
		if (TextUtils.isEmpty(nickName) && TextUtils.isEmpty(text)) {
			return;
		}
		Message2 msg = new Message2();
		msg.name = escapeText(nickName);
		msg.uid = uid;
		msg.level = level;
		msg.content = text;
		msg.type = 4;
		msg.count = source;
		msg.guardLevel = guardLevel;
		if (getResources().getString(R.string.li_room_tip_come).equals(msg.content)) {

			// a join tip among the newest messages is updated in place instead of adding another
			int maxPos;
			// Looks at no more than the six newest entries: with 3 entries maxPos is 3, and with
			// 40 it is 6, so indexes 0 to 5 are checked.
			if (messages.size() < (6)) {
				maxPos = messages.size();
			} else {
				maxPos = 6;
			}
			int matchCount = 0;
			for (int i = 0; i < maxPos; i++) {
				if (getResources().getString(R.string.li_room_tip_come).equals(messages.get(i).content)) {
					// Only the sender fields are copied into the first matching entry. The early
					// return skips the size cap because the list does not grow.
					messages.get(i).name = msg.name;
					messages.get(i).uid = msg.uid;
					messages.get(i).level = msg.level;
					messages.get(i).guardLevel = msg.guardLevel;
					messages.get(i).count = msg.count;
					messageAdapter.notifyDataSetChanged();
					return;
				} else {
					matchCount++;
				}
			}
			// Every pass that did not return adds one to matchCount, so reaching here means no
			// match was found and the tip is inserted.
			if (matchCount >= maxPos) {
				messages.add(0, msg);
			}
		} else {
			messages.add(0, msg);
		}
		if (messages.size() >= 100) {
			messages.remove(messages.size() - 1);
		}
		messageAdapter.notifyDataSetChanged();
	}

	/**
	 * Empty text is ignored. The entry is named with the system label and given type 1;
	 * addTipMessage does the same with type 6.
	 */
	public void addSystemMessage(String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		Message2 msg = new Message2();
		msg.name = getResources().getString(R.string.li_room_tip_systems);
		msg.type = 1;
		msg.content = text;

		// The same 100-message cap as chat and comment messages.
		messages.add(0, msg);
		if (messages.size() >= 100) {
			messages.remove(messages.size() - 1);
		}
		messageAdapter.notifyDataSetChanged();
	}

	public void addTipMessage(String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		Message2 msg = new Message2();
		msg.name = getResources().getString(R.string.li_room_tip_systems);
		msg.type = 6;
		msg.content = text;

		messages.add(0, msg);
		if (messages.size() >= 100) {
			messages.remove(messages.size() - 1);
		}
		messageAdapter.notifyDataSetChanged();
	}

	/**
	 * An empty or null name becomes the default name. Backslashes are doubled first, so the
	 * backslashes added before quotes are not doubled again: a'b becomes a\'b and a\b becomes
	 * a\\b.
	 */
	private String escapeText(String text) {
		return TextUtils.isEmpty(text) ? getResources().getString(R.string.li_room_default_name) :
				text.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
	}

	/**
	 * Showing also focuses the box and asks for the soft keyboard, but only when the box lacks
	 * focus. Hiding just sets GONE and leaves focus as it is.
	 */
	public void setInputDisplay(boolean isKeyBoard) {
		if (isKeyBoard) {
			inputLayout.setVisibility(View.VISIBLE);
			if (!inputEdit.isFocused()) {
				inputEdit.requestFocus();
				NetworkUtils.showSoftKeyboard(context);
			}
		} else {
			inputLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.iv_chat_send){
			sendChatMessage();
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Each attach starts with an empty box.
		inputEdit.setText("");
	}

}
