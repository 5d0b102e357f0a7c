// Stand-in for com.alibaba.sdk.android.oss.OSSClient (object-storage client; the storage server
// can't be had): keeps every upload on this machine. putObject asks the credential provider for a
// token as the real client does, then copies the file to <files dir>/oss/<bucket>/<object key>.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OSSClient implements OSS {
    private final File root;
    private final OSSFederationCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSFederationCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        this.root = new File(context.getFilesDir(), "oss");
        this.credentialProvider = credentialProvider;
    }

    @Override
    public PutObjectResult a(PutObjectRequest request) throws ClientException, ServiceException {
        if (credentialProvider.a() == null) {
            throw new ClientException("no credentials for the upload");
        }
        File source = new File(request.uploadFilePath);
        if (!source.isFile()) {
            throw new ClientException("file not found: " + request.uploadFilePath);
        }
        File target = new File(new File(root, request.bucketName), request.objectKey);
        target.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new ClientException(e.getMessage());
        }
        return new PutObjectResult(200);
    }
}
