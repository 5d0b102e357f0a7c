// Small working replacement for com.akexorcist.localizationactivity.LanguageSetting (Localization
// Activity library, not served here): keeps the chosen language, and whether the app follows the
// device language, in shared preferences.
package com.akexorcist.localizationactivity;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public final class LanguageSetting {
    private static final String PREFERENCES = "localization_activity";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_FOLLOW_DEVICE = "follow_device";

    private LanguageSetting() {
    }

    /** The chosen language, or the device language when none was chosen. */
    public static String getLanguage(Context context) {
        return preferences(context).getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static void setLanguage(Context context, String language) {
        preferences(context).edit().putString(KEY_LANGUAGE, language).apply();
    }

    /** True while the device language is followed, which is so until a language is chosen. */
    public static boolean isFollowDevice(Context context) {
        return preferences(context).getBoolean(KEY_FOLLOW_DEVICE, true);
    }

    static void setFollowDevice(Context context, boolean followDevice) {
        preferences(context).edit().putBoolean(KEY_FOLLOW_DEVICE, followDevice).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
