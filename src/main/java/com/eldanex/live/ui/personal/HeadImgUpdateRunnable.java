/*
 * Carries an uploaded avatar value to HeadImgModifyActivity.handleUploadResult. It runs on the
 * activity's handler, posted there by the upload callback.
 */
package com.eldanex.live.ui.personal;

class HeadImgUpdateRunnable implements Runnable {
    final HeadImgUploadCallback owner;
    final String avatar;

    HeadImgUpdateRunnable(HeadImgUploadCallback callback, String avatar) {
        this.owner = callback;
        this.avatar = avatar;
    }
    
    @Override
    public void run() {
        owner.activity.handleUploadResult(avatar);
    }
}
