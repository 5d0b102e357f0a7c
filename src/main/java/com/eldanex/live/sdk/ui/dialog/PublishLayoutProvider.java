/*
 * Zero-argument function that inflates the publish layout with a null parent. PublishDialog2's
 * Lazy holder uses it, so the layout is inflated once per dialog.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.view.View;

import com.eldanex.live.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PublishLayoutProvider extends Lambda<View> implements Function0<View> {
    final PublishDialog2 dialog;

    public final View createContentView() {
        return dialog.getLayoutInflater().inflate(R.layout.li_home_publish_dialog2, null);
    }

    /**
     * invoke delegates to createContentView, so every direct call inflates a new view.
     */
    public View invoke() {
       return createContentView();
    }

    PublishLayoutProvider(PublishDialog2 dialog) {
        super(0);
        this.dialog = dialog;
    }
}
