package com.eldanex.live.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The title bar's right button confirms the choice: the tapped circle goes back to the caller
 * (TopicPublishActivity reads it from the "bundle" extra under "selectCircle") and the screen
 * closes. With no circle tapped it closes without a result.
 */
class SelectCircleRightClickListener implements View.OnClickListener {
	final SelectCircleActivity activity;

	SelectCircleRightClickListener(SelectCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.selectedCircle != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("selectCircle", activity.selectedCircle);
			Intent data = new Intent();
			data.putExtra("bundle", bundle);
			activity.setResult(Activity.RESULT_OK, data);
		}
		activity.finish();
	}
}
