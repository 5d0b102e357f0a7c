// Stands in for com.akexorcist.localizationactivity.OnLocaleChangedListener (Localization Activity
// library, not served here).
package com.akexorcist.localizationactivity;

public interface OnLocaleChangedListener {
    /** Called before a new language is applied. */
    void onBeforeLocaleChanged();

    /** Called after a new language was applied, before the activity is recreated. */
    void onAfterLocaleChanged();
}
