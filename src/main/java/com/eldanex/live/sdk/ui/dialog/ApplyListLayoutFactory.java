/*
 * Zero-argument function that inflates the apply-list dialog layout with a null parent, so each
 * call returns a new root view that is not yet attached to anything.
 */
package com.eldanex.live.sdk.ui.dialog;

import android.view.View;

import com.eldanex.live.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ApplyListLayoutFactory extends Lambda<View> implements Function0<View> {
    final PublishDialog dialog;

    public final View invoke() {
        return this.dialog.getLayoutInflater().inflate(R.layout.li_home_apply_list_dialog, null);
    }

    ApplyListLayoutFactory(PublishDialog dialog) {
        // The 0 passed to Lambda is the function's arity, matching Function0.
        super(0);
        this.dialog = dialog;
    }
}
