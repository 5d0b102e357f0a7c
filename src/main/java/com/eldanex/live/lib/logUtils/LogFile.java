/*
 * Appends log strings to a text file on external storage from one background writer thread, and
 * lets callers move that file aside under a temporary name. setLogString queues a string and
 * starts the thread if none is running. The thread takes strings in queue order, opens the file in
 * append mode for each one, writes it with a line break and then pauses 200 ms. rotateLogFile
 * renames the file while holding the same lock the thread holds during each write, so a rename
 * never falls inside a write.
 */
package com.eldanex.live.lib.logUtils;

import android.os.Environment;
import android.text.TextUtils;

import com.eldanex.live.lib.util.NetworkUtils;
import com.eldanex.live.lib.util.StreamUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class LogFile {

    /**
     * The single shared instance; its monitor guards the pending queue, the running flag and each
     * file write, and rotateLogFile locks on it too.
     */
    private static LogWriter writer = new LogWriter();


    public static void setLogString(String str) {
        writer.enqueue(str);
    }


    public static void rotateLogFile() {
        synchronized (writer) {
            String logPath = getLogPath();
            File logFile = new File(logPath);
            if (logFile.exists()) {
                File tempLogFile = new File(getTempLogPath());
                // The writer reopens the log path for every entry and creates the file if it is
                // missing, so writes after a rename go to a fresh file.
                logFile.renameTo(tempLogFile);
            }
        }
    }

    private static String getLogPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "log_d.txt";
    }

    public static String getTempLogPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "log_d_temp";
    }


    private static class LogWriter implements Runnable {


        private Thread writerThread;
        private ArrayList<String> pending;
        /**
         * Set under the lock by startThread; while it is true, enqueue adds to the queue without
         * creating another thread.
         */
        private boolean running;

        public LogWriter() {
            pending = new ArrayList<String>();
        }


        public void enqueue(String str) {
            synchronized (this) {
                pending.add(str);
                // Called inside the same lock as the add, so two concurrent callers cannot both
                // see running as false and start two threads.
                startThread();
            }
        }

        /**
         * Removes from the front, giving first-in first-out order; returns null when the queue is
         * empty.
         */
        private String dequeue() {
            synchronized (this) {
                if (pending.size() > 0) {
                    return pending.remove(0);
                }
            }
            return null;
        }

        private void startThread() {
            if (!running) {
                running = true;
                writerThread = new Thread(this);
                writerThread.start();
            }
        }

        @Override
        public void run() {
            FileOutputStream fileWriter = null;
            BufferedWriter writer = null;
            String str;
            // Counts empty polls over the whole life of the thread and is not reset after a write.
            // Values 0 to 5 each lead to a 2 s sleep, so after six idle sleeps (about 12 s) the
            // next empty poll checks the queue and may exit.
            int emptyWakes = 0;
            while (running) {
                str = dequeue();
                // Null and empty strings produce no write and are handled like an empty poll.
                if (!TextUtils.isEmpty(str)) {
                    try {
                        synchronized (this) {
                            String logPath = getLogPath();
                            File logFile = new File(logPath);
                            NetworkUtils.ensureDirectory(logFile.getParentFile());
                            if (!logFile.exists()) {
                                logFile.createNewFile();
                            }
                            fileWriter = new FileOutputStream(logFile, true);
                            writer = new BufferedWriter(new OutputStreamWriter(fileWriter));
                            writer.write(str);
                            writer.newLine();
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // a failed write ends the writer thread
                        break;
                    } finally {
                        StreamUtils.closeQuietly(writer);
                        StreamUtils.closeQuietly(fileWriter);
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                    }
                } else if (emptyWakes > 5) {
                    synchronized (this) {
                        // Rechecked under the lock. An enqueue that arrived after the last dequeue
                        // still saw running as true and started no thread, so exiting with items
                        // queued would leave them unwritten.
                        if (pending.isEmpty()) {
                            running = false;
                            writerThread = null;
                            return;
                        }
                    }
                } else {
                    emptyWakes++;
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                    }
                }
            }
            // Reached only through the break after a failed write. Clearing the flag lets the next
            // enqueue start a new thread for the entries still queued.
            running = false;
            writerThread = null;
        }
    }


}
