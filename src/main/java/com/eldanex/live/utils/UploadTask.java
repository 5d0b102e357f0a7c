/*
 * Runnable that uploadUserImage starts on its own thread. It reads the file at request.path, posts
 * it with params as a multipart form through postMultipart, and hands the response text to
 * request.attachment.onSuccess.
 */
package com.eldanex.live.utils;

import com.eldanex.live.model.TaskEntry;

import java.util.Map;

import static com.eldanex.live.utils.UploadUserUtils.postMultipart;
import static com.eldanex.live.utils.UploadUserUtils.readFileBytes;

final class UploadTask implements Runnable {
    final TaskEntry request;
    final Map params;

    UploadTask(TaskEntry uploadParam, Map params) {
        this.request = uploadParam;
        this.params = params;
    }

    @Override
    public void run() {
        // readFileBytes returns null if the file cannot be read, and postMultipart then sends only
        // the form params.
        byte[] fileBytes = readFileBytes(request.path);
        String st = postMultipart(request, "https://m.upload-host.example/cgi/user/uploadHeadImg", params, request.path,
                request.name, fileBytes, "utf-8");
        request.attachment.onSuccess(st);
    }

}
