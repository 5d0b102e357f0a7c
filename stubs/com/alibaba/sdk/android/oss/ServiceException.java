// Stand-in for com.alibaba.sdk.android.oss.ServiceException (object-storage client): the local
// client never has a server to refuse it, so nothing throws it.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
