/*
 * Kind of upload; UploadThread chooses the image or audio storage folder from it.
 */
package com.eldanex.live.sdk.upload.core;

public enum MediaType {
    /** 上传的是图片 */
    IMAGE,
    /** 上传的是音频 */
    AUDIO;
}
