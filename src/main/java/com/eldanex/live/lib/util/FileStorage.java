package com.eldanex.live.lib.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where pictures live on external storage, and the album, camera and crop requests of the head
 * image screen. The requests come back to onActivityResult as 101 (album), 102 (camera) and 103
 * (crop).
 */
public class FileStorage {

    public static final int REQUEST_ALBUM = 101;
    public static final int REQUEST_CAMERA = 102;
    public static final int REQUEST_CROP = 103;

    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "eldanex";

    /** Working folder of the head image: camera shots, rotated copies and crops. */
    public static final String imageDir = ROOT + File.separator + "image";

    /** Folder that pictures saved from the viewers go to. */
    public static final String SAVE_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "eldanex";

    public static final String SAVE_PATH = SAVE_DIR;

    private static final String FILE_PROVIDER = "com.eldanex.live.fileprovider";

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Starts the system camera writing its picture to dir/name, and returns that picture's Uri.
     */
    public static Uri takePhoto(Activity activity, String dir, String name) {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Uri uri;
        if (Build.VERSION.SDK_INT < 24) {
            uri = Uri.fromFile(file);
        } else {
            uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return uri;
    }

    /**
     * Starts the system crop of source with the given aspect and output size, writing the result
     * to dir/name.
     */
    public static void cropImage(Activity activity, Uri source, int aspectX, int aspectY, int outputX,
                                 int outputY, String dir, String name) throws IOException {
        File out = new File(dir, name);
        File parent = out.getParentFile();
        if (!parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * The rotation the camera wrote into the picture's EXIF data: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * The picture at path turned by degree clockwise; null when it cannot be read.
     */
    public static Bitmap rotateBitmap(String path, int degree) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes bitmap as PNG to dir/name; returns whether it was written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String name) {
        if (bitmap == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(folder, name));
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Logger2.error("FileStorage", "saveBitmap " + name, e);
            return false;
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }
}
