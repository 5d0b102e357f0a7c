/*
 * Builds an on-screen logcat panel. A background LogDumper thread runs a command and timestamps
 * each line it reads into a shared StringBuilder. appendLog posts AppendLogRunnable to the output
 * view no more than about once per 100 ms unless forced, so the UI thread drains the buffer in
 * batches. Listener classes in the package read its package-private fields and call applyFilter,
 * which builds a new command and restarts the dumper; LogcatListener receives visibility and close
 * events.
 */
package com.eldanex.live.sdk.ui;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.NetworkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogcatView {

    public interface LogcatListener {
        void onPanelVisibilityChanged(boolean open);
        void onClose();
    }

    /**
     * SimpleDateFormat is not thread-safe, so formatTime locks this shared instance on each use.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * Character limit of the output view: 500 * 1024 = 512,000 characters before AppendLogRunnable
     * resets it.
     */
    static final int MAX_OUTPUT_LENGTH = 500 * 1024;
    private static final int DUMPER_STATE_RUNNING = 0x2;
    private static final int DUMPER_STATE_PAUSED = 0x1;
    private static final int DUMPER_STATE_STOPPED = 0x3;
    /**
     * Minimum gap in milliseconds between posts of appendRunnable to the UI thread.
     */
    private static final int MIN_POST_INTERVAL = 100;

    /**
     * Static monitor that a paused LogDumper waits on and resumeDumping notifies; it is shared by
     * every panel.
     */
    private static final Object lock = new Object();

    private View contentView;
    private ViewGroup rootView;
    private View toolsView;
    /**
     * Written and read on both the UI and dumper threads, hence volatile; it is 0 until a dumper
     * starts.
     */
    private volatile int state = 0x0;
    private LogDumper dumper;
    private Context context;
    private View panelView;
    TextView outputView;
    private Spinner levelSpinner;
    private String[] levels;
    ArrayAdapter<String> levelAdapter;
    EditText tagEditText;
    private Button filterButton;
    private Button openButton;
    private Button closeButton;
    private Button showButton;
    private long lastPostTime;
    Button scrollButton;
    /**
     * Scratch builder reused for each line and touched only inside the logBuffer lock.
     */
    private StringBuilder lineBuilder = new StringBuilder();
    /**
     * Lines waiting for the UI thread; appendLog and AppendLogRunnable both synchronize on this
     * object.
     */
    StringBuilder logBuffer;
    boolean autoScroll = true;
    /**
     * A single shared runnable; if it is posted twice before it runs, the second run just drains
     * an empty buffer.
     */
    private Runnable appendRunnable = new AppendLogRunnable(this);
    LogcatListener listener;

    public LogcatView(Context context, int visibility) {
        this.context = context;
        // Initial capacity of 100 * 1024 = 102,400 characters.
        logBuffer = new StringBuilder(100 * 1024);
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.li_debug_logcat_view, null);
        //initial tools
        toolsView = rootView.findViewById(R.id.li_debug_logcat_tools_rl);
        contentView = rootView.findViewById(R.id.li_debug_logcat_content);
        levels = context.getResources().getStringArray(R.array.li_logcat_level);
        panelView = rootView.findViewById(R.id.li_logcat_panel);
        outputView = (TextView) rootView.findViewById(R.id.li_logcat_output);
        outputView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Bottom gravity keeps the newest text in view while auto-scroll is on.
        this.outputView.setGravity(Gravity.BOTTOM);

        levelSpinner = (Spinner) rootView.findViewById(R.id.li_logcat_level_sp);
        levelAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, levels);
        levelSpinner.setAdapter(levelAdapter);
        levelSpinner.setOnItemSelectedListener( new LevelSelectListener(this));
        tagEditText = (EditText) rootView.findViewById(R.id.li_logcat_tag);
        closeButton = (Button) rootView.findViewById(R.id.li_logcat_close);
        closeButton.setOnClickListener(new CloseClickListener(this));
        showButton = (Button) rootView.findViewById(R.id.li_logcat_shou_qi);
        showButton.setOnClickListener(new ShowClickListener(this));
        scrollButton = (Button) rootView.findViewById(R.id.li_logcat_stop_scroll);
        scrollButton.setOnClickListener(new ScrollToggleListener(this));
        filterButton = (Button) rootView.findViewById(R.id.li_logcat_make);
        filterButton.setOnClickListener(new FilterClickListener(this));
        // Built in code rather than taken from the layout; the host gets it through getOpenButton.
        openButton = new Button(context);
        openButton.setTextSize(11.0F);
        openButton.setBackgroundResource(R.drawable.li_logcat_btn_bg);
        openButton.setFocusable(true);
        openButton.setTextColor(0xE5000000);
        openButton.setEnabled(true);
        openButton.setText("打开面板");
        openButton.setGravity(Gravity.CENTER);
        openButton.setMinHeight(NetworkUtils.dip2px(context, 28.0F));
        openButton.setMinWidth(NetworkUtils.dip2px(context, 48.0F));
        openButton.setOnClickListener(new OpenPanelListener(this));
    }

    public ViewGroup getView() {
        return rootView;
    }
    public View getOpenButton() {
        return openButton;
    }

    /**
     * stopDumper nulls the field, so a new LogDumper is always created here, which is needed
     * because a Thread can be started only once.
     */
    public void startDumper(String command) {
        stopDumper();
        if (dumper == null) {
            dumper = new LogDumper(command);
        }

        dumper.start();
        // 0x2 equals DUMPER_STATE_RUNNING.
        state = 0x2;
    }

    /**
     * A null or empty level leaves the builder at V. The method clears the output to a start line,
     * echoes the tag back into the edit text, then restarts the dumper with the new command.
     */
    public void applyFilter(String tag, String level) {
        LogCommandBuilder builder = new LogCommandBuilder();
        builder.setLevel(level);
        builder.setTAG(tag);
        if (outputView != null) {
            this.outputView.setText("开始打印日志。。。。。。。。。。。。。。\n");
        }

        if (tagEditText != null) {
            this.tagEditText.setText(tag);
        }

        this.startDumper(builder.buildCommand());
    }

    /**
     * Signals the thread to stop and drops the reference; the thread ends by itself once its read
     * returns.
     */
    public void stopDumper() {
        if (dumper != null) {
            dumper.stopDumping();
            dumper = null;
        }
    }

    /**
     * Called on the dumper thread for each line. It writes "[time] line" plus a newline into
     * logBuffer, then posts the drain runnable if more than 100 ms have passed since the last post
     * or forcePost is set. Example: lines at 0, 50 and 150 ms post at 0 and at 150, and the 150 ms
     * post drains both the second and third lines.
     */
    public void appendLog(String log, boolean forcePost) {
        // While auto-scroll is off, incoming lines are dropped, not buffered.
        if (autoScroll == false) {
            return;
        }
        long postTime = System.currentTimeMillis();
        synchronized (logBuffer) {
            lineBuilder.setLength(0);
            lineBuilder.append("[").append(formatTime()).append("] ");
            lineBuilder.append(log);
            logBuffer.append(lineBuilder.toString() + "\n");
        }

        if (postTime - lastPostTime > MIN_POST_INTERVAL || forcePost) {
            lastPostTime = postTime;
            outputView.post(appendRunnable);
        }
    }

    public void setOnViewListenner(LogcatListener view) {
        this.listener = view;
    }
     /**
      * Thread that runs one command and feeds each output line to appendLog until it is stopped,
      * the stream ends or an error occurs.
      */
     private class LogDumper extends Thread {

        /**
         * Set on the dumper thread and read by stopDumping from another thread, hence volatile.
         */
        private volatile Process process;
        private BufferedReader reader = null;
        private volatile boolean running = true;
        private String command = null;

        public LogDumper(String command) {
            String myPid = Integer.toString(android.os.Process.myPid());
            // A null command falls back to a logcat command built around this process's pid.
            if (command == null) {
                this.command = "logcat | grep \\(" + myPid + "\\)";
            } else {
                this.command = command;
            }
        }

        /**
         * Wakes a paused dumper first, then destroys the process so a blocked readLine returns.
         */
        public void stopDumping() {
            resumeDumping();
            running = false;
            Process p = process;
            if (p != null) {
                p.destroy();
            }
        }

        /**
         * The state change and notify share the lock, so a waiting dumper resumes already seeing
         * RUNNING; because the lock is static, notify wakes one waiter from any panel.
         */
        public void resumeDumping() {
            synchronized (lock) {
                lock.notify();
                state = DUMPER_STATE_RUNNING;
            }
        }

        @Override
        public void run() {
            try {
                process = Runtime.getRuntime().exec(command);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                String line = null;
                // running is checked before each blocking read and again after it, because
                // stopDumping may clear it while readLine is blocked.
                while (running && (line = reader.readLine()) != null) {
                    if (!running) {
                        break;
                    }
                    // Empty lines pause the loop for a second instead of being appended.
                    if (line.length() == 0) {
                        sleep(1000);
                        continue;
                    }
                    if (outputView != null) {
                        appendLog(line.toString(), false);
                    }
                    // A paused dumper appends the line it just read, then blocks on lock until
                    // resumeDumping notifies.
                    if (state == DUMPER_STATE_PAUSED) {
                        try {
                            synchronized (lock) {
                                lock.wait();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Log.e("ScreenLogcat", "LogDumper2 InterruptedException and connitue output log");
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Every failure path marks the dumper stopped.
                state = DUMPER_STATE_STOPPED;
            } catch (InterruptedException e) {
                state = DUMPER_STATE_STOPPED;
            } catch (Exception e) {
                Log.e("ScreenLogcat", "发生错误", e);
                state = DUMPER_STATE_STOPPED;
            } finally {
                if (process != null) {
                    process.destroy();
                    // process is nulled before stopDumping, so stopDumping does not destroy it a
                    // second time.
                    process = null;
                    stopDumping();
                }
                if (reader != null) {
                    try {
                        reader.close();
                        reader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Locks the shared formatter for each call; its caller is appendLog on the dumper thread.
     */
    private static String formatTime() {
        synchronized (timeFormat) {
            return timeFormat.format(new Date());
        }
    }

     /**
      * Builds a logcat filter spec. Tag "Foo" with level "D" gives "logcat Foo:D *:s | grep
      * com.eldanex.live "; "*:s" silences every other tag. An empty tag gives "logcat  *:V | grep
      * com.eldanex.live ".
      */
     public static class LogCommandBuilder {

        /**
         * Defaults to V; setLevel ignores null or empty input, so the default survives
         * applyFilter(tag, null).
         */
        public String level = "V";
        public String tag;


        //Set the minimum log level
        public void setLevel(String level) {
            if (!TextUtils.isEmpty(level)) {
                this.level = level;
            }
        }

        //Filter output by specified tag
        public void setTAG(String tag) {
            this.tag = tag;
        }

        public String buildCommand() {
            StringBuilder builder = new StringBuilder();
            builder.append("logcat ");

            if (TextUtils.isEmpty(tag)) {
                builder.append(" *:").append(level);
            } else {
                builder.append(tag).append(":").append(level).append(" *:s");
            }

            String myPid = Integer.toString(android.os.Process.myPid());
            builder.append(" | grep  com.eldanex.live ");
            return builder.toString();
        }
    }
}
