/*
 * Reads one batch of lines from the log file that LogFile.rotateLogFile moved aside, working in a
 * background task when the service is created, and saves the character count consumed in
 * preferences. If no moved-aside file exists, onCreate first rotates the current log into place
 * and resets the saved cursor to 0. The batch joins trimmed lines with "<#>". The task result
 * controls the service's life: it stops itself when the file is missing, holds no text, or reading
 * fails.
 */
package com.eldanex.live.lib.logUtils;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;

import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.util.PreferenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class LogUpService extends Service {

    private File logFile;
    /**
     * Character offset into the temp file where the next batch starts; it is loaded from the
     * "cursor2" preference.
     */
    private int readCursor;

    public static long lastUploadTime = -1;

    public static String pendingLog;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.log("LogUpService", "onCreate");
        readCursor = 0;
        logFile = new File(LogFile.getTempLogPath());
        if (logFile.exists()) {
            readCursor = PreferenceUtils.getInt(this, ".service.StatisticsService2",
                    "cursor2");
            // A negative saved value is clamped so that skip is never given a negative count.
            if (readCursor < 0) {
                readCursor = 0;
            }
        } else {
            // With no temp file present, the live log becomes the temp file, so reading starts
            // from its beginning.
            LogFile.rotateLogFile();
            readCursor = 0;
            PreferenceUtils.putInt(this, ".service.StatisticsService2", "cursor2",
                    readCursor);
        }
        startUpload();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log("LogUpService", "onDestroy");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Logger2.log("LogUpService", "onStart");
    }


    private void startUpload() {
        new LogReadTask().execute();
    }

    private class LogReadTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            // If the file is missing but pendingLog is set, the FileReader below throws; the
            // IOException branch then also returns false.
            if (!logFile.exists() && TextUtils.isEmpty(pendingLog)) {
                return false;
            }
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(logFile));
                if (readCursor > 0) {
                    // skip counts characters, the same unit in which n is counted below.
                    reader.skip(readCursor);
                }
                StringBuilder buff = new StringBuilder();
                // Counts characters consumed: 1 per leading blank line, and trimmed length plus 1
                // per content line. For the lines "", "ab", "cd", n = 1 + 3 + 3 = 7.
                int n = 0;
                // A batch ends at end of file, at the first blank line after a line has been read,
                // or after 50 lines (i from 0 to 49). Blank lines before the first line are skipped.
                for (int i = 0; true; i++) {
                    String s = reader.readLine();
                    if (s == null) {
                        break;
                    }
                    String trim = s.trim();
                    if (TextUtils.isEmpty(trim) && buff.length() == 0) {
                        n += 1;
                        // Undoing the increment keeps leading blanks from counting toward the
                        // 50-line limit, and leaves i at 0 for the first content line so no
                        // separator comes before it.
                        i--;
                        continue;
                    }
                    if (TextUtils.isEmpty(trim)) {
                        Logger2.log("LogUpService", "readedString is empty");
                        break;
                    } else {
                        if (i > 0) {
                            buff.append("<#>");
                        }
                        buff.append(trim);
                        n += trim.length() + 1;
                        if (i >= 49) {
                            break;
                        }
                    }
                }
                // Saved under "size2"; readCursor and "cursor2" are not changed here.
                PreferenceUtils.putInt(LogUpService.this, ".service.StatisticsService2",
                        "size2", n);
                if (TextUtils.isEmpty(buff.toString())) {
                    Logger2.log("LogUpService", "log is empty");
                    // The file is deleted when nothing after the cursor holds text, so the next
                    // onCreate rotates a fresh log into place.
                    logFile.delete();
                    return false;
                }

                return true;
            } catch (IOException e) {
                Logger2.logException(e);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {

                    }
                }
            }

            return false;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // On true the service is left running; only false stops it.
            if (!result) {
                LogUpService.this.stopSelf();
            }
        }
    }


}
