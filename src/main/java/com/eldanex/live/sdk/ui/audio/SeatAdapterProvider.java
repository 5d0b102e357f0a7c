/*
 * Serves as the Kotlin Lazy initializer that RoomAudioView passes to LazyKt.lazy. Its invoke
 * builds the seat adapter on first demand from the mode captured here and the outer view's anchor
 * at that moment.
 */
package com.eldanex.live.sdk.ui.audio;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SeatAdapterProvider extends Lambda<AudioSeatAdapter<?>>
        implements Function0<AudioSeatAdapter<?>> {

    public final AudioSeatAdapter<?> createAdapter() {
        return this.mode == RoomAudioView.DEFAULTS.getModeNormal()
                ? (AudioSeatAdapter)(new AudioAnchorAdapter(this.outer
                .getAnchorInfo()))
                : (AudioSeatAdapter)(new RoomAnchorAdapter2(
                        this.outer.getAnchorInfo()));
    }

    final RoomAudioView outer;
    final int mode;


    SeatAdapterProvider(RoomAudioView outer, int mode) {
        // Arity 0, matching Function0.
        super(0);
        this.outer = outer;
        this.mode = mode;
    }

    @Override
    public AudioSeatAdapter<?> invoke() {
        return createAdapter();
    }
}
