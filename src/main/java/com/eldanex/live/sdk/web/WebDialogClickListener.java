/*
 * Links dialog buttons back to the parser. It stores the action URLs for the positive and negative
 * buttons and, on a click, passes the matching one to handleUrl, so a button can run any command.
 * Other button kinds are ignored.
 */
package com.eldanex.live.sdk.web;

import android.content.DialogInterface;

class WebDialogClickListener implements DialogInterface.OnClickListener {
	final LiveWebCmdParser parser;
	final String positiveAction;
	final String negativeAction;

	WebDialogClickListener(LiveWebCmdParser parser, String positiveAction, String negativeAction) {
		this.parser = parser;
		this.positiveAction = positiveAction;
		this.negativeAction = negativeAction;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			// With ignoreInvalidCmd false, a web-page action URL is not opened through openUrl;
			// only command and gofun URLs have an effect.
			parser.handleUrl(positiveAction, false);
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			parser.handleUrl(negativeAction, false);
			break;
		}
	}

}
