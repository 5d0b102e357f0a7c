/*
 * Drains LogcatView's shared log buffer into its output TextView on the UI thread, and resets the
 * view once its text grows too long.
 */
package com.eldanex.live.sdk.ui;

class AppendLogRunnable implements Runnable {

	final LogcatView panel;

	AppendLogRunnable(LogcatView panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		String text;
		// Copying and clearing happen under the same lock appendLog writes with, so a line written
		// by the dumper thread cannot fall between the copy and the reset.
		synchronized (panel.logBuffer) {
			text = panel.logBuffer.toString();
			panel.logBuffer.setLength(0);
		}
		panel.outputView.append(text);

		if (panel.outputView.getText().length() > LogcatView.MAX_OUTPUT_LENGTH) {
			panel.outputView.setText("-------------too mang logcat,Screen clear----------------------\n");
		}
	}

}
