/*
 * Base activity that records whether it is resumed, reacts to the app moving between foreground
 * and background, and manages a single loading dialog. AppStateUtils decides foreground or
 * background after onResume and after onStop. Both handlers refresh the static lastActiveTime,
 * which all subclasses share. showToast drops messages unless the activity is resumed.
 */
package com.eldanex.live.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.eldanex.live.lib.util.AppStateUtils;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.app.BaseFragmentActivity;
import com.eldanex.live.lib.widget.toast.ToastUtils;
import com.eldanex.live.utils.UIUtils;

import io.reactivex.disposables.CompositeDisposable;

public class LiveBaseFragmentActivity extends BaseFragmentActivity {
	public static long lastActiveTime = System.currentTimeMillis();//上次操作的总时间
	private boolean resumed = false;
	protected CompositeDisposable disposables = new CompositeDisposable();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// resumed is true only between onResume and onPause, and isStarted returns it.
		resumed = true;
		boolean background = AppStateUtils.isAppBackground(this);
		// onAppForeground runs on every resume while the app is in the foreground, not only when
		// it returns from the background.
		if (!background) {
			onAppForeground();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Checked after this activity stops, so the background handler runs only once the app as a
		// whole is judged to be in the background.
		boolean background = AppStateUtils.isAppBackground(this);
		if (background) {
			onAppBackground();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses any loading dialog still open so it does not outlive the activity.
		hideLoading();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected boolean isStarted() {
		return resumed;
	}

	protected void showToast(String message) {
		if (isStarted()) {
			ToastUtils.showToast(this, message, true);
		}
	}

	private Dialog loadingDialog;

	/**
	 * Creates at most one dialog; repeated calls do nothing until hideLoading clears the field.
	 */
	protected void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = UIUtils.showLoadingDialog(this, "", false, false);
		}
	}

	protected void hideLoading() {
		UIUtils.dismissLoadingDialog(loadingDialog);
		loadingDialog = null;
	}

	protected void onAppBackground() {
		lastActiveTime = System.currentTimeMillis();
		Logger2.trace("LiveBaseFragmentActivity", "BackGround  handleChangeBackground");
	}


	protected void onAppForeground() {
		long currentMillis = System.currentTimeMillis();
		Logger2.trace("LiveBaseFragmentActivity", "BackGround handleChangeForeground");
		lastActiveTime = currentMillis;
	}
}
