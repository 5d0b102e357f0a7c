/*
 * Service that shows a log viewer as a floating window over other apps. onCreate attaches the
 * LogcatView panel to the WindowManager, onStartCommand applies a tag filter from each start
 * request, and LogcatServiceViewListener swaps the panel for its open button and back using the
 * same layoutParams. onDestroy detaches whichever of the two is attached and stops the dumper, and
 * startLogcat and stopLogcat are the static entry points.
 */
package com.eldanex.live.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.eldanex.live.sdk.ui.LogcatView;

public class LogcatService extends Service {
    LogcatView logView;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    private int lastStartId;

    public void onCreate() {
        super.onCreate();
        // -1 marks that no start request has been seen yet.
        lastStartId = -1;
        logView = new LogcatView(this, 1);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Height is 60% of the screen, e.g. 1152 px on a 1920 px display; width wraps the panel.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, (int) (dm.heightPixels * 0.6f), 0, 0,
                WindowManager.LayoutParams.TYPE_TOAST,
                WindowManager.LayoutParams.FLAG_LOCAL_FOCUS_MODE,
                PixelFormat.RGBA_8888);
        layoutParams.gravity = Gravity.CENTER;
        // This assignment replaces the flags passed to the constructor, so FLAG_LOCAL_FOCUS_MODE
        // no longer applies and touches outside the window pass to what lies beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
        windowManager.addView(logView.getView(), layoutParams);
        // From here on, close and hide events from the panel are handled by
        // LogcatServiceViewListener.
        logView.setOnViewListenner(new LogcatServiceViewListener(this));

    }

    public void onDestroy() {
        super.onDestroy();
        if(logView != null){
            // Only one of panel and open button is attached at a time, and removing a view that is
            // not attached throws, so each removal is tried separately and its failure ignored.
            try {
                windowManager.removeView(logView.getView());
            }catch (Exception e){

            }

            try {
                windowManager.removeView(logView.getOpenButton());
            }catch (Exception e){

            }

            logView.stopDumper();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null means the service cannot be bound; it runs only through startService.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start passes the previous start id to stopSelf(int), which ends the service only if
        // that id is still the newest, then records the new one.
        if(lastStartId != -1){
            this.stopSelf(lastStartId);
        }
        this.lastStartId = startId;

        // The intent is null when the system restarts the service after killing it, and the
        // current filter is then left as it is.
        if(intent != null){
            // A missing extra gives applyFilter a null tag.
            String s =  intent.getStringExtra("screen_logcat_tag");
            logView.applyFilter(s, null);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Calling again while the service runs skips onCreate and only reapplies the tag through
     * onStartCommand.
     */
    public static void startLogcat(Context ctx, String tag){
        Intent i = new Intent(ctx, LogcatService.class);
        i.putExtra("screen_logcat_tag", tag);
        ctx.startService(i);
    }

    /**
     * Stopping runs onDestroy, which detaches the window and stops the dumper.
     */
    public static void stopLogcat(Context ctx){
        ctx.stopService(new Intent(ctx, LogcatService.class));
    }
}
