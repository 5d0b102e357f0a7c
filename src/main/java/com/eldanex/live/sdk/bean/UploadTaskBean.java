/*
 * Serializable record of one upload: the file with its name, mime type and size, the server-side
 * info, a token, and the state fields finished, retryCount and progress.
 */
package com.eldanex.live.sdk.bean;

import com.eldanex.live.sdk.upload.core.MediaType;

import java.io.File;
import java.io.Serializable;

public class UploadTaskBean implements Serializable {
    public String fileName = "";
    /** 文件mimetype */
    public String mimeType = "";
    /** 文件大小 */
    public long size;
    /** 文件保存的路径 */
    public File file;
    /** 与服务器相关的文件信息 */
    public MediaType uploadInfo;
    public String token = "";

    public boolean finished;
    public int retryCount;
    public int progress;

    public String remark = "";
}
