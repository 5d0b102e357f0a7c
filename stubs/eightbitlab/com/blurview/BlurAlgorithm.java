// Stands in for eightbitlab.com.blurview.BlurAlgorithm (BlurView, not served here): the interface
// the project's RenderScriptBlur implements, under the member names it implements.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    /** blur: blurs the bitmap with the given radius and returns the result */
    Bitmap a(Bitmap bitmap, float blurRadius);

    /** destroy: frees what the algorithm holds */
    void a();

    /** getSupportedBitmapConfig */
    Bitmap.Config b();
}
