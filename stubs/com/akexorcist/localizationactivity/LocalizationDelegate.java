// Small working replacement for com.akexorcist.localizationactivity.LocalizationDelegate
// (Localization Activity library, not served here): applies the language kept by LanguageSetting
// to the activity and the application, and recreates the activity when the language changes.
package com.akexorcist.localizationactivity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizationDelegate {
    private final Activity activity;
    private final List<OnLocaleChangedListener> listeners = new ArrayList<>();
    private String appliedLanguage;

    public LocalizationDelegate(Activity activity) {
        this.activity = activity;
    }

    public void addOnLocaleChangedListener(OnLocaleChangedListener listener) {
        listeners.add(listener);
    }

    /** Applies the kept language. */
    public void onCreate(Bundle savedInstanceState) {
        appliedLanguage = LanguageSetting.getLanguage(activity);
        apply(appliedLanguage);
    }

    /** An activity created under another language is recreated. */
    public void onResume() {
        if (appliedLanguage != null && !appliedLanguage.equals(LanguageSetting.getLanguage(activity))) {
            activity.recreate();
        }
    }

    /** Whether the app follows the device language. */
    public void setFollowDevice(boolean followDevice) {
        LanguageSetting.setFollowDevice(activity, followDevice);
    }

    public void setLanguage(String language) {
        if (language == null || language.equals(appliedLanguage)) {
            return;
        }
        for (OnLocaleChangedListener listener : listeners) {
            listener.onBeforeLocaleChanged();
        }
        LanguageSetting.setLanguage(activity, language);
        appliedLanguage = language;
        apply(language);
        for (OnLocaleChangedListener listener : listeners) {
            listener.onAfterLocaleChanged();
        }
        activity.recreate();
    }

    private void apply(String language) {
        Locale locale = new Locale(language);
        update(activity.getResources(), locale);
        update(activity.getApplicationContext().getResources(), locale);
    }

    private static void update(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
