package com.eldanex.live.lib.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

/**
 * One section of the debug screen: createView builds its view, loadSettings then fills it from
 * the values the panels keep in the preferences file "debug_panel".
 */
public abstract class DebugPanel {

    private static final String PREFS = "debug_panel";

    public final Context context;

    public DebugPanel(Context context) {
        this.context = context;
    }

    public abstract View createView();

    /**
     * Called after createView; panels without saved values keep this no-op.
     */
    public void loadSettings() {
    }

    protected LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    protected String getString(String key) {
        return prefs().getString(key, "");
    }

    protected int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    protected boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    protected void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    protected void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    protected void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
