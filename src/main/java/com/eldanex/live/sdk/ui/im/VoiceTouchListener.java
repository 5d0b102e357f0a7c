/*
 * Drives hold-to-record voice input for VoiceExtensionFragment from touch events. A press inside
 * the record button stops audio playback and starts a new RecordThread. While recording, moving
 * switches the view between states 10 and 11 depending on whether the finger is over the delete
 * button. Releasing over the delete button cancels, releasing elsewhere finishes, and a system
 * cancel always discards. Button bounds are taken in screen coordinates on each press and reused
 * by the later events of that gesture.
 */
package com.eldanex.live.sdk.ui.im;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.eldanex.live.sdk.upload.RoomLog;

class VoiceTouchListener implements android.view.View.OnTouchListener {

	final VoiceExtensionFragment fragment;

	/**
	 * Set on ACTION_DOWN and read by MOVE and UP, which compare raw screen coordinates against
	 * them.
	 */
	private Rect voiceRect;
	private Rect buttonRect;

	VoiceTouchListener(VoiceExtensionFragment fragment) {
		this.fragment = fragment;
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean result = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			RoomLog.logDebug("VoiceFragment", "action down");
			// Drops every pending handler message from an earlier gesture before a new one starts.
			fragment.handler.removeCallbacksAndMessages(null);
			voiceRect = new Rect();
			fragment.recordButton.getGlobalVisibleRect(voiceRect);
			buttonRect = new Rect();
			fragment.deleteButton.getGlobalVisibleRect(buttonRect);
			// Resets the counter and cancel flag, so a new gesture never inherits the previous
			// one's values.
			fragment.recordSeconds = 0;
			fragment.cancelled = false;
			int eventY = (int) event.getRawY();
			int eventX = (int) event.getRawX();
			// The comparisons are strict, so a touch exactly on an edge counts as outside and
			// starts nothing.
			if (eventX > voiceRect.left && eventX < voiceRect.right && eventY > voiceRect.top
					&& eventY < voiceRect.bottom) {
				// Playback is stopped first so it does not overlap the new recording.
				AudioPlayer.getInstance().stop();
				fragment.recordThread = fragment.new RecordThread();
				fragment.recordThread.start();
				result = true;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			RoomLog.logDebug("VoiceFragment", "action up");
			// Message 101 is removed so none is left pending once the finger lifts.
			fragment.handler.removeMessages(101);
			fragment.updateViewState(12);
			// Only a recording in progress is finished or cancelled. If recording has not begun,
			// cancelled is set instead.
			if (fragment.recordState == VoiceExtensionFragment.RecordState.RECORDING) {
				int eventY = (int) event.getRawY();
				int eventX = (int) event.getRawX();
				// releasing over the second button cancels, anywhere else finishes the recording
				if (eventX > buttonRect.left && eventX < buttonRect.right && eventY > buttonRect.top
						&& eventY < buttonRect.bottom) {
					if (fragment.recordThread != null) {
						fragment.recordThread.cancelRecording();
					}
				} else if (fragment.recordThread != null) {
					fragment.recordThread.finishRecording();
				}
			} else {
				fragment.cancelled = true;
			}
		}
		// A system cancel discards the recording wherever the finger is.
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			RoomLog.logDebug("VoiceFragment", "action cancel");
			fragment.handler.removeMessages(101);
			fragment.updateViewState(12);
			if (fragment.recordState == VoiceExtensionFragment.RecordState.RECORDING
					&& fragment.recordThread != null) {
				fragment.recordThread.cancelRecording();
			} else {
				fragment.cancelled = true;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			RoomLog.logDebug("VoiceFragment", "action move");
			if (fragment.recordState == VoiceExtensionFragment.RecordState.RECORDING) {
				int eventY = (int) event.getRawY();
				int eventX = (int) event.getRawX();
				// For example, sliding onto the delete button shows state 11, and sliding off
				// shows 10.
				if (eventX > buttonRect.left && eventX < buttonRect.right && eventY > buttonRect.top
						&& eventY < buttonRect.bottom) {
					fragment.updateViewState(11);
				} else {
					fragment.updateViewState(10);
				}
			} else {
				fragment.updateViewState(12);
			}
			// MOVE is always consumed, whether or not a recording is running.
			result = true;
		}
		return result;
	}
}
