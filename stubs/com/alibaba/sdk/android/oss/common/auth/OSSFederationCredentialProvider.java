// Stand-in for com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
// (object-storage client), under the member name the files implement.
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSFederationCredentialProvider {
    /** getFederationToken: fresh credentials, or null when none could be had */
    public abstract OSSFederationToken a();
}
