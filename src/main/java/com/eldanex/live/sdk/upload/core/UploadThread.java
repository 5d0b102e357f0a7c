/*
 * Background worker that uploads a list of files one at a time through the manager's OSS client
 * and stops at the first failure. It sets each task's remark to the public address of its object.
 * If every put returned 200, it calls onFilesUploaded with the whole list; otherwise it calls
 * onFileUploaded with the failing task. Both callbacks run on this thread.
 */
package com.eldanex.live.sdk.upload.core;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.ClientException;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.UploadTaskBean;

import java.util.Iterator;
import java.util.List;

class UploadThread extends Thread {

    private final OssUploadManager manager;
    private final List files;

    UploadThread(OssUploadManager manager, List files) {
        this.manager = manager;
        this.files = files;
    }

    @Override
    public void run() {
        boolean result = true;
        UploadTaskBean errorTask = null;
        for (Iterator iterator = files.iterator(); iterator.hasNext(); ) {
            UploadTaskBean taskBean = (UploadTaskBean) iterator.next();
            String filePath = "";
            if (taskBean.uploadInfo == MediaType.IMAGE) {
                // The object key is the folder, the user id, then mimeType: uid 42 with mimeType
                // a.jpg gives sns/image/42/a.jpg. Any other type leaves the key empty.
                filePath = "sns/image/" + LiveSdkManager.getInstance().getUid() + "/" + taskBean.mimeType;
            } else if (taskBean.uploadInfo == MediaType.AUDIO) {
                filePath = "sns/audio/" + LiveSdkManager.getInstance().getUid() + "/" + taskBean.mimeType;
            }
            String host = "https://storage.media-host.example";
            // remark is set before the put, so a failed task also carries its intended address.
            taskBean.remark = host + "/" + filePath;

            PutObjectRequest request = new PutObjectRequest(manager.bucketName, filePath, taskBean.file.getAbsolutePath());
            try {
                int status = manager.client.putObject(request).getStatusCode();
                // Any status other than 200 counts as failure; earlier files stay uploaded and
                // later ones are not tried.
                if (status != 200) {
                    result = false;
                    errorTask = taskBean;
                    break;
                }
            } catch (com.alibaba.sdk.android.oss.ServiceException serviceException) {
                serviceException.printStackTrace();
                result = false;
                errorTask = taskBean;
                break;
            } catch (ClientException clientException) {
                clientException.printStackTrace();
                result = false;
                errorTask = taskBean;
                break;
            }
        }

        if (result) {
            if (manager.callback != null) {
                manager.callback.onFilesUploaded(files);
            }
        } else {
            if (manager.callback != null) {
                manager.callback.onFileUploaded(errorTask);
            }
        }
    }
}
