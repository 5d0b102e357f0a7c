package com.eldanex.live.sdk.utils.googlepay;

public class IabException extends Exception {
    /**
     * Every constructor funnels into the (IabResult, Exception) one. It uses the result's message
     * as the exception message and keeps the result for getResult.
     */
    IabResult result;

    public IabException(IabResult r) {
        this(r, null);
    }
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    public IabException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        result = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() { return result; }
}
