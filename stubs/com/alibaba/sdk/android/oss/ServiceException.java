// Stand-in for com.alibaba.sdk.android.oss.ServiceException (object-storage client): a refusal
// is answered as the PUT's status code, so nothing throws it.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
