/*
 * Row view for a fly-screen message: it inflates li_item_fly_screen and fills avatar, name,
 * message and level through setters, and the text and image setters skip null or empty input.
 * adjustWidthLater posts FlyScreenWidthRunnable, which reads msgView and suffixView after 200 ms
 * to cap the message width. While attached to a window, the view is registered on the event bus,
 * and it is unregistered on detach.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;
import com.eldanex.live.lib.event.EventBusHelper;

public class FlyScreenView extends FrameLayout {
	
	private final LevelLayout levelLayout; // 等级图标
	private SimpleDraweeView avatarView; // 头像
	private TextView nameView; // 名字
	/**
	 * Package-private so FlyScreenWidthRunnable can measure its text and set its width.
	 */
	TextView msgView; // 消息内容

	/**
	 * Package-private; FlyScreenWidthRunnable reads its getRight().
	 */
	View suffixView; // 等级后缀容器,用于计算消息的最大宽度

	public FlyScreenView(Context context) {
		super(context);
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.li_item_fly_screen, this);
		avatarView = (SimpleDraweeView) view
				.findViewById(R.id.sdv_fly_screen_head);
		nameView = (TextView) view.findViewById(R.id.tv_fly_screen_name);
		msgView = (TextView) view.findViewById(R.id.tv_fly_screen_msg);
		levelLayout=(LevelLayout) view.findViewById(R.id.view_level);
		suffixView = view.findViewById(R.id.suffix_contain);
	}

	public void setHeadUriString(String uriString) {
			// Null or empty keeps whatever image was shown before.
			if (!TextUtils.isEmpty(uriString)) {
				avatarView.setImageURI(Uri.parse(uriString));
			}
	}

	public void setName(String name) {
		// Null or empty leaves the previous name in place.
		if(!TextUtils.isEmpty(name)){
			nameView.setText(name);
		}
	}

	public void setMsg(String msg) {
		// Null or empty leaves the previous message in place.
		if (!TextUtils.isEmpty(msg))
			msgView.setText(msg);
	}

	public void setLevel(int level) {
		levelLayout.setLevel(level);
	}

	/**
	 * Posted through this view, so the width runnable runs on the UI thread.
	 */
	public void adjustWidthLater() {
		// 延迟200ms后按已渲染的宽度调整消息宽度
		this.postDelayed(new FlyScreenWidthRunnable(this), 200);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Paired with the unregister in onDetachedFromWindow; each re-attach registers again.
		EventBusHelper.getInstance().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusHelper.getInstance().unregister(this);
	}
}
