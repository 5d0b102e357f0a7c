/*
 * Glide target that takes the loaded bitmap and writes it as a JPEG into FileStorage.SAVE_PATH. It
 * then asks the media scanner to index the file and shows a success or failure toast through the
 * adapter's activity.
 */
package com.eldanex.live.ui.home.topic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.eldanex.live.R;
import com.eldanex.live.lib.util.FileStorage;
import com.eldanex.live.lib.widget.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;

class BitmapSaveTarget extends SimpleTarget<Bitmap> {
    final PicCheckActivity.PhotoCheckAdapter adapter;

    BitmapSaveTarget(PicCheckActivity.PhotoCheckAdapter adapter, int width, int height) {
        // The width and height go to Glide as the size it should decode the bitmap at before
        // calling onResourceReady.
        super(width, height);
        this.adapter = adapter;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // A millisecond timestamp names the file, so each save normally gets a new file rather
        // than reusing an old one.
        String pictureName = System.currentTimeMillis() + ".jpg";

        String path = FileStorage.SAVE_PATH + File.separator;
        File f = new File(path, pictureName);
        try {
            // 判断文件是否存在，不存在则创建该文件
            if (!f.exists()) {
                // The parent directory may not exist yet, for example on first use, so it is
                // created before the file.
                if (!f.getParentFile().exists()) {
                    f.getParentFile().mkdirs();
                }
                f.createNewFile();
            }
            // 以追加方式打开文件输出流
            FileOutputStream out = new FileOutputStream(f, true);
            // The finally block closes the stream even when compress or flush throws; that
            // exception still reaches the catch below.
            try {
                // Quality 100 is the highest JPEG quality setting, so compression loss is kept to
                // a minimum.
                resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            // 通知相册刷新
            Uri localUri = Uri.fromFile(f);
            // Without this broadcast the new file may not show up in the gallery until the next
            // media scan.
            Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri);
            adapter.activity.sendBroadcast(localIntent);
            ToastUtils.showToast(adapter.activity, adapter.activity.getString(R.string.li_room_pic_save_success));
        } catch (Exception e) {
            // Any failure in creating the directory or file, or in writing it, ends here and shows
            // the failure toast instead of the success toast.
            ToastUtils.showToast(adapter.activity, adapter.activity.getString(R.string.li_room_pic_save_fail));
            e.printStackTrace();
        }
    }
}
