/*
 * Supplier handed to Kotlin's lazy. invoke finds the close button li_btn_audio_room_close in the
 * row view, and the holder's Lazy caches the result, so the lookup runs once per holder.
 */
package com.eldanex.live.sdk.ui.audio;

import android.view.View;
import android.widget.ImageButton;

import com.eldanex.live.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CreateRoomCloseFinder extends Lambda implements Function0 {
    final View view;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return findCloseButton();
    }

    public final ImageButton findCloseButton() {
        return (ImageButton) this.view.findViewById(R.id.li_btn_audio_room_close);
    }

    CreateRoomCloseFinder(View view) {
        super(0);
        this.view = view;
    }
}
