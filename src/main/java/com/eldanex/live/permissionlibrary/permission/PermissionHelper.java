package com.eldanex.live.permissionlibrary.permission;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import java.util.List;

/**
 * Version-specific permission operations. Here Fragment is the framework class and the support
 * Fragment is spelled out in full. Request outcomes go to a PermissionCallback.
 */
public interface PermissionHelper {
    boolean hasPermissions(Context context, String... permissions);

    void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions);

    void requestPermissions(Fragment fragment, String rationale, int requestCode, String... permissions);

    void requestPermissions(android.support.v4.app.Fragment fragment, String rationale, int requestCode, String... permissions);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    boolean shouldShowRequestPermissionRationale(Activity host, List<String> deniedPermissions);

    boolean shouldShowRequestPermissionRationale(Fragment host, List<String> deniedPermissions);

    boolean shouldShowRequestPermissionRationale(android.support.v4.app.Fragment host, List<String> deniedPermissions);

    boolean shouldShowRequestPermissionRationale(Activity host, String deniedPermission);

    boolean shouldShowRequestPermissionRationale(Fragment host, String deniedPermission);

    boolean shouldShowRequestPermissionRationale(android.support.v4.app.Fragment host, String deniedPermission);

    /**
     * The entry point the app calls: checks and requests go to the helper for this release, and
     * the outcome of a request goes to the host that started it when the host is a
     * PermissionCallback.
     */
    final class Companion {
        /**
         * The host of the latest request, or null when that host takes no callback; a recreated
         * host replaces the instance it was recreated from.
         */
        static PermissionCallback callback;

        /**
         * The application whose activities are watched, so that a host recreated while its request
         * is open (on a rotation, say) takes the callback over from the destroyed instance.
         */
        private static Application watched;

        private Companion() {
        }

        public static boolean hasPermissions(Context context, String... permissions) {
            return PermissionHelperFactory.INSTANCE.invoke().hasPermissions(context, permissions);
        }

        public static boolean checkPermissions(Object host, List<String> permissions) {
            return hasPermissions(contextOf(host), permissions.toArray(new String[permissions.size()]));
        }

        /**
         * The host is an Activity or a Fragment of either kind.
         */
        public static void requestPermissions(Object host, String rationale, int requestCode, String... permissions) {
            callback = host instanceof PermissionCallback ? (PermissionCallback) host : null;
            if (host instanceof Activity && ((Activity) host).getApplication() != watched) {
                watched = ((Activity) host).getApplication();
                watched.registerActivityLifecycleCallbacks(new RecreatedHostWatcher());
            }
            PermissionHelper helper = PermissionHelperFactory.INSTANCE.invoke();
            if (host instanceof Activity) {
                helper.requestPermissions((Activity) host, rationale, requestCode, permissions);
            } else if (host instanceof Fragment) {
                helper.requestPermissions((Fragment) host, rationale, requestCode, permissions);
            } else if (host instanceof android.support.v4.app.Fragment) {
                helper.requestPermissions((android.support.v4.app.Fragment) host, rationale, requestCode, permissions);
            }
        }

        /**
         * Results of requests whose host takes no callback are dropped.
         */
        public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (callback != null) {
                PermissionHelperFactory.INSTANCE.invoke().onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        public static boolean shouldShowRationale(Activity host, List<String> deniedPermissions) {
            return PermissionHelperFactory.INSTANCE.invoke().shouldShowRequestPermissionRationale(host, deniedPermissions);
        }

        private static final class RecreatedHostWatcher implements Application.ActivityLifecycleCallbacks {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (savedInstanceState != null && callback instanceof Activity && ((Activity) callback).isDestroyed()
                        && callback.getClass() == activity.getClass()) {
                    callback = (PermissionCallback) activity;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        }

        private static Context contextOf(Object host) {
            if (host instanceof Fragment) {
                return ((Fragment) host).getActivity();
            }
            if (host instanceof android.support.v4.app.Fragment) {
                return ((android.support.v4.app.Fragment) host).getActivity();
            }
            return (Context) host;
        }
    }
}
