// Stand-in for com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
// (object-storage client).
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSFederationCredentialProvider {
    /** Fresh credentials, or null when none could be had. */
    public abstract OSSFederationToken getFederationToken();
}
