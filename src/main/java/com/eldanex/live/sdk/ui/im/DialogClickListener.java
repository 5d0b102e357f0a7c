package com.eldanex.live.sdk.ui.im;

import android.content.DialogInterface;

class DialogClickListener implements android.content.DialogInterface.OnClickListener {

	final ConversationActivity owner;

	DialogClickListener(ConversationActivity owner) {
		this.owner = owner;
	}

	/**
	 * The positive button opens recharge from the user card dialog if one exists. The negative button only
	 * dismisses. Any other button is ignored.
	 */
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE :
				if (owner.userCardDialog != null) {
					owner.userCardDialog.recharge();
				}
				break;
			case DialogInterface.BUTTON_NEGATIVE :
				if (dialog != null) {
					dialog.dismiss();
				}
				break;
		}
	}
}
