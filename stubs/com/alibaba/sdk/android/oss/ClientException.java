// Stand-in for com.alibaba.sdk.android.oss.ClientException (object-storage client).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
