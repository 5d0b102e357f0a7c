/*
 * Receives camera auto-focus results on behalf of a square preview, which it keeps in a field.
 */
package com.eldanex.live.utils.camera;

import android.hardware.Camera;

/**
 * 相机聚焦回调
 * 
 */
class FocusCallback implements Camera.AutoFocusCallback {
	final SquareCameraPreview preview;

	FocusCallback(SquareCameraPreview preview) {
		this.preview = preview;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
	}
}
