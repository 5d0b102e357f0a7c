/*
 * Simple screen that hosts an AQView and shows or hides it through two click handlers whose View
 * parameter fits XML android:onClick binding. onCreate only inflates the layout and finds the
 * view.
 */
package com.eldanex.aqlib.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.eldanex.aqlib.R;
import com.eldanex.aqlib.view.AQView;

public class ShowAQViewActivity extends Activity {

	private AQView aqView;
	private int viewIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aq_activity_show_view);
		aqView = (AQView) findViewById(R.id.aqView);
	}

	/**
	 * Both handlers call straight into AQView; the clicked view argument is not read.
	 */
	public void showView(View v) {
		aqView.show();
	}

	public void hideView(View v) {
		aqView.hide();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
