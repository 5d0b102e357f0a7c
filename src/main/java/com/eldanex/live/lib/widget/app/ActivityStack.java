package com.eldanex.live.lib.widget.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's open activities in the order they were created, the newest last. Screens add
 * themselves when created and remove themselves when destroyed; finishAll closes them all, as on
 * sign-out and exit.
 */
public class ActivityStack {

    public static final List<Activity> activities = new CopyOnWriteArrayList<>();

    public static void push(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void addActivity(Activity activity) {
        push(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    public static void removeActivity(Activity activity) {
        remove(activity);
    }

    public static boolean isEmpty() {
        return activities.isEmpty();
    }

    /**
     * The newest activity, or null when none is open.
     */
    public static Activity getTopActivity() {
        int size = activities.size();
        return size == 0 ? null : activities.get(size - 1);
    }

    public static Activity currentActivity() {
        return getTopActivity();
    }

    /**
     * Finishes every activity, newest first, and empties the stack.
     */
    public static void finishAll() {
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
