package com.eldanex.live.lib.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its target weakly, so a pending message keeps no activity or view alive.
 * Each message goes to handleMessage(target, msg) while the target is still there and is dropped
 * once it has been collected.
 */
public abstract class SafeHandler<T> extends Handler {

    private final WeakReference<T> targetRef;

    public SafeHandler(T target) {
        super(Looper.getMainLooper());
        targetRef = new WeakReference<>(target);
    }

    public SafeHandler(T target, Looper looper) {
        super(looper);
        targetRef = new WeakReference<>(target);
    }

    @Override
    public final void handleMessage(Message msg) {
        T target = targetRef.get();
        if (target != null) {
            handleMessage(target, msg);
        }
    }

    protected abstract void handleMessage(T target, Message msg);
}
