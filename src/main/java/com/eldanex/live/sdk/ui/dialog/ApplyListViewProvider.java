/*
 * Zero-argument function that looks up the apply-list view in the dialog's current content, giving
 * null if no view with that id is present.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.view.View;

import com.eldanex.live.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApplyListViewProvider extends Lambda<View> implements Function0<View> {
    final PublishDialog dialog;

    public final View invoke() {
        return this.dialog.findViewById(R.id.li_apply_list);
    }

    ApplyListViewProvider(PublishDialog dialog) {
        // The 0 passed to Lambda is the function's arity, matching Function0.
        super(0);
        this.dialog = dialog;
    }
}
