/*
 * Runs whenever either shared comment popup closes. It sets the anchor view's tag to "close" and
 * resets the row's arrow icon, keeping both in step with PopupToggleClickListener.
 */
package com.eldanex.live.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.eldanex.live.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {

	final PopupToggleClickListener parent;
	final View anchorView;

	PopupDismissListener(PopupToggleClickListener parent, View anchorView) {
		this.parent = parent;
		this.anchorView = anchorView;
	}

	@Override
	public void onDismiss() {
		anchorView.setTag("close");
		parent.holder.commentMenu.setImageResource(R.drawable.li_icon_arrow_down);
	}

}
