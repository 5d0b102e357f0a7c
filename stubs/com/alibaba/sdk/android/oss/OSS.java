// Stand-in for com.alibaba.sdk.android.oss.OSS (object-storage client interface), under the member
// name the files call.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {
    /** putObject */
    PutObjectResult a(PutObjectRequest request) throws ClientException, ServiceException;
}
