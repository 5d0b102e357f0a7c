/*
 * Keeps a local sensitive-word file up to date as an Android service that an alarm starts again
 * and again. onCreate reads the last update time on a worker thread, the callback asks HomeRequest
 * for the words since then, and the result comes back as a TextUpdate event on the main thread. A
 * writer thread appends or rewrites the words, stores the new timestamp, reloads NameFilter and
 * posts message 1, so the handler stops the service. Empty or failed results stop it at once.
 */
package com.eldanex.live.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.eldanex.live.lib.event.EventBusHelper;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.StreamUtils;
import com.eldanex.live.model.TextUpdate;
import com.eldanex.live.request.HomeRequest;
import com.eldanex.live.testint.LiveApplication;
import com.eldanex.live.utils.NameFilter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SensitiveUpdateService extends Service implements Handler.Callback {

	/**
	 * These statics pass the event's words and timestamp to the writer thread; they are set before
	 * the writer starts and read by it.
	 */
	private static StringBuilder sensitiveContent;

	private static long timestamp;

	private Handler handler;

	private Thread worker;

	File illegalFile;

	File timeFile;

	HomeRequest timeStore;

	public static void setForegroundAlarm(long time) {
		Logger2.info("SensitiveUpdateService", "setForegroundAlarm");
		// time is the repeat interval in milliseconds, and a negative value schedules nothing. The
		// first alarm is due now, and startService also runs one update at once.
		if (time >= 0) {
			Context context = LiveApplication.getInstance2();
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			Intent i = new Intent(context, SensitiveUpdateService.class);
			PendingIntent pi = PendingIntent.getService(context, 0, i,
					PendingIntent.FLAG_CANCEL_CURRENT);
			am.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 0,
					time, pi);
			context.startService(i);
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger2.info("SensitiveUpdateService", "onCreate");
		EventBusHelper.getInstance().register(this);
		handler = new Handler(this);
		illegalFile = new File(getIllegalFilePath());
		timeStore = new HomeRequest();
		// illegalFile has to be set before this call, because the callback that checks it may run
		// as soon as the worker starts.
		fetchTimestamp(new LocalTimestampCallback(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusHelper.getInstance().unregister(this);
		Logger2.info("SensitiveUpdateService", "onDestroy");
	}

	public String getIllegalFilePath() {
		return getFilesDir() + File.separator + "illegal.txt";
	}

	public String getIllegalTimePath() {
		return getFilesDir() + File.separator + "illegal.time";
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// The writer thread sends message 1 when it is done, so stopSelf runs on the main thread
		// through this handler.
		case 1:
			stopSelf();
			break;
		}
		return false;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventGetSensitiveLib(TextUpdate textUpdate) {
		if (textUpdate.isSuccess()) {
			Logger2.info("SensitiveUpdateService", "onGetIllegalLibFinish");
			if (TextUtils.isEmpty(textUpdate.text)) {
				stopSelf();
			} else {
				// A full update deletes both files, so the new text goes into a fresh file.
				// Otherwise a CRLF is prefixed, so the appended words start on a new line.
				if (textUpdate.updateAll) {
					illegalFile.delete();
					timeFile.delete();
				} else {
					StringBuilder sb = new StringBuilder("\r\n");
					sb.append(textUpdate.text.toString());
					textUpdate.text = sb;
				}
				sensitiveContent = textUpdate.text;
				timestamp = textUpdate.timestamp;
				new SensitiveWordWriter().start();
			}
		} else {
			Logger2.info("SensitiveUpdateService", "onGetIllegalLibFail");
			stopSelf();
		}
	}

	private void fetchTimestamp(TimestampCallback callback) {
		if (timeFile == null) {
			timeFile = new File(getIllegalTimePath());
			Logger2.info("SensitiveUpdateService", "getIllegalTimeFilePath():"
					+ getIllegalTimePath());
		}
		// Only one read runs at a time; a call made while a reader is still alive is ignored.
		if (worker == null || !worker.isAlive()) {
			worker = new Thread(new ReadTimestampTask(this, callback));
			worker.start();
		}
	}

	private class SensitiveWordWriter implements Runnable {
		private Thread writerThread;
		private boolean writing;

		public void start() {
			Logger2.info("SensitiveUpdateService", "writeSentiveWord");
			if (writing) {
				return;
			}
			writing = true;
			writerThread = new Thread(this);
			writerThread.start();
		}

		@Override
		public void run() {
			Logger2.info("SensitiveUpdateService", "thread start");
			String path = getIllegalFilePath();
			File outputFile = new File(path);
			NetworkUtils.createDirs(outputFile.getParentFile());
			FileOutputStream fos = null;
			BufferedWriter bw = null;
			boolean wordsWritten = false;
			try {
				if (!outputFile.exists()) {
					outputFile.createNewFile();
				}
				// The file is opened in append mode, so incremental updates add to the existing
				// list.
				fos = new FileOutputStream(outputFile, true);
				bw = new BufferedWriter(new OutputStreamWriter(fos));
				bw.write(sensitiveContent.toString());
				bw.flush();
				wordsWritten = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				StreamUtils.close(bw);
				StreamUtils.close(fos);
			}
			Logger2.info("SensitiveUpdateService", "thread write data over");
			File file = new File(getIllegalTimePath());
			fos = null;
			bw = null;
			// The timestamp is saved only after the words reached the file, so a failed write
			// keeps the old time and the next run asks again from it.
			if (wordsWritten) {
				try {
					if (!file.exists()) {
						file.createNewFile();
					}
					// Append is false, so the file holds just the one number that
					// ReadTimestampTask reads as its first line.
					fos = new FileOutputStream(file, false);
					bw = new BufferedWriter(new OutputStreamWriter(fos));
					bw.write(String.valueOf(timestamp));
					bw.flush();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					StreamUtils.close(bw);
					StreamUtils.close(fos);
				}
			}
			NameFilter.getInstance().reload();
			writing = false;
			writerThread = null;
			handler.sendEmptyMessage(1);
		}

	}

	interface TimestampCallback {
		public void onTimestamp(long timestamp);
	}

}
