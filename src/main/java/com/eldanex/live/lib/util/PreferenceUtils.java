package com.eldanex.live.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept in named SharedPreferences files: each call names the file and the key. A missing
 * string reads as "", a missing number as 0 and a missing flag as false unless the caller gives
 * a default. The login data lives in the file "jufan", which clear empties.
 */
public class PreferenceUtils {

    private static final String LOGIN_FILE = "jufan";
    private static final String LEVEL_KEY = "user_level";

    private static SharedPreferences file(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The app's default preferences file, for values that have no file of their own.
     */
    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    public static String getString(Context context, String name, String key) {
        return file(context, name).getString(key, "");
    }

    public static void putString(Context context, String name, String key, String value) {
        file(context, name).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String name, String key, String value) {
        putString(context, name, key, value);
    }

    public static int getInt(Context context, String name, String key) {
        return getInt(context, name, key, 0);
    }

    public static int getInt(Context context, String name, String key, int defValue) {
        return file(context, name).getInt(key, defValue);
    }

    public static void putInt(Context context, String name, String key, int value) {
        file(context, name).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String name, String key, long defValue) {
        return file(context, name).getLong(key, defValue);
    }

    public static void putLong(Context context, String name, String key, long value) {
        file(context, name).edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key) {
        return getBoolean(context, name, key, false);
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defValue) {
        return file(context, name).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        file(context, name).edit().putBoolean(key, value).apply();
    }

    /**
     * Keeps the signed-in user's level in the login file.
     */
    public static void saveLevel(Context context, int level) {
        putInt(context, LOGIN_FILE, LEVEL_KEY, level);
    }

    /**
     * Empties the login file on sign-out.
     */
    public static void clear(Context context) {
        file(context, LOGIN_FILE).edit().clear().apply();
    }

    public static void clearAll(Context context) {
        clear(context);
    }
}
