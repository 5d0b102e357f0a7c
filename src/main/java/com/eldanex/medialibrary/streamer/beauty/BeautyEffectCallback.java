/*
 * Single-method listener that is handed a BeautyEffectBean through onEffectItemCreateEnd.
 */
package com.eldanex.medialibrary.streamer.beauty;

public interface BeautyEffectCallback {
    void onEffectItemCreateEnd(BeautyEffectBean beautyEffectBean);
}
