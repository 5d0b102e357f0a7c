/*
 * Audience room bottom bar: every constructor inflates li_layout_room_user_botttom_bar, and taps
 * on keyboard, share, gift, chat and multimic go to a BottomBarClickListener; taps before one is
 * set are dropped. It also toggles the multimic state mark and an unread count dot, and lets
 * callers set the chat button's visibility.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.eldanex.live.R;
import com.eldanex.live.lib.widget.ui.NumberDotView;

public class UserRoomBottomBar extends RelativeLayout implements
		View.OnClickListener {

	/**
	 * Null until setOnBottomBarClickListener is called.
	 */
	private BottomBarClickListener clickListener; // 底部菜单点击监听器
	private NumberDotView unreadDot; // 未读消息圆点
	private View multimicStateView;
	private View chatButton; // 聊天按钮

	public UserRoomBottomBar(Context context) {
		super(context);
		initViews();
	}

	public UserRoomBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public UserRoomBottomBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public void setOnBottomBarClickListener(BottomBarClickListener listener) {
		clickListener = listener;
	}

	/**
	 * Inflated into this layout with attachToRoot true, so later findViewById calls search the
	 * bar's own children.
	 */
	private void initViews() { // 初始化View
		LayoutInflater.from(getContext()).inflate(
				R.layout.li_layout_room_user_botttom_bar, this, true); // 底部栏目View
		findViewById(R.id.rl_keyboard).setOnClickListener(this);
		findViewById(R.id.iv_share).setOnClickListener(this);
		findViewById(R.id.iv_gift).setOnClickListener(this);
		chatButton = findViewById(R.id.iv_chat);
		chatButton.setOnClickListener(this);
		findViewById(R.id.iv_multimic).setOnClickListener(this);
		unreadDot = (NumberDotView) findViewById(R.id.v_unread);
		multimicStateView = findViewById(R.id.v_multimic_state);
	}

	/**
	 * 改变连麦状态标识的可见性
	 * 
	 * @param visible
	 */
	public void setMultimicStateVisible(boolean visible) {
		if (visible) {
			multimicStateView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE, so the mark keeps its layout space.
			multimicStateView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 改变未读消息数量,大于0时显示
	 * 
	 * @param count
	 */
	public void setMessageUnreadNumber(int count) {
		// Zero or negative hides only the dot; a positive count also forces the chat button
		// visible, overriding setMsgBtnVisible, and 3 shows "3".
		if (count <= 0) {
			unreadDot.setVisibility(View.INVISIBLE);
		} else {
			chatButton.setVisibility(View.VISIBLE);
			unreadDot.setVisibility(View.VISIBLE);
			unreadDot.setText(String.valueOf(count));
		}
	}

	/**
	 * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
	 */
	public void setMsgBtnVisible(int visible) {
		if (chatButton != null) {
			chatButton.setVisibility(visible);
		}
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			int id = v.getId();
			// Separate ifs on distinct ids, so at most one callback fires per tap.
			if (id == R.id.rl_keyboard) { // 键盘
				clickListener.onKeyboardClick();
			}
			if (id == R.id.iv_share) { // 分享
				clickListener.onShareClick();
			}
			if (id == R.id.iv_gift) { // 礼物
				clickListener.onGiftClick();
			}
			if (id == R.id.iv_chat) { // 聊天
				clickListener.onChatClick();
			}
			if (id == R.id.iv_multimic) { // 连麦
				clickListener.onMultimicClick();
			}
		}
	}
}
