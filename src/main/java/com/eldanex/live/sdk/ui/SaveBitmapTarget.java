/*
 * Glide target that saves the loaded bitmap as a quality-100 JPEG under FileStorage.SAVE_DIR, asks
 * the media scanner to index the file, and shows a success toast through the adapter's activity.
 * Any exception while creating, writing or broadcasting ends in the failure toast and a printed
 * stack trace.
 */
package com.eldanex.live.sdk.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eldanex.live.lib.util.FileStorage;
import com.eldanex.live.lib.widget.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

class SaveBitmapTarget extends SimpleTarget<Bitmap> {

  final BigPicActivity.PhotoCheckAdapter photoCheckAdapter;

  SaveBitmapTarget(final BigPicActivity.PhotoCheckAdapter adapter, int width, int height) {
    super(width, height);
    photoCheckAdapter = adapter;
  }

  @Override public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {

    // The name is the current time in milliseconds plus ".jpg", so two saves in the same
    // millisecond get the same name.
    String photoName = System.currentTimeMillis() + ".jpg";
    String photoPath = FileStorage.SAVE_DIR + File.separator;
    File photoSaveFile = new File(photoPath, photoName);
    try {

      // Parent folders are made only for a new file. If they can't be made, the FileOutputStream
      // constructor throws and the failure toast shows.
      if (!photoSaveFile.exists()) {
        if (!photoSaveFile.getParentFile().exists()) {
          photoSaveFile.getParentFile().mkdirs();
        }
        photoSaveFile.createNewFile();
      }
      // The append flag is true, so a file that already has this name gets the new JPEG bytes
      // added after its old content.
      FileOutputStream fos = new FileOutputStream(photoSaveFile, true);
      try {
        resource.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
      } finally {
        fos.close();
      }
      Uri uri = Uri.fromFile(photoSaveFile);

      photoCheckAdapter.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

      ToastUtils.showToast(photoCheckAdapter.activity,
          photoCheckAdapter.activity.getString(com.eldanex.live.R.string.li_room_pic_save_success));
    } catch (Exception e) {
      ToastUtils
          .showToast(photoCheckAdapter.activity, photoCheckAdapter.activity.getString(com.eldanex.live.R.string.li_room_pic_save_fail));
      e.printStackTrace();
    }
  }
}
