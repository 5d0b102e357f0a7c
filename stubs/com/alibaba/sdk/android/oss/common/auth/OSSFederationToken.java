// Stand-in for com.alibaba.sdk.android.oss.common.auth.OSSFederationToken (object-storage client):
// the credentials the provider hands out; the client sends the security token with each upload.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSFederationToken {
    public final String accessKeyId;
    public final String accessKeySecret;
    public final String securityToken;
    public final String expiration;

    public OSSFederationToken(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }
}
