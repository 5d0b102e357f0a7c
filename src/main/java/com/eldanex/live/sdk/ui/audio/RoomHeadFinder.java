/*
 * Supplier for Kotlin's lazy that finds the avatar view li_img_user_head in an in-room row. The
 * holder's Lazy runs it once and caches the view.
 */
package com.eldanex.live.sdk.ui.audio;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldanex.live.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RoomHeadFinder extends Lambda implements Function0 {
    final View view;

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return findUserHead();
    }

    public final SimpleDraweeView findUserHead() {
        return (SimpleDraweeView) this.view.findViewById(R.id.li_img_user_head);
    }

    RoomHeadFinder(View view) {
        super(0);
        this.view = view;
    }
}
