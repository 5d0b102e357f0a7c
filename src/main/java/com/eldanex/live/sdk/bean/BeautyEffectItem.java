/*
 * Pairs a beauty effect with its on/off state and intensity, plus an int type that only the
 * four-argument constructor sets; the three-argument one leaves it 0.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.medialibrary.streamer.beauty.BeautyEffectBean;

public class BeautyEffectItem {

    public BeautyEffectBean effect;
    public int intensity;
    public boolean enabled;
    public int type;

    public BeautyEffectItem(BeautyEffectBean effect, boolean enabled, int intensity) {
        this.effect = effect;
        this.enabled = enabled;
        this.intensity = intensity;
    }

    public BeautyEffectItem(BeautyEffectBean effect, boolean enabled, int intensity, int type) {
        this.effect = effect;
        this.type = type;
        this.enabled = enabled;
        this.intensity = intensity;
    }

}
