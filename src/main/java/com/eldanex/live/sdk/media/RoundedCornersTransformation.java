/*
 * Glide bitmap transformation that draws the source through a clamped shader into an ARGB_8888
 * bitmap shaped as a rounded rectangle, so only the corner areas change. The output keeps the
 * source's width and height, whatever size Glide requests.
 */
package com.eldanex.live.sdk.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation
{
    private float cornerRadius = 0;

    public RoundedCornersTransformation(Context context, int cornerRadius)
    {
        super(context);
        // Converts the radius from dp to pixels using the system display density: 8 at density 3.0
        // gives 24.
        this.cornerRadius = cornerRadius * Resources.getSystem().getDisplayMetrics().density;


    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
    {
        return roundBitmap(pool,toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool,Bitmap toTransform)
    {
        if(toTransform == null)
        {
            return null;
        }
        // A pooled bitmap of this size is reused when one is available; otherwise a new one is
        // created.
        Bitmap result = pool.get(toTransform.getWidth(),toTransform.getHeight(),Bitmap.Config.ARGB_8888);

        if (result == null)
        {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rect = new RectF(0,0,toTransform.getWidth(),toTransform.getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        return result;
    }
    @Override
    public String getId()
    {
        // Glide uses this id in its cache key; a radius of 24.0 px yields the class name followed
        // by 24.
        return getClass().getName() + Math.round(cornerRadius);
    }


}
