/*
 * Toggles a comment menu for one row, using the clicked view's tag as its open or closed state.
 * Opening first closes whichever of the adapter's shared popups is showing. It then shows
 * deleteMenu for the current user's own comment and replyMenu for anyone else's, storing the
 * comment on that menu. A second click closes both menus and resets the arrow icon.
 */
package com.eldanex.live.adapter;

import android.view.View;

import com.eldanex.live.R;
import com.eldanex.live.model.PostComment;
import com.eldanex.live.sdk.LiveSdkManager;

class PopupToggleClickListener implements View.OnClickListener {

	final TopicDetailAdapter adapter;
	final TopicDetailAdapter.TopicDetailViewHolder holder;
	final PostComment item;

	PopupToggleClickListener(TopicDetailAdapter adapter, TopicDetailAdapter.TopicDetailViewHolder holder, PostComment item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		PopupDismissListener dismissListener = new PopupDismissListener(this, v);
		// Both shared popups get a new dismiss listener on every click, so any later dismissal
		// resets the tag of the view clicked most recently.
		adapter.deleteMenu.getPopupWindow().setOnDismissListener(dismissListener);
		adapter.replyMenu.getPopupWindow().setOnDismissListener(dismissListener);

		if (tag == null || tag.equals("close")) {// 如果没有打开
			v.setTag("open");
			if (adapter.deleteMenu.isShowing())
				adapter.deleteMenu.dismiss();
			if (adapter.replyMenu.isShowing())
				adapter.replyMenu.dismiss();
			if (item.userId == LiveSdkManager.getInstance().getUid()) { // 如果是自己评论的话
				adapter.deleteMenu.show(v);
				adapter.deleteMenu.setTag(item);
			} else {
				adapter.replyMenu.show(v);
				adapter.replyMenu.setTag(item);
			}

		} else {// 如果已经打开
			v.setTag("close");
			holder.commentMenu.setImageResource(R.drawable.li_icon_arrow_down);
			if (adapter.deleteMenu.isShowing())
				adapter.deleteMenu.dismiss();
			if (adapter.replyMenu.isShowing())
				adapter.replyMenu.dismiss();
		}
	}
}
