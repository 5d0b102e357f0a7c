package com.eldanex.live.lib.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * Decodes drawable resources once and hands out the same Bitmap afterwards, within a cache of an
 * eighth of the heap.
 */
public class BitmapLoader {

    private static BitmapLoader instance;

    private final LruCache<Integer, Bitmap> cache;

    private BitmapLoader() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<Integer, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }

    /**
     * The decoded resource, or null when it is not a bitmap.
     */
    public synchronized Bitmap loadBitmap(Context context, int resId) {
        Bitmap bitmap = cache.get(resId);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            if (bitmap != null) {
                cache.put(resId, bitmap);
            }
        }
        return bitmap;
    }
}
