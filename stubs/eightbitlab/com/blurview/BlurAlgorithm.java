// Stands in for eightbitlab.com.blurview.BlurAlgorithm (BlurView, not served here): the interface
// the project's RenderScriptBlur implements.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    /** Blurs the bitmap with the given radius and returns the result. */
    Bitmap blur(Bitmap bitmap, float blurRadius);

    /** Frees what the algorithm holds. */
    void destroy();

    Bitmap.Config getSupportedBitmapConfig();
}
