/*
 * Supplier for Kotlin's lazy that finds the name text li_tv_name in an in-room row. The result is
 * cached after the first lookup.
 */
package com.eldanex.live.sdk.ui.audio;

import android.view.View;
import android.widget.TextView;

import com.eldanex.live.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RoomNameFinder extends Lambda implements Function0 {
    final View view;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return findNameText();
    }

    public final TextView findNameText() {
        return (TextView) this.view.findViewById(R.id.li_tv_name);
    }

    RoomNameFinder(View view) {
        super(0);
        this.view = view;
    }
}
