// Small working replacement for com.akexorcist.localizationactivity.LocalizationDelegate
// (Localization Activity library, not served here), under the member names the files call: applies
// the language kept by LanguageSetting to the activity and the application, and recreates the
// activity when the language changes.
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

    /** addOnLocaleChangedListener */
    public void a(OnLocaleChangedListener listener) {
        listeners.add(listener);
    }

    /** onCreate, under the name one file calls it by. */
    public void onCreate(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    /** onCreate: applies the kept language */
    public void a(Bundle savedInstanceState) {
        appliedLanguage = LanguageSetting.a(activity);
        apply(appliedLanguage);
    }

    /** onResume: an activity created under another language is recreated */
    public void a() {
        if (appliedLanguage != null && !appliedLanguage.equals(LanguageSetting.a(activity))) {
            activity.recreate();
        }
    }

    /** setDefaultLanguage: whether the app follows the device language */
    public void a(boolean followDevice) {
        LanguageSetting.setFollowDevice(activity, followDevice);
    }

    public void setLanguage(String language) {
        if (language == null || language.equals(appliedLanguage)) {
            return;
        }
        for (OnLocaleChangedListener listener : listeners) {
            listener.o_();
        }
        LanguageSetting.a(activity, language);
        appliedLanguage = language;
        apply(language);
        for (OnLocaleChangedListener listener : listeners) {
            listener.M_();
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
