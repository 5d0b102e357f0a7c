// Stands in for com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool (Glide 3.7, served) under
// the name and member name the files call: wraps the real pool and hands the call on.
package com.bumptech.glide.load.b.a;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class c_2 {
    private final BitmapPool pool;

    public c_2(BitmapPool pool) {
        this.pool = pool;
    }

    /** get: a pooled bitmap of that size and config, or null */
    public Bitmap a(int width, int height, Bitmap.Config config) {
        return pool.get(width, height, config);
    }
}
