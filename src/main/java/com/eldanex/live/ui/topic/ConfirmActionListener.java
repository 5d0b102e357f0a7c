/*
 * Handles the recharge confirmation. The positive button asks the gift dialog to recharge, and the
 * negative button closes the confirmation.
 */
package com.eldanex.live.ui.topic;

import android.content.DialogInterface;

/**
 * 确认是否充值
 */
class ConfirmActionListener implements DialogInterface.OnClickListener {
	final TopicDetailActivity activity;

	ConfirmActionListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			// Recharging is skipped if no gift dialog exists. Any other button does nothing.
			case DialogInterface.BUTTON_POSITIVE:
				if (activity.giftDialog != null) {
					activity.giftDialog.recharge();
				}
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				if (dialog != null) {
					dialog.dismiss();
				}
				break;
		}
	}
}
