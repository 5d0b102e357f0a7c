/*
 * Dialog button handler for MultimicPkSearchActivity: negative dismisses the dialog, positive
 * clears the search history, and other buttons do nothing.
 */
package com.eldanex.live.sdk.ui;

import android.content.DialogInterface;

class PkSearchDialogListener implements DialogInterface.OnClickListener {
	final MultimicPkSearchActivity activity;
	
	PkSearchDialogListener(MultimicPkSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			if (dialog != null) {
				dialog.dismiss();
			}
			break;
		case DialogInterface.BUTTON_POSITIVE:
			// The positive branch does not call dismiss itself.
			activity.clearHistory();
			break;
		default:
			break;
		}
	}
	
}
