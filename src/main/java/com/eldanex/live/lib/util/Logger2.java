package com.eldanex.live.lib.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's logger: every line goes to android.util.Log under its tag, and, once a file log path
 * is set, is also appended to "log.txt" in that folder from one background thread. The
 * level-named methods (debug, info, warn, error, trace) pick the Log level; log and its aliases
 * log at debug level.
 */
public class Logger2 {

    public static boolean DEBUG = true;

    private static final String LOG_FILE = "log.txt";
    private static String fileLogPath;
    private static ExecutorService fileWriter;

    public static void log(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    /**
     * Logs only when enabled is true.
     */
    public static void log(boolean enabled, String tag, String msg) {
        if (enabled) {
            log(tag, msg);
        }
    }

    public static void logWhen(boolean enabled, String tag, String msg) {
        log(enabled, tag, msg);
    }

    public static void debugIf(boolean enabled, String tag, String msg) {
        log(enabled, tag, msg);
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg, null);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void trace(String tag, String msg) {
        print(Log.VERBOSE, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable e) {
        print(Log.WARN, tag, msg, e);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable e) {
        print(Log.ERROR, tag, msg, e);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    public static void logException(Throwable e) {
        error("Logger2", String.valueOf(e), e);
    }

    public static void logException(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    public static void printException(Throwable e) {
        logException(e);
    }

    /**
     * Folder of the log file: the path set last, else "log" under external storage.
     */
    public static File getLogDir() {
        String path = fileLogPath;
        if (path != null) {
            return new File(path);
        }
        return new File(Environment.getExternalStorageDirectory(), "log");
    }

    /**
     * Starts appending every later line to log.txt in this folder; null stops the file output.
     */
    public static synchronized void setFileLogPath(String path) {
        fileLogPath = path;
        if (path != null && fileWriter == null) {
            fileWriter = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Stops the file output; lines already queued are still written.
     */
    public static synchronized void release() {
        fileLogPath = null;
        if (fileWriter != null) {
            fileWriter.shutdown();
            fileWriter = null;
        }
    }

    private static void print(int level, String tag, String msg, Throwable e) {
        String text = msg == null ? "null" : msg;
        if (e != null) {
            text = text + '\n' + Log.getStackTraceString(e);
        }
        Log.println(level, tag, text);
        writeToFile(tag, text);
    }

    private static synchronized void writeToFile(final String tag, final String text) {
        final String path = fileLogPath;
        if (path == null || fileWriter == null) {
            return;
        }
        final long time = System.currentTimeMillis();
        fileWriter.execute(new Runnable() {
            @Override
            public void run() {
                File dir = new File(path);
                if (!dir.exists() && !dir.mkdirs()) {
                    return;
                }
                FileWriter out = null;
                try {
                    out = new FileWriter(new File(dir, LOG_FILE), true);
                    String stamp = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
                    out.write(stamp + " " + tag + ": " + text + "\n");
                } catch (IOException ignored) {
                } finally {
                    StreamUtils.closeQuietly(out);
                }
            }
        });
    }
}
