// Stand-in for com.alibaba.sdk.android.oss.common.auth.OSSFederationToken (object-storage client):
// the credentials the provider hands out; the local client only checks that there are some.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSFederationToken {
    public OSSFederationToken(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
    }
}
