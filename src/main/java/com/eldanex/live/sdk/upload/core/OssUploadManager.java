/*
 * Process-wide OSS upload entry point. One OSSClient, built at class load with OssTokenFetcher as
 * its credential source, serves every upload. Each upload call runs on a new UploadThread, which
 * reports through the one stored callback and reads it when the thread finishes.
 */
package com.eldanex.live.sdk.upload.core;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.eldanex.live.sdk.LiveSdkManager;
import com.eldanex.live.sdk.bean.UploadTaskBean;

import java.util.List;

public class OssUploadManager {

    private String endpoint = "https://oss-ap-southeast-1.aliyuncs.com";

    String bucketName = "woke-test";


    com.alibaba.sdk.android.oss.OSS client;
    UploadCallback callback;
    public static OssUploadManager instance = new OssUploadManager();

    private OssUploadManager() {
        // This runs while the class loads, so LiveSdkManager must already hold the application by
        // then.
        initClient();
    }

    public static OssUploadManager getInstance() {
        return instance;
    }


    public void initClient() {

        // 客户端配置
        com.alibaba.sdk.android.oss.ClientConfiguration conf = new com.alibaba.sdk.android.oss.ClientConfiguration();
        // 15,000 ms for connect and read, at most 5 requests in flight, and 2 retries per failed
        // request.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        OssTokenFetcher credentialProvider = new OssTokenFetcher(this);
        client = new com.alibaba.sdk.android.oss.OSSClient(LiveSdkManager.getInstance().getApplication().getApplicationContext(), endpoint, credentialProvider, conf);
    }


    /**
     * 上传文件
     *
     * @param taskBeans
     */
    public void upload(List<UploadTaskBean> taskBeans) {
        if (taskBeans != null) {
            // A null list is ignored and no callback fires; each call gets its own thread, so
            // calls do not queue.
            new UploadThread(this, taskBeans).start();
        }
    }

    public void setUploadFileResultCallBack(UploadCallback callback) {
        this.callback = callback;
    }

    public interface UploadCallback {

        /**
         * 有文件上传失败
         *
         * @param taskBean 上传失败的文件
         */
        void onFileUploaded(UploadTaskBean taskBean);

        /**
         * 所有的文件上传成功
         *
         * @param tasks
         */
        void onFilesUploaded(List<UploadTaskBean> tasks);
    }

}
