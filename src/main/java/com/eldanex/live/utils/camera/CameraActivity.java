/*
 * A one-camera capture screen. Camera 0 is opened in onResume, closed in onPause, and handed to
 * the SquareCameraPreview, which shows the preview. After the first layout the preview frame is
 * animated down to a square. A capture tap sets taking, which blocks further taps until
 * savePicture either finishes with RESULT_OK or restarts the preview and clears the flag after a
 * failure. onCreate sets RESULT_CANCELED first, so closing, going back or failing to open the
 * camera all return that.
 */
package com.eldanex.live.utils.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;

import com.eldanex.live.R;
import com.eldanex.live.lib.util.Logger2;
import com.eldanex.live.lib.widget.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's own camera screen (used where the system camera does not return photos well): a
 * square preview, one tap takes a square JPEG. Returns RESULT_OK with the file's Uri as data, or
 * RESULT_CANCELED.
 */
public class CameraActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "CameraActivity";
    private static final int JPEG_QUALITY = 90;

    private View previewFrame;
    private SquareCameraPreview preview;
    private Camera camera;
    /**
     * Always 0 in this class; getDisplayOrientation reads the info of this same id, so the two
     * must stay in step.
     */
    private int cameraId;
    /**
     * True from a capture tap until the picture has been saved or has failed; releaseCamera also
     * clears it.
     */
    private boolean taking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_camera_activity);
        previewFrame = findViewById(R.id.chat_camera_frame);
        preview = (SquareCameraPreview) findViewById(R.id.chat_camera_preview);
        findViewById(R.id.chat_camera_capture).setOnClickListener(this);
        findViewById(R.id.chat_camera_close).setOnClickListener(this);
        setResult(RESULT_CANCELED);
        previewFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the resize animation starts only once, on
                // the first layout pass, and not again on the layouts the animation itself causes.
                previewFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Cuts the preview area down to a square, the shape of the photo taken.
                ImageParameters parameters = new ImageParameters(previewFrame.getWidth(), previewFrame.getHeight());
                ResizeAnimation animation = new ResizeAnimation(previewFrame, parameters);
                animation.setDuration(300);
                previewFrame.startAnimation(animation);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            cameraId = 0;
            // Camera.open throws a RuntimeException when the camera is busy or missing; the catch
            // shows a toast and finishes with the result still RESULT_CANCELED.
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(getDisplayOrientation());
            preview.setCamera(camera);
        } catch (RuntimeException e) {
            Logger2.logError(TAG, "cannot open camera: " + e.getMessage());
            ToastUtils.showToast(this, getString(R.string.li_app_take_photo_error));
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is given up on every pause so other apps can use it; onResume opens it again.
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview drops its reference first, so its surfaceDestroyed callback never calls
            // stopPreview on a released camera.
            preview.setCamera(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // Cleared even when no camera was open, so capture works again after the next resume.
        taking = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_camera_close) {
            finish();
        } else if (id == R.id.chat_camera_capture && camera != null && !taking) {
            taking = true;
            // The preview stops once a picture is taken, which is why each failure path in
            // savePicture calls startPreview again.
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    savePicture(data);
                }
            });
        }
    }

    /**
     * Turns the picture upright, cuts the centre square out and saves it as JPEG.
     */
    void savePicture(byte[] data) {
        // Null data and bytes that do not decode both lead to the same failure path.
        Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (picture == null) {
            ToastUtils.showToast(this, getString(R.string.li_app_take_photo_error));
            if (camera != null) {
                camera.startPreview();
            }
            taking = false;
            return;
        }
        // A 4000x3000 picture gives side 3000 and a crop starting at x (4000-3000)/2 = 500, y 0;
        // the matrix then turns that 3000x3000 square by the display orientation, with filtering
        // on.
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Matrix matrix = new Matrix();
        matrix.postRotate(getDisplayOrientation());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
                (picture.getHeight() - side) / 2, side, side, matrix, true);
        // External cache storage can be unavailable, in which case getExternalCacheDir returns
        // null and the internal cache is used.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            square.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            Logger2.logError(TAG, "cannot save photo: " + e.getMessage());
            ToastUtils.showToast(this, getString(R.string.li_app_take_photo_error));
            if (camera != null) {
                camera.startPreview();
            }
            taking = false;
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // The caller gets a file Uri pointing at the saved JPEG in the cache directory.
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }

    /**
     * Degrees the back camera's picture is turned from the screen's current rotation.
     */
    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        // Adding 360 keeps the value non-negative before the modulo: a sensor orientation of 90
        // gives 90 at ROTATION_0, 0 at ROTATION_90 and (90-270+360)%360 = 180 at ROTATION_270.
        return (info.orientation - degrees + 360) % 360;
    }
}
