/*
 * Debug panel showing the app's version name and version code joined by a hyphen, and the web
 * token LiveSdkManager currently holds.
 */
package com.eldanex.live.sdk.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.debug.DebugPanel;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.sdk.LiveSdkManager;

public class DebugInfoPanel extends DebugPanel {

	public DebugInfoPanel(Context context) {
		super(context);
	}

	@Override
	public View createView() {
		// The view is built fresh on each call, so both values show their state at that moment.
		View view = LayoutInflater.from(context).inflate(R.layout.li_debug_info, null);
		((TextView) view.findViewById(R.id.version_number))
				.setText(NetworkUtils.getVersionName(context) + "-" + NetworkUtils.getVersionCode(context));

		((TextView) view.findViewById(R.id.web_token)).setText(LiveSdkManager.getInstance().getWebToken());
		return view;
	}
}
