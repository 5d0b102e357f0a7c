// Stands in for com.bumptech.glide.load.resource.bitmap.BitmapTransformation (Glide 3.7, served)
// under the name and member names the files override: extends the real class and hands its calls on.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.b.a.c_2;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class d_2 extends BitmapTransformation {

    public d_2(Context context) {
        super(context);
    }

    /** transform */
    protected abstract Bitmap a(c_2 pool, Bitmap toTransform, int outWidth, int outHeight);

    /** getId */
    public abstract String a();

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return a(new c_2(pool), toTransform, outWidth, outHeight);
    }

    @Override
    public final String getId() {
        return a();
    }
}
