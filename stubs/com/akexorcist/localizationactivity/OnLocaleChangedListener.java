// Stands in for com.akexorcist.localizationactivity.OnLocaleChangedListener (Localization Activity
// library, not served here), under the member name the files implement.
package com.akexorcist.localizationactivity;

public interface OnLocaleChangedListener {
    /** onBeforeLocaleChanged: called before a new language is applied */
    void o_();

    /** onAfterLocaleChanged: called after a new language was applied, before the activity is recreated */
    void M_();
}
