// Stands in for com.facebook.drawee.controller.BaseControllerListener (Fresco 1.13, served) under
// the name and member names the files override: extends the real listener and hands its calls on.
package com.facebook.drawee.c;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;

public class f_2 extends BaseControllerListener<Object> {

    /** onFinalImageSet */
    public void a(String id, Object imageInfo, Animatable animatable) {
    }

    /** onIntermediateImageSet */
    public void b(String id, Object imageInfo) {
    }

    /** onFailure */
    public void b(String id, Throwable throwable) {
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        a(id, imageInfo, animatable);
    }

    @Override
    public void onIntermediateImageSet(String id, Object imageInfo) {
        b(id, imageInfo);
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        b(id, throwable);
    }
}
