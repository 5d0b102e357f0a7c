// Stand-in for com.alibaba.sdk.android.oss.model.PutObjectRequest (object-storage client).
package com.alibaba.sdk.android.oss.model;

public class PutObjectRequest {
    public final String bucketName;
    public final String objectKey;
    public final String uploadFilePath;

    public PutObjectRequest(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }
}
