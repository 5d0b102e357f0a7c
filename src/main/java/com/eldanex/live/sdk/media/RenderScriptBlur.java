/*
 * Runs the RenderScript intrinsic blur over a bitmap and writes the result back into that same
 * bitmap, which blur then returns. Each call builds and destroys its own input allocation. The
 * output allocation is kept and reused until a bitmap of a different width or height arrives.
 * destroy frees the script, the RenderScript context and the output allocation, so it belongs
 * after the last blur call.
 */
package com.eldanex.live.sdk.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs bitmaps in place with the RenderScript intrinsic blur. U8_4 elements match the ARGB_8888
 * config returned by getSupportedBitmapConfig().
 */
public final class RenderScriptBlur implements eightbitlab.com.blurview.BlurAlgorithm
{

    private final RenderScript renderScript;
    private final ScriptIntrinsicBlur blurScript;

    private Allocation outputAllocation;

    /**
     * -1 matches no bitmap size, so the first blur call always creates the output allocation.
     */
    private int cachedWidth = -1;
    private int cachedHeight = -1;

    public RenderScriptBlur(Context context)
    {
        this.renderScript = RenderScript.create(context);
        this.blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    private boolean sizeMatches(Bitmap bitmap)
    {
        return bitmap.getHeight() == cachedHeight && bitmap.getWidth() == cachedWidth;
    }

    @Override
    public final Bitmap blur(Bitmap bitmap, float blurRadius)
    {
        final Allocation inputAllocation = Allocation.createFromBitmap(renderScript, bitmap);

        if (!sizeMatches(bitmap))
        {
            if (outputAllocation != null)
            {
                outputAllocation.destroy();
            }
            // Taking the input's Type gives the output the same size and element layout.
            outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
            cachedWidth = bitmap.getWidth();
            cachedHeight = bitmap.getHeight();
        }
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, and throws for other values.
        blurScript.setRadius(blurRadius);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(bitmap);
        inputAllocation.destroy();

        return bitmap;
    }

    @Override
    public final void destroy()
    {
        blurScript.destroy();
        renderScript.destroy();
        if (outputAllocation != null)
            outputAllocation.destroy();
    }

    @Override
    public Bitmap.Config getSupportedBitmapConfig()
    {
        return Bitmap.Config.ARGB_8888;
    }
}
