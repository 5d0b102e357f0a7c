// Stand-in for com.alibaba.sdk.android.oss.OSSClient (object-storage client; the storage server
// can't be had): putObject asks the credential provider for a token as the real client does, then
// PUTs the file to /<object key> on the endpoint, with the security token in x-oss-security-token.
// It goes through the app's HTTP client (lib.http.client.HttpClientHolder), so the app's HTTP
// setting (live.api.base) sends it to the storage stand-in, which serves it back at the same path.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.eldanex.live.lib.http.client.HttpClientHolder;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient implements OSS {
    private final HttpUrl endpoint;
    private final OSSFederationCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSFederationCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        this.endpoint = HttpUrl.parse(endpoint);
        this.credentialProvider = credentialProvider;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        OSSFederationToken token = credentialProvider.getFederationToken();
        if (token == null) {
            throw new ClientException("no credentials for the upload");
        }
        File source = new File(request.uploadFilePath);
        if (!source.isFile()) {
            throw new ClientException("file not found: " + request.uploadFilePath);
        }
        String type = URLConnection.guessContentTypeFromName(source.getName());
        HttpUrl url = endpoint.newBuilder()
                .host(request.bucketName + "." + endpoint.host())
                .addPathSegments(request.objectKey)
                .build();
        Request put = new Request.Builder()
                .url(url)
                .header("x-oss-security-token", token.securityToken)
                .put(RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), source))
                .build();
        try (Response response = HttpClientHolder.getInstance().getClient().newCall(put).execute()) {
            return new PutObjectResult(response.code());
        } catch (IOException e) {
            throw new ClientException(e.getMessage());
        }
    }
}
